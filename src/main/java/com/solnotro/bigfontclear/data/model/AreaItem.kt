package com.solnotro.bigfontclear.data.model

import com.google.gson.annotations.SerializedName

/**
 * 地区树节点，children 为下级地区。
 */
data class AreaItem(
    @SerializedName("name") val name: String,
    @SerializedName("id") val id: String?,
    @SerializedName("children") val children: List<AreaItem>?
)
