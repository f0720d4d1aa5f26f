package traversal

object GraphSearch {
    /**
     * Told of each node a search reaches: shouldContinue decides whether the search goes on from
     * it, visit sees it, and result is what the search returns.
     */
    abstract class TraversalHandler<N, R> {
        open fun shouldContinue(value: N): Boolean = true

        open fun visit(value: N) {}

        abstract fun result(): R
    }
}
