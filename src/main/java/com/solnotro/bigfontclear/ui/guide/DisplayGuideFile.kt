/*
 * Gson model of a guide file, whose optional "steps" key holds the step list.
 */
package com.solnotro.bigfontclear.ui.guide

import com.google.gson.annotations.SerializedName

data class DisplayGuideFile(
    @SerializedName("steps") val steps: List<DisplayGuideStep>?
)
