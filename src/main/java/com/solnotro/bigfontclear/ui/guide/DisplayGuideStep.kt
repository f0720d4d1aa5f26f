package com.solnotro.bigfontclear.ui.guide

import r0.b

/**
 * Every field is non-null. The id is matched against the done set, and the title and body are what
 * gets shown.
 */
data class DisplayGuideStep(
    @b("id") val id: String,
    @b("title") val title: String,
    @b("body") val body: String
)
