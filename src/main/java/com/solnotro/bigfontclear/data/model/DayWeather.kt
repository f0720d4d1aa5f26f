/*
 * Maps one day's weather JSON object through Gson, keeping temperatures and air pressure as raw
 * strings.
 */
package com.solnotro.bigfontclear.data.model

import com.google.gson.annotations.SerializedName

/**
 * Snake_case keys map to camelCase properties, the index object is decoded into a nested
 * LifeIndex, and any absent key leaves its field null.
 */
data class DayWeather(
    @SerializedName("day_weather") val dayWeather: String?,
    @SerializedName("day_air_temperature") val dayAirTemperature: String?,
    @SerializedName("night_air_temperature") val nightAirTemperature: String?,
    @SerializedName("day_wind_direction") val dayWindDirection: String?,
    @SerializedName("day_weather_pic") val dayWeatherPic: String?,
    @SerializedName("ziwaixian") val ziwaixian: String?,
    @SerializedName("air_press") val airPress: String?,
    @SerializedName("index") val index: LifeIndex?,
)
