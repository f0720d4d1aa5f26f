package com.solnotro.bigfontclear.data.model

import r0.b

/**
 * Both fields are nullable, so readers must handle a missing index or label.
 */
data class AqiDetail(
    @b("aqi") val aqi: Int?,
    @b("quality") val quality: String?
)
