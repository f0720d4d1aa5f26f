/*
 * Gson-mapped entry with a title, a description and an icon, each nullable, so absent JSON keys
 * leave null.
 */
package com.solnotro.bigfontclear.data.model

import com.google.gson.annotations.SerializedName

data class IndexItem(
    @SerializedName("title") val title: String?,
    @SerializedName("desc") val desc: String?,
    @SerializedName("icon") val icon: String?,
)
