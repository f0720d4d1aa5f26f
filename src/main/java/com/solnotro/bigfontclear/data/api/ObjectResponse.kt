/*
 * Same shape as ListResponse, plus a separate "message" field.
 */
package com.solnotro.bigfontclear.data.api

import com.google.gson.annotations.SerializedName

data class ObjectResponse<T>(
    @SerializedName("code") val code: Int?,
    @SerializedName("message") val apiMessage: String?,
    @SerializedName("msg") val msg: String?,
    @SerializedName("data") val data: T?,
) {
    val isSuccess: Boolean get() = code == 1 && data != null

    /**
     * Uses "message" when it is present and falls back to "msg" otherwise.
     */
    val errorMessage: String? get() = apiMessage ?: msg
}
