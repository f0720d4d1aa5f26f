package com.solnotro.bigfontclear.data.model

import com.google.gson.annotations.SerializedName

/**
 * 登录响应数据
 */
data class LoginResponseData(
    @SerializedName("user")
    val user: LoginUserInfo,
    
    @SerializedName("access_token")
    val accessToken: String,
    
    @SerializedName("token_type")
    val tokenType: String?
)
