/*
 * Application subclass whose onCreate stores the application context and itself in the companion's
 * static fields, then sets up MMKV, StorageManager and HhLib. Those fields are lateinit, so
 * reading them before onCreate runs throws.
 */
package com.solnotro.bigfontclear

import android.annotation.SuppressLint
import android.content.Context
import appstate.AppContainer
import com.hh.hhlib.HhLib
import com.hh.hhlib.base.BaseApp
import com.tencent.mmkv.MMKV
import com.solnotro.bigfontclear.core.storage.StorageManager

class FhkjApp: BaseApp() {

    companion object {
        @JvmStatic
        val TAG: String get() = "ZoomHelper"

        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context

        @SuppressLint("StaticFieldLeak")
        lateinit var instance: FhkjApp

    }

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
        instance = this
        MMKV.initialize(applicationContext)
        //初始化StorageManager
        StorageManager.init(applicationContext)
        MMKV.initialize(applicationContext)
        // defaultMMKV is only called after MMKV.initialize has run above.
        AppContainer.mmkv = MMKV.defaultMMKV()
        HhLib.init(this@FhkjApp)

    }
}
