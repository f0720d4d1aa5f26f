package com.solnotro.bigfontclear.data.model

import r0.b

/**
 * Top of the region → city → district tree; cities are non-null.
 */
data class ChinaRegion(
    @b("n") val name: String,
    @b("i") val id: String,
    @b("c") val cities: List<ChinaCity>
)
