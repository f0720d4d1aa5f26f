/*
 * One hourly forecast entry decoded by Gson, in which time is a String and temperature a Double,
 * and missing keys yield null.
 */
package com.solnotro.bigfontclear.data.model

import com.google.gson.annotations.SerializedName

data class HourlyWeather(
    @SerializedName("time") val time: String?,
    @SerializedName("temperature") val temperature: Double?,
    @SerializedName("phase") val phase: String?,
    @SerializedName("icon") val icon: String?,
)
