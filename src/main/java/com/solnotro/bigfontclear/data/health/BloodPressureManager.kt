/*
 * Stores blood pressure readings as one JSON list under a single key in the default MMKV instance,
 * and answers queries over that list. Every read parses the whole list with Gson and every write
 * re-encodes all of it, newest record first and capped at MAX_RECORDS. init must run before any
 * other call, because mmkv is lateinit and is only set there.
 */
package com.solnotro.bigfontclear.data.health

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object BloodPressureManager {
    private const val KEY_BLOOD_PRESSURE_RECORDS = "blood_pressure_records"
    private const val MAX_RECORDS = 100
    
    private val gson = Gson()
    private lateinit var mmkv: MMKV

    /**
     * Safe to call repeatedly; only the first call initializes MMKV and binds the default
     * instance.
     */
    fun init(context: Context) {
        if (!::mmkv.isInitialized) {
            MMKV.initialize(context)
            mmkv = MMKV.defaultMMKV()
        }
    }

    /**
     * A missing key, a null parse result or malformed JSON all yield an empty list rather than an
     * error.
     */
    private fun getAllRecords(): List<BloodPressureRecord> {
        val json = mmkv.decodeString(KEY_BLOOD_PRESSURE_RECORDS) ?: return emptyList()
        return try {
            val type = object : TypeToken<List<BloodPressureRecord>>() {}.type
            gson.fromJson<List<BloodPressureRecord>>(json, type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    private fun saveRecords(records: List<BloodPressureRecord>) {
        val json = gson.toJson(records)
        mmkv.encode(KEY_BLOOD_PRESSURE_RECORDS, json)
    }

    /**
     * Inserts at index 0 so the list stays newest first; with 100 stored, the new one makes 101
     * and the oldest, at index 100, is cut off.
     */
    fun saveRecord(record: BloodPressureRecord) {
        val records = getAllRecords().toMutableList()
        records.add(0, record)
        
        if (records.size > MAX_RECORDS) {
            records.subList(MAX_RECORDS, records.size).clear()
        }
        
        saveRecords(records)
    }

    /**
     * Because the list is kept newest first, this returns the latest readings first.
     */
    fun getRecentRecords(limit: Int = 10): List<BloodPressureRecord> {
        return getAllRecords().take(limit)
    }

    /**
     * The cutoff is exactly seven days before now, not midnight, so older readings from seven days
     * ago are excluded.
     */
    fun getWeekRecords(): List<BloodPressureRecord> {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -7)
        val weekAgo = calendar.timeInMillis
        
        return getAllRecords().filter { it.timestamp >= weekAgo }
    }

    /**
     * Returns seven entries, oldest day first (i = 6 is six days ago, i = 0 is today), each
     * holding the "MM-dd" label and average systolic and diastolic values.
     */
    fun getWeekAverages(): List<Pair<String, Pair<Float, Float>>> {
        val result = mutableListOf<Pair<String, Pair<Float, Float>>>()
        val dateFormat = SimpleDateFormat("MM-dd", Locale.getDefault())
        val calendar = Calendar.getInstance()
        
        for (i in 6 downTo 0) {
            calendar.timeInMillis = System.currentTimeMillis()
            calendar.add(Calendar.DAY_OF_YEAR, -i)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            
            val dayStart = calendar.timeInMillis
            calendar.set(Calendar.HOUR_OF_DAY, 23)
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.SECOND, 59)
            calendar.set(Calendar.MILLISECOND, 999)
            val dayEnd = calendar.timeInMillis
            
            // The stored list is loaded and parsed again on each of the seven passes.
            val records = getAllRecords().filter { 
                it.timestamp in dayStart..dayEnd 
            }
            
            val dateStr = dateFormat.format(Date(dayStart))
            if (records.isNotEmpty()) {
                val avgSystolic = records.map { it.systolic }.average().toFloat()
                val avgDiastolic = records.map { it.diastolic }.average().toFloat()
                result.add(dateStr to (avgSystolic to avgDiastolic))
            } else {
                // Days without readings still get an entry, with both averages set to 0, so the
                // result always has seven items.
                result.add(dateStr to (0f to 0f))
            }
        }
        
        return result
    }

    /**
     * Matches on the stored "MM-dd HH:mm" text and returns the first hit, which is the newest
     * reading of today.
     */
    fun getTodayRecord(): BloodPressureRecord? {
        val todayStr = getTodayDateString()
        return getAllRecords().find { it.date.contains(todayStr) }
    }

    private fun getTodayDateString(): String {
        val dateFormat = java.text.SimpleDateFormat("MM-dd", java.util.Locale.getDefault())
        return dateFormat.format(Date())
    }

    fun clearAllRecords() {
        mmkv.removeValueForKey(KEY_BLOOD_PRESSURE_RECORDS)
    }

    /**
     * Removes every record whose id matches; an unknown id leaves the list unchanged but still
     * rewrites it.
     */
    fun deleteRecord(id: Long) {
        val records = getAllRecords().toMutableList()
        records.removeAll { it.id == id }
        saveRecords(records)
    }

    /**
     * The id and the timestamp are the same current time, and date is that time formatted for
     * display.
     */
    fun createRecord(systolic: Int, diastolic: Int, heartRate: Int): BloodPressureRecord {
        val timestamp = System.currentTimeMillis()
        val dateStr = java.text.SimpleDateFormat("MM-dd HH:mm", java.util.Locale.getDefault())
            .format(Date(timestamp))
        
        return BloodPressureRecord(
            id = timestamp,
            systolic = systolic,
            diastolic = diastolic,
            heartRate = heartRate,
            timestamp = timestamp,
            date = dateStr
        )
    }
}
