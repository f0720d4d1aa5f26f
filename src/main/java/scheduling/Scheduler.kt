package scheduling

import persistence.EventStore
import runtime.TransportContext

/**
 * Stores events through sender and has workScheduler send their context's events later.
 */
class Scheduler(val sender: EventStore, val workScheduler: WorkScheduler)

interface WorkScheduler {
    fun schedule(context: TransportContext, attemptNumber: Int)
}
