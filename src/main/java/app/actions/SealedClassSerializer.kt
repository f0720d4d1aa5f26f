package app.actions

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlin.reflect.KClass

/**
 * The parts of a sealed class's serializer its descriptor is built from: the base class, one
 * serializer per subclass serial name (in declaration order) and the class's annotations.
 */
@OptIn(InternalSerializationApi::class)
class SealedClassSerializer<T : Any>(
    val serialName: String,
    val baseClass: KClass<T>,
    val serializersByName: Map<String, KSerializer<*>>,
    val annotations: List<Annotation> = emptyList(),
) {
    /** A "type" string element and a contextual "value" element with one element per subclass. */
    val descriptor: SerialDescriptor by lazy(LazyThreadSafetyMode.PUBLICATION) {
        buildSerialDescriptor(serialName, PolymorphicKind.SEALED, builder = SealedDescriptorBuilder(this, 0))
    }
}
