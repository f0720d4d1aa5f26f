/*
 * Top of the region tree: a region's name and id plus its cities, read from compact single-letter
 * keys.
 */
package com.solnotro.bigfontclear.data.model

import com.google.gson.annotations.SerializedName

data class ChinaRegion(
    @SerializedName("n") val name: String,
    @SerializedName("i") val id: String,
    @SerializedName("c") val cities: List<ChinaCity>
)
