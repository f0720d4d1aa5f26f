/*
 * Carries one daily forecast entry decoded by Gson, with each JSON key bound through
 * @SerializedName.
 */
package com.solnotro.bigfontclear.data.model

import com.google.gson.annotations.SerializedName

/**
 * Temperatures arrive as Double and time as Int, unlike the string fields, and any key missing
 * from the JSON leaves its field null.
 */
data class DailyWeather(
    @SerializedName("date") val date: String?,
    @SerializedName("week") val week: String?,
    @SerializedName("phase") val phase: String?,
    @SerializedName("Tmax") val tMax: Double?,
    @SerializedName("Tmin") val tMin: Double?,
    @SerializedName("WindDirect24") val windDirect24: String?,
    @SerializedName("WindLevel24") val windLevel24: String?,
    @SerializedName("icon") val icon: String?,
    @SerializedName("time") val time: Int?,
)
