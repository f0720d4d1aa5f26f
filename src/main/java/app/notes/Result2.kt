package app.notes

/**
 * Error carries no data, so through Nothing it fits a Result2 of any type.
 */
sealed class Result2<out T> {
        data class Success<T>(val data: T, val requestId: String) : Result2<T>()
        data class Error(val code: Int, val message: String) : Result2<Nothing>()
    }
