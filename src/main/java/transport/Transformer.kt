package transport

/**
 * Turns an event's value into its payload bytes.
 */
interface Transformer
