package com.solnotro.bigfontclear.data.model

import r0.b

/**
 * Leaf level: has no child list, only the short keys "n" and "i".
 */
data class ChinaDistrict(
    @b("n") val name: String,
    @b("i") val id: String
)
