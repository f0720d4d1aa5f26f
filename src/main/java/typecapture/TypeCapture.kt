package typecapture

import descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.Variance
import types.KotlinType
import types.TypeConstructor
import types.TypeProjection
import types.captured.CapturedTypeConstructor

object TypeCapture {
    /**
     * A projection whose variance differs from its type parameter's becomes an invariant
     * projection of a captured type. One that repeats the parameter's variance becomes invariant
     * on its own type; without a parameter, or when invariant already, it stays as it is.
     */
    fun captureIfNeeded(projection: TypeProjection, parameter: TypeParameterDescriptor?): TypeProjection {
        if (parameter == null || projection.getProjectionKind() == Variance.INVARIANT) return projection
        if (parameter.getVariance() == projection.getProjectionKind()) return InvariantProjection(projection.getType())
        return InvariantProjection(CapturedType(CapturedTypeConstructor(projection)))
    }

    private class InvariantProjection(private val type: KotlinType) : TypeProjection {
        override fun getProjectionKind(): Variance = Variance.INVARIANT

        override fun getType(): KotlinType = type
    }

    /** A type made by capturing a projection; its constructor keeps that projection. */
    class CapturedType(private val constructor: CapturedTypeConstructor) : KotlinType {
        override fun getConstructor(): TypeConstructor = constructor
    }
}
