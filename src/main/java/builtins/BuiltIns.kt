package builtins

import types.KotlinType

/**
 * The built-in types of one module.
 */
interface BuiltIns {
    /** The supertype of a type that names none (Any?). */
    fun getDefaultSupertype(): KotlinType
}
