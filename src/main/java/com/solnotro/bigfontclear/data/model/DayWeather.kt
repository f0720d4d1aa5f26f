package com.solnotro.bigfontclear.data.model

import r0.b

/**
 * Temperatures are stored as strings, not numbers. Parse them before any arithmetic or comparison.
 */
data class DayWeather(
    @b("day_weather") val dayWeather: String?,
    @b("day_air_temperature") val dayAirTemperature: String?,
    @b("night_air_temperature") val nightAirTemperature: String?,
    @b("day_wind_direction") val dayWindDirection: String?,
    @b("day_weather_pic") val dayWeatherPic: String?,
    @b("ziwaixian") val ziwaixian: String?,
    @b("air_press") val airPress: String?,
    @b("index") val index: LifeIndex?,
)
