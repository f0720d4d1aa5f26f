/*
 * Gson maps the JSON keys now, f1 and f2 to fields that may each be null.
 */
package com.solnotro.bigfontclear.data.model

import com.google.gson.annotations.SerializedName

data class WeatherNowData(
    @SerializedName("now") val now: CurrentWeather?,
    @SerializedName("f1") val f1: DayWeather?,
    @SerializedName("f2") val f2: DayWeather?,
)
