package com.solnotro.bigfontclear.data.api

import com.google.gson.annotations.SerializedName

data class ListResponse<T>(
    @SerializedName("code") val code: Int?,
    @SerializedName("msg") val msg: String?,
    @SerializedName("data") val data: T?,
) {
    /**
     * A null code fails this check, as does code 1 with null data.
     */
    val isSuccess: Boolean get() = code == 1 && data != null
}
