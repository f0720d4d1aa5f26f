package app.actions

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.LazyThreadSafetyMode
import kotlin.reflect.KClass

/**
 * Encoding and decoding are those of kotlinx.serialization's own PolymorphicSerializer.
 */
class PolymorphicSerializer<T : Any>(val baseClass: KClass<T>) : KSerializer<T> by kotlinx.serialization.PolymorphicSerializer(baseClass) {
    val annotations: List<Annotation> = emptyList()

    // Built on first access by the tag-0 thunk.
    val descriptorLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.PUBLICATION, TagThunk(this, 0))

    /**
     * With PUBLICATION mode, concurrent first reads may each run the thunk. Every caller then gets
     * the one value that was stored first.
     */
    override val descriptor: SerialDescriptor
        get() = descriptorLazy.value as SerialDescriptor

    override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
