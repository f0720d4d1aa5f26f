package com.solnotro.bigfontclear.data.model

import r0.b

/**
 * Middle level of region → city → district; the keys are the short "n", "i", "d".
 */
data class ChinaCity(
    @b("n") val name: String,
    @b("i") val id: String,
    @b("d") val districts: List<ChinaDistrict>
)
