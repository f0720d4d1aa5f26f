package app.actions

import C4.SerialDescriptor
import kotlin.LazyThreadSafetyMode
import kotlin.reflect.KClass

class PolymorphicSerializer<T : Any>(val baseClass: KClass<T>) : E4.a_2<T>(1) {
    val annotations: List<Annotation> = emptyList()

    // Built on first access by the tag-0 thunk.
    val descriptorLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.PUBLICATION, TagThunk(this, 0))

    /**
     * With PUBLICATION mode, concurrent first reads may each run the thunk. Every caller then gets
     * the one value that was stored first.
     */
    override val descriptor: SerialDescriptor
        get() = descriptorLazy.value as SerialDescriptor

    final override fun h(): KClass<T> = baseClass

    override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
