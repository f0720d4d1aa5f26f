/*
 * Wraps another type substitution so that each projection it returns goes through
 * TypeCapture.captureIfNeeded, together with the substituted type's declaration descriptor when
 * that descriptor is a type parameter. Every other query is forwarded to the delegate, except the
 * contravariant-approximation flag, which is fixed when the object is built.
 */
package types.captured

import descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.types.Variance
import typecapture.TypeCapture
import types.KotlinType
import types.TypeProjection
import types.TypeSubstitution

class CapturingTypeSubstitution(
    @JvmField val delegate: TypeSubstitution,
    @JvmField val approximateContravariant: Boolean
) : TypeSubstitution() {
    override fun approximateCapturedTypes(): Boolean = delegate.approximateCapturedTypes()

    /**
     * Depends only on approximateContravariant, never on the delegate.
     */
    override fun approximateContravariantCapturedTypes(): Boolean = approximateContravariant

    override fun filterAnnotations(annotations: Annotations): Annotations = delegate.filterAnnotations(annotations)

    override fun get(type: KotlinType): TypeProjection? {
        return delegate.get(type)?.let {
            // A null from the delegate stays null. A descriptor that is not a
            // TypeParameterDescriptor is passed as null.
            TypeCapture.captureIfNeeded(it, type.getConstructor().getDeclarationDescriptor() as? TypeParameterDescriptor)
        }
    }

    override fun isEmpty(): Boolean = delegate.isEmpty()

    override fun prepareTopLevelType(topLevelType: KotlinType, position: Variance): KotlinType =
        delegate.prepareTopLevelType(topLevelType, position)
}
