package synchronization

/**
 * Runs work that must not interleave with other store work.
 */
interface SyncGuard {
    interface CriticalSection {
        fun execute(): Any?
    }
}
