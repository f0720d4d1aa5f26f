/*
 * Nullable response envelope whose fields Gson fills from the code, message and data keys.
 */
package com.solnotro.bigfontclear.data.model

import com.google.gson.annotations.SerializedName

data class WeatherNowResponse(
    @SerializedName("code") val code: Int?,
    @SerializedName("message") val message: String?,
    @SerializedName("data") val data: WeatherNowData?,
) {
    /**
     * A null code, or code 1 with null data, both yield false.
     */
    val isSuccess: Boolean
        get() = code == 1 && data != null
}
