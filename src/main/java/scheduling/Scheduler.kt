package scheduling

import persistence.EventStore
import runtime.TransportContext

/**
 * Stores events through eventStore and has workScheduler send their context's events later.
 */
class Scheduler(val eventStore: EventStore, val workScheduler: WorkScheduler)

interface WorkScheduler {
    fun schedule(context: TransportContext, attemptNumber: Int)
}
