package com.solnotro.bigfontclear.data.model

import com.google.gson.annotations.SerializedName

/**
 * 登录接口返回的用户信息
 */
data class LoginUserInfo(
    @SerializedName("id")
    val id: Int,
    
    @SerializedName("phone")
    val phone: String?,
    
    @SerializedName("nickname")
    val nickname: String?,
    
    @SerializedName("avatar")
    val avatar: String?
)
