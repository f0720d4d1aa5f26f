/*
 * Turns the API service's three authentication calls (log in, request a verification code, fetch
 * the current user) into ApiResult values, running each on the IO dispatcher. login and sendCode
 * serialize a small map with Gson into a JSON request body, while getMe sends none. A non-2xx
 * response or an empty body becomes an Error with a message, and any thrown exception is turned
 * into readable text by friendlyMessage. The service, Gson instance and media type are created
 * once per repository and shared by all calls.
 */
package com.solnotro.bigfontclear.data.repository

import com.google.gson.Gson
import com.solnotro.bigfontclear.core.network.ApiResult
import com.solnotro.bigfontclear.data.api.AuthApiClient
import com.solnotro.bigfontclear.data.model.LoginResponseData
import com.solnotro.bigfontclear.data.model.LoginUserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class AuthRepository {

    private val authApiService = AuthApiClient.getService()
    private val gson = Gson()
    private val jsonMediaType = "application/json; charset=utf-8".toMediaType()

    private fun friendlyMessage(e: Throwable): String {
        // A null or blank exception message gives the generic network failure text.
        val raw = e.message?.takeIf { it.isNotBlank() } ?: return "网络请求失败"
        // Checks run top to bottom, ignore case, and stop at the first match: "Failed to connect
        // to server" gets the connection failure text, and an unmatched message is returned
        // unchanged.
        return when {
            raw.contains("argument type mismatch", ignoreCase = true) -> "请求参数类型错误"
            raw.contains("connect timed out", ignoreCase = true) -> "网络连接超时"
            raw.contains("Failed to connect", ignoreCase = true) -> "网络连接失败"
            raw.contains("Unable to resolve host", ignoreCase = true) -> "无法解析服务器地址"
            raw.contains("JSON", ignoreCase = true) -> "服务器返回数据异常"
            else -> raw
        }
    }

    suspend fun login(phone: String, code: String): ApiResult<LoginResponseData> =
        withContext(Dispatchers.IO) {
            try {
                val jsonMap = mapOf(
                    "phone" to phone,
                    "code" to code,
                    "app_name" to "com.shunxi.gaomagnifierdaily"
                )
                val jsonString = gson.toJson(jsonMap)
                val requestBody = jsonString.toRequestBody(jsonMediaType)
                val response = authApiService.login(requestBody)
                if (response.isSuccessful) {
                    val raw = response.body()
                    if (raw != null) {
                        // Only user, accessToken and tokenType are copied from the body into the
                        // result.
                        ApiResult.Success(
                            LoginResponseData(raw.user, raw.accessToken, raw.tokenType)
                        )
                    } else {
                        ApiResult.Error("登录失败：响应为空")
                    }
                } else {
                    val errorBody = response.errorBody()?.string()
                    // The message falls back in order: the "detail" field of a JSON error body,
                    // then the HTTP reason phrase if it is not blank, then a fixed text. For
                    // example, {"detail":"code expired"} yields "code expired", while a non-JSON
                    // body throws inside the try, becomes null and falls through to the reason
                    // phrase.
                    val msg = try {
                        val map = gson.fromJson(errorBody, Map::class.java)
                        map?.get("detail")?.toString()
                    } catch (_: Exception) {
                        null
                    } ?: response.message().takeIf { it.isNotBlank() } ?: "登录失败"
                    ApiResult.Error(msg)
                }
            } catch (e: Exception) {
                ApiResult.Error(friendlyMessage(e))
            }
        }

    suspend fun sendCode(phone: String): ApiResult<Boolean> =
        withContext(Dispatchers.IO) {
            try {
                val jsonMap = mapOf(
                    "phone" to phone,
                    "app_name" to "com.shunxi.gaomagnifierdaily"
                )
                val jsonString = gson.toJson(jsonMap)
                val requestBody = jsonString.toRequestBody(jsonMediaType)
                val response = authApiService.sendCode(requestBody)
                if (response.isSuccessful) {
                    // The response body is not read, so any 2xx status counts as sent.
                    ApiResult.Success(true)
                } else {
                    ApiResult.Error(response.message().takeIf { it.isNotBlank() } ?: "发送失败")
                }
            } catch (e: Exception) {
                ApiResult.Error(friendlyMessage(e))
            }
        }

    suspend fun getMe(): ApiResult<LoginUserInfo> =
        withContext(Dispatchers.IO) {
            try {
                val response = authApiService.getMe()
                if (response.isSuccessful) {
                    val apiResponse = response.body()
                    // A 2xx reply whose body or data is null still ends as Error, using the body's
                    // msg when it has one.
                    if (apiResponse != null && apiResponse.data != null) {
                        ApiResult.Success(apiResponse.data!!)
                    } else {
                        ApiResult.Error(apiResponse?.msg ?: "获取用户信息失败")
                    }
                } else {
                    ApiResult.Error(response.message().takeIf { it.isNotBlank() } ?: "获取用户信息失败")
                }
            } catch (e: Exception) {
                ApiResult.Error(friendlyMessage(e))
            }
        }
}
