package descriptor

import descriptors.NamedDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt

class DescriptorMapper(val mode: Int) : (Any?) -> Any? {
    /**
     * Mode 0 returns the descriptor name; any other mode maps a property accessor to its property.
     * A mismatched input type throws ClassCastException.
     */
    override fun invoke(input: Any?): Any? = when (mode) {
        0 -> (input as NamedDescriptor).name()
        else -> DescriptorUtilsKt.getPropertyIfAccessor(input as CallableMemberDescriptor)
    }

    companion object {
        val instance = DescriptorMapper(0)
    }
}
