package com.solnotro.bigfontclear.data.model

import r0.b

/**
 * 地区树节点，children 为下级地区。
 */
data class AreaItem(
    @b("name") val name: String,
    @b("id") val id: String?,
    @b("children") val children: List<AreaItem>?
)
