package com.solnotro.bigfontclear.data.api

import r0.b

data class ObjectResponse<T>(
    @b("code") val code: Int?,
    @b("message") val apiMessage: String?,
    @b("msg") val msg: String?,
    @b("data") val data: T?,
) {
    val isSuccess: Boolean get() = code == 1 && data != null

    /**
     * Prefers "message" and falls back to "msg" only when it is null.
     */
    val errorMessage: String? get() = apiMessage ?: msg
}
