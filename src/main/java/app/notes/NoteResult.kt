package app.notes

/**
 * Error carries no data, so through Nothing it fits a NoteResult of any type.
 */
sealed class NoteResult<out T> {
        data class Success<T>(val data: T, val requestId: String) : NoteResult<T>()
        data class Error(val code: Int, val message: String) : NoteResult<Nothing>()
    }
