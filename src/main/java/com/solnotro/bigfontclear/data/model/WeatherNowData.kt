package com.solnotro.bigfontclear.data.model

import r0.b

/**
 * All three blocks are nullable, so callers must handle each one being absent.
 */
data class WeatherNowData(
    @b("now") val now: CurrentWeather?,
    @b("f1") val f1: DayWeather?,
    @b("f2") val f2: DayWeather?,
)
