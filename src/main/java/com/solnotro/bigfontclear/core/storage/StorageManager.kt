/*
 * Keeps the user's selected city and a cached weather reading in the settingsDataStore Preferences
 * store, reached through a Context saved by init. Every suspend accessor first reads that saved
 * context and throws IllegalStateException if init has not run, so init must be called before any
 * of them.
 */
package com.solnotro.bigfontclear.core.storage

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import datastore.settingsDataStore
import kotlinx.coroutines.flow.first

/**
 * 存储管理器
 */
object StorageManager {

    private val tokenKey = stringPreferencesKey("auth_token")
    private val userKey = stringPreferencesKey("auth_user")
    private val loggedInKey = stringPreferencesKey("auth_logged_in")
    private val agreementKey = stringPreferencesKey("isAgreement")

    /**
     * Stores the application context, not the one passed in, so this singleton does not hold an
     * Activity; it stays null until init runs.
     */
    private var appContext: Context? = null

    private val selectedCityKey = stringPreferencesKey("selected_city")
    private val weatherTempKey = stringPreferencesKey("weather_temp")
    private val weatherTextKey = stringPreferencesKey("weather_text")
    private val weatherUpdateTimeKey = longPreferencesKey("weather_update_time")

    /**
     * 初始化
     */
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    suspend fun setSelectedCity(city: String) {
        val context = appContext ?: throw IllegalStateException("StorageManager not initialized. Call init() first.")
        context.settingsDataStore.edit { it[selectedCityKey] = city }
    }

    suspend fun setWeatherCache(temp: String?, text: String?) {
        val context = appContext ?: throw IllegalStateException("StorageManager not initialized. Call init() first.")
        context.settingsDataStore.edit {
            // Null arguments are stored as empty strings, because a Preferences entry cannot hold
            // null.
            it[weatherTempKey] = temp.orEmpty()
            it[weatherTextKey] = text.orEmpty()
            // Saves the write time in epoch milliseconds with the values, so the cache's age can
            // be judged later.
            it[weatherUpdateTimeKey] = System.currentTimeMillis()
        }
    }

    suspend fun getSelectedCity(): String {
        val context = appContext ?: throw IllegalStateException("StorageManager not initialized. Call init() first.")
        // Reads one snapshot of the store and returns an empty string when no city has been saved.
        return context.settingsDataStore.data.first()[selectedCityKey].orEmpty()
    }
}
