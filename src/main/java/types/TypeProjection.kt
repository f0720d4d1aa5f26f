package types

import kotlin.reflect.jvm.internal.impl.types.Variance

/**
 * A type argument: a type with the variance it is projected with.
 */
interface TypeProjection {
    fun getProjectionKind(): Variance

    fun getType(): KotlinType
}
