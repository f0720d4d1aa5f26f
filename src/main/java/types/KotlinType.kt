/*
 * A type, through which its constructor, parameters and supertypes are reached.
 */
package types

interface KotlinType {
    fun getConstructor(): TypeConstructor
}
