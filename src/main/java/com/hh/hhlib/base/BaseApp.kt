/*
 * View models from getAppViewModelProvider live in the application's ViewModelStore and come from
 * AndroidViewModelFactory, so callers anywhere share one instance per class; the provider is built
 * on first call.
 */
package com.hh.hhlib.base

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * An Application that owns view models shared by the whole app.
 */
open class BaseApp : Application(), ViewModelStoreOwner {

    override val viewModelStore: ViewModelStore = ViewModelStore()

    private val viewModelProvider: ViewModelProvider by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(this))
    }

    fun getAppViewModelProvider(): ViewModelProvider = viewModelProvider
}
