/*
 * Gson model of one guide step: an id, a title and a body text, each read from the JSON key of the
 * same name.
 */
package com.solnotro.bigfontclear.ui.guide

import com.google.gson.annotations.SerializedName

data class DisplayGuideStep(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("body") val body: String
)
