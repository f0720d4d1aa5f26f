package types

import builtins.BuiltIns
import descriptors.DeclarationDescriptor
import descriptors.TypeParameterDescriptor

/**
 * What a type is made of: its parameters, supertypes and declaring descriptor.
 */
interface TypeConstructor {
    fun getParameters(): List<TypeParameterDescriptor>

    fun getSupertypes(): Collection<KotlinType>

    fun getBuiltIns(): BuiltIns

    fun getDeclarationDescriptor(): DeclarationDescriptor?

    fun isDenotable(): Boolean
}
