/*
 * Immutable note record; the id defaults to a fresh random UUID string, and both timestamps
 * default to the current time.
 */
package app.note

data class Note(
    val id: String = java.util.UUID.randomUUID().toString(),
    val title: String = "",
    val content: String = "",
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis()
)
