package transport

/**
 * The name of the format an event's payload is encoded in, such as "proto" or "json".
 */
data class Encoding(val name: String)
