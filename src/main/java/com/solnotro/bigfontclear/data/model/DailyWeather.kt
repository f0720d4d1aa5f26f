package com.solnotro.bigfontclear.data.model

import r0.b

/**
 * Every field is nullable, so callers must handle each one being absent.
 */
data class DailyWeather(
    @b("date") val date: String?,
    @b("week") val week: String?,
    @b("phase") val phase: String?,
    @b("Tmax") val tMax: Double?,
    @b("Tmin") val tMin: Double?,
    @b("WindDirect24") val windDirect24: String?,
    @b("WindLevel24") val windLevel24: String?,
    @b("icon") val icon: String?,
    @b("time") val time: Int?,
)
