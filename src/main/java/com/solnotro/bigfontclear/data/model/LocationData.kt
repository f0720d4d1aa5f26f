/*
 * Holds the district, city and province parsed by Gson from a location reply and reduces them to
 * one display name.
 */
package com.solnotro.bigfontclear.data.model

import com.google.gson.annotations.SerializedName

/**
 * displayCity returns the first non-null field, and 北京 when all three are null.
 */
data class LocationData(
    @SerializedName("district")
    val district: String?,       // 区县

    @SerializedName("city")
    val city: String?,           // 城市名称
    
    @SerializedName("province")
    val province: String?        // 省份
) {
    /**
     * 获取显示用的城市名称
     * 优先顺序：district > city > province > 默认北京
     */
    val displayCity: String
        get() = district ?: city ?: province ?: "北京"
}
