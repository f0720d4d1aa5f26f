/*
 * Carries an air-quality index and label; either stays null when its key is absent.
 */
package com.solnotro.bigfontclear.data.model

import com.google.gson.annotations.SerializedName

data class AqiDetail(
    @SerializedName("aqi") val aqi: Int?,
    @SerializedName("quality") val quality: String?
)
