/*
 * Mirrors a current-weather JSON object; each reading is a nullable string, so absent keys stay
 * null and callers must parse numbers themselves.
 */
package com.solnotro.bigfontclear.data.model

import com.google.gson.annotations.SerializedName

/**
 * Humidity arrives under the key "sd", while air quality nests as an AqiDetail object.
 */
data class CurrentWeather(
    @SerializedName("weather") val weather: String?,
    @SerializedName("temperature") val temperature: String?,
    @SerializedName("weather_code") val weatherCode: String?,
    @SerializedName("wind_direction") val windDirection: String?,
    @SerializedName("wind_power") val windPower: String?,
    @SerializedName("sd") val humidity: String?,
    @SerializedName("weather_pic") val weatherPic: String?,
    @SerializedName("rain") val rain: String?,
    @SerializedName("aqiDetail") val aqiDetail: AqiDetail?
)
