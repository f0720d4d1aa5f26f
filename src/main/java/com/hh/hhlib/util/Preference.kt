/*
 * A property delegated to Preference is stored under key in the private hhlib_preference file.
 * Reads pick the typed getter from the runtime type of default, writes pick the putter from the
 * type of value. HhLib.init must run before first access, since prefs reaches HhLib.app each time.
 */
package com.hh.hhlib.util

import android.content.Context
import com.hh.hhlib.HhLib
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 属性委托：读写 SharedPreferences 中 [key] 对应的值，未保存时返回 [default]。
 */
class Preference<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {

    private val prefs get() = HhLib.app.getSharedPreferences("hhlib_preference", Context.MODE_PRIVATE)

    /**
     * A null default, or one of any other type, throws instead of reading.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = when (default) {
        is String -> prefs.getString(key, default)
        is Int -> prefs.getInt(key, default)
        is Long -> prefs.getLong(key, default)
        is Boolean -> prefs.getBoolean(key, default)
        is Float -> prefs.getFloat(key, default)
        else -> throw IllegalArgumentException("Unsupported preference type")
    } as T

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val editor = prefs.edit()
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> throw IllegalArgumentException("Unsupported preference type")
        }
        // apply updates memory at once and writes the file in the background.
        editor.apply()
    }
}
