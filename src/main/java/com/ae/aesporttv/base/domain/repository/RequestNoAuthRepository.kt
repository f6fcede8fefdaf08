/*
 * Wraps ApiService.NoAuth calls, each in a suspend function that forwards its arguments unchanged
 * and returns the service result as is, so callers depend on this class rather than on the API
 * interface.
 */
package com.ae.aesporttv.base.domain.repository

import com.ae.aesporttv.base.domain.api.ApiService
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Path
import retrofit2.http.QueryMap

class RequestNoAuthRepository(private val apiService: ApiService.NoAuth) {

    /**
     * params is handed over as is, so its keys and values reach the service unchanged, and an
     * empty map is forwarded too.
     */
    suspend fun getMatchHome(@QueryMap params: Map<String, Any>) = apiService.getMatchHome(params)

    suspend fun getMatchDetail(@Path("id") matchId: Int) = apiService.getMatchDetail(matchId)

    suspend fun getTournaments() = apiService.getTournaments()

    suspend fun getPackages() = apiService.getPackages()

    /**
     * login, loginSocial, forgot and register take a prebuilt RequestBody, so encoding it is left
     * to the caller.
     */
    suspend fun login(@Body body: RequestBody) = apiService.login(body)

    suspend fun loginSocial(@Body body: RequestBody) = apiService.loginSocial(body)
    suspend fun forgot(@Body body: RequestBody) = apiService.forgot(body)

    suspend fun register(@Body body: RequestBody) = apiService.register(body)

    suspend fun getListChannel() = apiService.getListChannel()
    suspend fun getListChannelByCountry(@QueryMap params: Map<String, Any>) = apiService.getListChannelByCountry(params)

    suspend fun getChannelDetail(@Path("id") channelId: Int) = apiService.getChannelDetail(channelId)

    suspend fun getCountry() = apiService.getCountry()

//    Banner

    suspend fun getBanners() = apiService.getBanners()

}
