/*
 * Wraps one type projection as a type constructor that has no parameters, no declaration
 * descriptor and no denotable form. getSupertypes and getBuiltIns both read through the projected
 * type, so the projection must carry a type that has a constructor.
 */
package types.captured

import builtins.BuiltIns
import descriptors.DeclarationDescriptor
import descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.Variance
import newtypes.NewCapturedTypeConstructor
import types.KotlinType
import types.TypeProjection

class CapturedTypeConstructor(
    @JvmField val projection: TypeProjection
) : TypeConstructor {
    @JvmField
    var newTypeConstructor: NewCapturedTypeConstructor? = null

    init {
        // The projection kind is read here but its value is not used.
        projection.getProjectionKind()
    }

    override fun getProjection(): TypeProjection = projection

    override fun getParameters(): List<TypeParameterDescriptor> = emptyList()

    override fun getSupertypes(): Collection<KotlinType> {
        // For example, an out projection of some type T gives the list [T]. Any other projection
        // kind falls back to the built-ins' default supertype.
        val superTypeOrPromoted = if (projection.getProjectionKind() == Variance.OUT_VARIANCE) {
            projection.getType()
        } else {
            getBuiltIns().getDefaultSupertype()
        }
        return listOf(superTypeOrPromoted)
    }

    override fun getBuiltIns(): BuiltIns = projection.getType().getConstructor().getBuiltIns()

    override fun getDeclarationDescriptor(): DeclarationDescriptor? = null

    override fun isDenotable(): Boolean = false

    override fun toString(): String = "CapturedTypeConstructor($projection)"
}
