/*
 * Logs a throwable at error level under tag, with its message and stack trace.
 */
package com.hh.hhlib.util

import android.util.Log

/**
 * The library's log.
 */
object Mylog {
    fun e(tag: String, throwable: Throwable) {
        Log.e(tag, throwable.message, throwable)
    }
}
