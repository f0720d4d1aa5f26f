/*
 * Traversal handler that stores the first descriptor matching the predicate in a shared reference
 * and tells the search to stop once that reference is filled. result() reads the same reference.
 */
package descriptor

import traversal.GraphSearch.TraversalHandler
import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor

class FirstMatchVisitor(
    val found: Ref.ObjectRef<CallableMemberDescriptor>,
    val predicate: (CallableMemberDescriptor) -> Boolean,
) : TraversalHandler<CallableMemberDescriptor, CallableMemberDescriptor?>() {
    override fun shouldContinue(value: CallableMemberDescriptor): Boolean = found.element == null

    override fun visit(value: CallableMemberDescriptor) {
        // The null check keeps the earliest match if visit is still called after a match.
        if (found.element == null && predicate(value)) found.element = value
    }

    override fun result(): CallableMemberDescriptor? = found.element
}
