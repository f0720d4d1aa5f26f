/*
 * One city in the region tree, mapped from single-letter JSON keys, holding its own districts.
 */
package com.solnotro.bigfontclear.data.model

import com.google.gson.annotations.SerializedName

data class ChinaCity(
    @SerializedName("n") val name: String,
    @SerializedName("i") val id: String,
    @SerializedName("d") val districts: List<ChinaDistrict>
)
