/*
 * Leaf of the region tree: a district's name and id from short keys.
 */
package com.solnotro.bigfontclear.data.model

import com.google.gson.annotations.SerializedName

data class ChinaDistrict(
    @SerializedName("n") val name: String,
    @SerializedName("i") val id: String
)
