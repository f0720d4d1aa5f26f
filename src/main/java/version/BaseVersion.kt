package version

/**
 * A version given as its numbers, most significant first.
 */
open class BaseVersion(vararg val numbers: Int)
