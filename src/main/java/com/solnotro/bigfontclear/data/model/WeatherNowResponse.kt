package com.solnotro.bigfontclear.data.model

import r0.b

data class WeatherNowResponse(
    @b("code") val code: Int?,
    @b("message") val message: String?,
    @b("data") val data: WeatherNowData?,
) {
    /**
     * This is true only when code is exactly 1 and data is present. A null code fails, and message
     * is never checked.
     */
    val isSuccess: Boolean
        get() = code == 1 && data != null
}
