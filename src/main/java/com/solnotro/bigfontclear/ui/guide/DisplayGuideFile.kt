package com.solnotro.bigfontclear.ui.guide

import r0.b

/**
 * The steps list may be absent, so readers must treat null as having no steps.
 */
data class DisplayGuideFile(
    @b("steps") val steps: List<DisplayGuideStep>?
)
