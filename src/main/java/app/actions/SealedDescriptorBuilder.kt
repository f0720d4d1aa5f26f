package app.actions

import C4.ClassSerialDescriptorBuilder
import C4.SerialDescriptor

/** Tag 0 builds the sealed descriptor's type and value elements; other tags add one element per subclass serializer. */
class SealedDescriptorBuilder(val owner: SealedClassSerializer<*>, val tag: Int) : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(cb: ClassSerialDescriptorBuilder) {
        when (tag) {
            0 -> {
                ClassSerialDescriptorBuilder.a(cb, "type", E4.w0_2.b)
                // The "value" element's own builder is tag 1, which adds one element per subclass
                // serializer.
                ClassSerialDescriptorBuilder.a(
                    cb, "value",
                    C4.i_2.b("kotlinx.serialization.Sealed<" + owner.baseClass.simpleName + ">", C4.j_2.a_2.a, emptyArray<SerialDescriptor>(), SealedDescriptorBuilder(owner, 1))
                )
                cb.b = owner.annotations
            }
            else -> {
                // Elements follow the map's iteration order and are named by its keys.
                for (entry in owner.serializersByName.entries) {
                    ClassSerialDescriptorBuilder.a(cb, entry.key as String, (entry.value as KSerializer<*>).descriptor)
                }
            }
        }
    }
}
