package com.solnotro.bigfontclear.data.model

import com.google.gson.annotations.SerializedName

/**
 * 登录原始响应
 */
data class LoginRawResponse(
    @SerializedName("user")
    val user: LoginUserInfo,

    @SerializedName("access_token")
    val accessToken: String,

    @SerializedName("token_type")
    val tokenType: String?
)
