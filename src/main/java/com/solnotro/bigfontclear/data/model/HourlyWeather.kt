package com.solnotro.bigfontclear.data.model

import r0.b

/**
 * time is a String here, whereas DailyWeather holds time as Int?.
 */
data class HourlyWeather(
    @b("time") val time: String?,
    @b("temperature") val temperature: Double?,
    @b("phase") val phase: String?,
    @b("icon") val icon: String?,
)
