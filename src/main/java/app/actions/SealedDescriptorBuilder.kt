/*
 * Builds the element lists of a sealed-class serial descriptor as the builder lambda passed to
 * buildSerialDescriptor, reading the base class, annotations and subclass serializer map from the
 * owning SealedClassSerializer.
 */
package app.actions

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/** Tag 0 builds the sealed descriptor's type and value elements; other tags add one element per subclass serializer. */
@OptIn(InternalSerializationApi::class)
class SealedDescriptorBuilder(val owner: SealedClassSerializer<*>, val tag: Int) : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        // Any tag other than 0 falls into the subclass branch.
        when (tag) {
            0 -> {
                builder.element("type", String.serializer().descriptor)
                // The nested descriptor gets SealedDescriptorBuilder(owner, 1), so its elements
                // are filled by the else branch below.
                builder.element(
                    "value",
                    buildSerialDescriptor("kotlinx.serialization.Sealed<" + owner.baseClass.simpleName + ">", SerialKind.CONTEXTUAL, *emptyArray<SerialDescriptor>(), builder = SealedDescriptorBuilder(owner, 1))
                )
                builder.annotations = owner.annotations
            }
            else -> {
                // An empty map leaves the "value" descriptor with no elements.
                for (entry in owner.serializersByName.entries) {
                    builder.element(entry.key, entry.value.descriptor)
                }
            }
        }
    }
}
