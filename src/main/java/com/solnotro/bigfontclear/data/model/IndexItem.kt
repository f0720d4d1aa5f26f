package com.solnotro.bigfontclear.data.model

import r0.b

/**
 * All three fields are nullable. Check each one before display.
 */
data class IndexItem(
    @b("title") val title: String?,
    @b("desc") val desc: String?,
    @b("icon") val icon: String?,
)
