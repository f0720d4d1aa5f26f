package priority

enum class Priority { DEFAULT, VERY_LOW, HIGHEST }

/**
 * The number a priority is stored as.
 */
object PriorityCodes {
    fun toCode(priority: Priority): Int = priority.ordinal
}
