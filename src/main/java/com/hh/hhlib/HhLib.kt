package com.hh.hhlib

import android.app.Application

/**
 * Entry point of the hhlib library: keeps the application for the library's helpers.
 */
object HhLib {
    lateinit var app: Application
        private set

    fun init(application: Application) {
        app = application
    }
}
