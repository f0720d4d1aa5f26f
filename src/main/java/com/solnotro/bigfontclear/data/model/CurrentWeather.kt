package com.solnotro.bigfontclear.data.model

import r0.b

/**
 * Every field is a nullable String, so temperature and humidity (key "sd") arrive as text.
 */
data class CurrentWeather(
    @b("weather") val weather: String?,
    @b("temperature") val temperature: String?,
    @b("weather_code") val weatherCode: String?,
    @b("wind_direction") val windDirection: String?,
    @b("wind_power") val windPower: String?,
    @b("sd") val humidity: String?,
    @b("weather_pic") val weatherPic: String?,
    @b("rain") val rain: String?,
    @b("aqiDetail") val aqiDetail: AqiDetail?
)
