package types

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.types.Variance

/**
 * Replaces types by projections; a null from get leaves the type as it is. The defaults change
 * nothing.
 */
abstract class TypeSubstitution {
    abstract fun get(type: KotlinType): TypeProjection?

    open fun isEmpty(): Boolean = false

    open fun approximateCapturedTypes(): Boolean = false

    open fun approximateContravariantCapturedTypes(): Boolean = false

    open fun filterAnnotations(annotations: Annotations): Annotations = annotations

    open fun prepareTopLevelType(topLevelType: KotlinType, position: Variance): KotlinType = topLevelType
}
