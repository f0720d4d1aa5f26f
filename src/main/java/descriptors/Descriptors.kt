package descriptors

import kotlin.reflect.jvm.internal.impl.types.Variance
import naming.Name

/** A declaration: a class, a type parameter, a member. */
interface DeclarationDescriptor

interface ClassifierDescriptor : DeclarationDescriptor

interface TypeParameterDescriptor : ClassifierDescriptor {
    /** The variance the parameter is declared with (in, out or none). */
    fun getVariance(): Variance
}

interface NamedDescriptor {
    fun name(): Name
}
