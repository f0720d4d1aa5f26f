/*
 * Describes an event as it is stored, with one implementation and a builder for it. EventData
 * returns the values it was built with unchanged, and Builder collects those values in mutable
 * fields until build passes them to EventData.
 */
package runtime

/**
 * One event as it is stored: its payload, the name it was sent under, its times, an optional
 * code and its metadata.
 */
interface EventItem {
    fun payload(): EncodedPayload

    fun transportName(): String

    fun timestampMs(): Long

    fun uptimeMs(): Long

    fun code(): Int?

    fun metadata(): Map<String, String>
}

class EventData(
    private val transportName: String,
    private val timeMs: Long,
    private val uptimeMs: Long,
    private val encodedPayload: EncodedPayload,
    private val code: Int?,
    private val metadata: Map<String, String>,
) : EventItem {
    override fun payload(): EncodedPayload = encodedPayload

    override fun transportName(): String = transportName

    override fun timestampMs(): Long = timeMs

    override fun uptimeMs(): Long = uptimeMs

    override fun code(): Int? = code

    override fun metadata(): Map<String, String> = metadata

    class Builder {
        var transportName: String? = null
        var timeMs: Long = 0
        var uptimeMs: Long = 0
        var encodedPayload: EncodedPayload? = null
        var code: Int? = null
        var metadata: MutableMap<String, String> = HashMap()

        /**
         * Throws NullPointerException when transportName or encodedPayload was never set; the
         * other fields keep 0, null and an empty map. The builder's own metadata map is handed
         * over, not a copy.
         */
        fun build(): EventData = EventData(transportName!!, timeMs, uptimeMs, encodedPayload!!, code, metadata)
    }
}
