/*
 * OkHttp interceptor that forwards each request unchanged and logs its URL at debug level once the
 * response has returned.
 */
package com.solnotro.bigfontclear.api

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

class LogInterceptor : Interceptor {

    private val TAG = "NETWORK_LOG"

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)


        Log.d(TAG, "URL: ${request.url}")


        return response
    }
}
