package persistence

import runtime.EventData
import runtime.TransportContext

/**
 * A stored event with its row id and the context it was stored for.
 */
class EventRecord(val id: Long, val context: TransportContext, val event: EventData)
