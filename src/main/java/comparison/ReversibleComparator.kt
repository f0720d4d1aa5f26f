/*
 * Compares Comparable values: direction 0 keeps natural order, and any other direction swaps the
 * operands. The two shared instances let reversed() flip between them.
 */
package comparison

class ReversibleComparator(val direction: Int) : Comparator<Comparable<Any>> {
    override fun compare(o1: Comparable<Any>, o2: Comparable<Any>): Int = when (direction) {
        0 -> o1.compareTo(o2)
        else -> o2.compareTo(o1)
    }

    override fun reversed(): Comparator<Comparable<Any>> = when (direction) {
        0 -> reverseOrder
        else -> naturalOrder
    }

    companion object {
        val naturalOrder = ReversibleComparator(0)
        val reverseOrder = ReversibleComparator(1)
    }
}
