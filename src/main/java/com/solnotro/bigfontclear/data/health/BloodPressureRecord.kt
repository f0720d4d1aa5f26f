/*
 * Holds one blood pressure reading that Gson serializes under fixed JSON names, and maps its
 * values to a three-level status with a text label and an Android color resource.
 */
package com.solnotro.bigfontclear.data.health

import com.google.gson.annotations.SerializedName

data class BloodPressureRecord(
    @SerializedName("id") val id: Long,
    @SerializedName("systolic") val systolic: Int,
    @SerializedName("diastolic") val diastolic: Int,
    @SerializedName("heartRate") val heartRate: Int,
    @SerializedName("timestamp") val timestamp: Long,
    @SerializedName("date") val date: String
) {
    companion object {
        /**
         * High is checked first, so the higher level wins: 135/92 gives 2 because diastolic
         * reaches 90, while 135/75 gives 1 because only systolic reaches 130.
         */
        fun getBloodPressureStatus(systolic: Int, diastolic: Int): Int {
            return when {
                systolic >= 140 || diastolic >= 90 -> 2 // High
                systolic >= 130 || diastolic >= 80 -> 1 // Elevated
                else -> 0 // Normal
            }
        }
    }

    fun getStatusText(): String {
        return when (getBloodPressureStatus(systolic, diastolic)) {
            2 -> "高血压"
            1 -> "偏高"
            else -> "正常"
        }
    }

    /**
     * Returns a resource id, not a color value, so callers must resolve it through Resources.
     */
    fun getStatusColor(): Int {
        return when (getBloodPressureStatus(systolic, diastolic)) {
            2 -> android.R.color.holo_red_dark
            1 -> android.R.color.holo_orange_dark
            else -> android.R.color.holo_green_dark
        }
    }
}
