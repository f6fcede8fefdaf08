/*
 * Exposes the authenticated API calls as suspend functions, each forwarding straight to the
 * injected ApiService.Auth with arguments passed unchanged.
 */
package com.ae.aesporttv.base.domain.repository

import com.ae.aesporttv.base.domain.api.ApiService
import okhttp3.RequestBody
import retrofit2.http.Body

class RequestAuthRepository(private val apiService: ApiService.Auth) {
    suspend fun getProfiles() = apiService.getProfiles()

    suspend fun getTransactions() = apiService.getTransactions()

    suspend fun charge(@Body body: RequestBody) = apiService.charge(body)
}
