package com.solnotro.bigfontclear.data.api

import r0.b

data class ListResponse<T>(
    @b("code") val code: Int?,
    @b("msg") val msg: String?,
    @b("data") val data: T?,
) {
    /**
     * Needs code 1 and non-null data; an empty list still succeeds.
     */
    val isSuccess: Boolean get() = code == 1 && data != null
}
