package com.solnotro.bigfontclear.data.api

import com.solnotro.bigfontclear.bean.ApiResponse
import com.solnotro.bigfontclear.data.model.LoginRawResponse
import com.solnotro.bigfontclear.data.model.LoginUserInfo
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 认证相关 API。
 */
interface AuthApiService {

    /** 请求验证码：POST /api/auth/send_code */
    @POST("/api/auth/send_code")
    suspend fun sendCode(@Body body: RequestBody): Response<ApiResponse<Unit>>

    /** 登录：POST /api/auth/login */
    @POST("/api/auth/login")
    suspend fun login(@Body body: RequestBody): Response<LoginRawResponse>

    /** 获取当前用户信息：GET /api/auth/me */
    @GET("/api/auth/me")
    suspend fun getMe(): Response<ApiResponse<LoginUserInfo>>

}
