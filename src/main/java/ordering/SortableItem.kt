/*
 * compareTo calls prepareCompare on this item and then on the other, so every pairwise comparison
 * runs that hook. Item contents never affect the result.
 */
package ordering

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue

abstract class SortableItem : Comparable<SortableItem> {
    abstract fun prepareCompare()

    override fun compareTo(other: SortableItem): Int {
        prepareCompare()
        val value = DeprecationLevelValue.ERROR
        other.prepareCompare()
        // 两侧级别相同，结果恒为 0
        return value.compareTo(value)
    }
}
