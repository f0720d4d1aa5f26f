/*
 * Builds one AuthApiService through NetworkClient on the first getService call, then reuses it.
 */
package com.solnotro.bigfontclear.data.api

import com.solnotro.bigfontclear.core.network.NetworkClient

object AuthApiClient {
    private val apiService: AuthApiService by lazy {
        NetworkClient.create(AuthApiService::class.java)
    }

    fun getService(): AuthApiService = apiService
}
