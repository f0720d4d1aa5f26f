/*
 * Every call outcome becomes a value, so callers match on the three cases instead of catching.
 */
package com.solnotro.bigfontclear.core.network

import retrofit2.Response

/**
 * 网络请求结果：成功带数据，失败带可读信息，网络异常带原始异常。
 */
sealed class ApiResult<out T> {
    data class Success<T>(val data: T) : ApiResult<T>()
    data class Error(val message: String) : ApiResult<Nothing>()
    data class NetworkError(val throwable: Throwable) : ApiResult<Nothing>()
}

/**
 * 执行一次 Retrofit 调用：2xx 且有响应体为成功，其余 HTTP 状态为错误，抛出的异常为网络错误。
 */
suspend fun <T> safeApiCall(call: suspend () -> Response<T>): ApiResult<T> = try {
    val response = call()
    val body = response.body()
    if (response.isSuccessful && body != null) {
        ApiResult.Success(body)
    } else {
        // A 2xx with a null body also lands here; trim drops the space left by an empty reason
        // phrase, so "HTTP 404 " reads "HTTP 404".
        ApiResult.Error("HTTP ${response.code()} ${response.message()}".trim())
    }
} catch (e: Exception) {
    ApiResult.NetworkError(e)
}
