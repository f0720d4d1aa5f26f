package runtime

import priority.Priority
import transport.Encoding
import transport.Transformer

/**
 * The backend events are sent to, at one priority, with optional extras.
 */
interface TransportContext {
    fun name(): String

    fun priority(): Priority

    fun extras(): ByteArray?
}

class TransportContextImpl(
    private val name: String,
    private val priority: Priority = Priority.DEFAULT,
    private val extras: ByteArray? = null,
) : TransportContext {
    override fun name(): String = name

    override fun priority(): Priority = priority

    override fun extras(): ByteArray? = extras
}

/** Where an Encoder hands its events on to. */
interface TransportLink

/** Sends events of one encoding to one context through a link. */
class Encoder<T>(
    val transportContext: TransportContext,
    val encoding: Encoding?,
    val transformer: Transformer?,
    val link: TransportLink,
)

class EncodedPayload(val encoding: Encoding, val bytes: ByteArray)
