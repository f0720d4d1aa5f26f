package naming

/**
 * The name of a declaration.
 */
data class Name(val value: String) {
    override fun toString(): String = value
}
