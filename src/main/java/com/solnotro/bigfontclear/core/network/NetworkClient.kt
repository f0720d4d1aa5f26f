/*
 * Services come from one lazily built Retrofit, so the base URL is read on the first create call
 * and never reread. LogInterceptor runs first, so the request it is handed has no Authorization
 * header yet.
 */
package com.solnotro.bigfontclear.core.network

import appstate.AppContainer
import com.solnotro.bigfontclear.FhkjApp
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.api.LogInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 应用唯一的 Retrofit 客户端。
 * 服务器地址是设置项：系统属性 api.base.url 优先，否则取资源 R.string.api_base_url。
 */
object NetworkClient {

    private val retrofit: Retrofit by lazy {
        val baseUrl = System.getProperty("api.base.url") ?: FhkjApp.context.getString(R.string.api_base_url)
        val client = OkHttpClient.Builder()
            .addInterceptor(LogInterceptor())
            // /api/auth/me 需要登录后保存的 token
            .addInterceptor { chain ->
                val token = AppContainer.mmkv.decodeString("user_token")
                // The token is read on each request, so a login or logout applies from the next
                // call; a missing or empty token sends the request unchanged.
                val request = if (token.isNullOrEmpty()) chain.request()
                else chain.request().newBuilder().header("Authorization", "Bearer $token").build()
                chain.proceed(request)
            }
            .build()
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun <T> create(service: Class<T>): T = retrofit.create(service)
}
