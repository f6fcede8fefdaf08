/*
 * Declares the app's HTTP endpoints for Retrofit in two interfaces that BaseApiViewModel injects
 * separately. Every method except refreshToken is a suspend function returning Response, so an
 * HTTP error status comes back as a value to check, not as an exception. POST methods take a
 * prebuilt RequestBody, so callers choose the encoding.
 */
package com.ae.aesporttv.base.domain.api

import com.ae.aesporttv.base.domain.response.Banner
import com.ae.aesporttv.base.domain.response.BaseResponse
import com.ae.aesporttv.base.domain.response.Country
import com.ae.aesporttv.base.domain.response.LiveChannel
import com.ae.aesporttv.base.domain.response.LoginResponse
import com.ae.aesporttv.base.domain.response.MatchHomeResponse
import com.ae.aesporttv.base.domain.response.PricingResponse
import com.ae.aesporttv.base.domain.response.Profiles
import com.ae.aesporttv.base.domain.response.Tournament
import com.ae.aesporttv.base.domain.response.TransactionResponse
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Only groups the two interfaces under one name; it has no members of its own.
 */
class ApiService {
    interface NoAuth {
        @POST("api/register")
        suspend fun register(@Body body: RequestBody): Response<BaseResponse<Any>>

        /**
         * Same path as Auth.refreshToken, which posts a refresh_token grant here.
         */
        @POST("oauth/token")
        suspend fun login(@Body body: RequestBody): Response<LoginResponse>

        @POST("api/forgot-password?ac")
        suspend fun forgot(@Body body: RequestBody): Response<BaseResponse<Any>>

        @GET("api/banners")
        suspend fun getBanners(): Response<BaseResponse<List<Banner>>>

        @GET("api/matches")
        suspend fun getMatchHome(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Response<BaseResponse<List<MatchHomeResponse>>>

        @GET("api/packages")
        suspend fun getPackages(): Response<BaseResponse<PricingResponse>>

        @POST("api/customers")
        suspend fun loginSocial(@Body body: RequestBody): Response<BaseResponse<LoginResponse>>

        @GET("api/countries")
        suspend fun getCountry(): Response<BaseResponse<List<Country>>>

        @GET("api/tvs")
        suspend fun getListChannel(): Response<BaseResponse<List<LiveChannel>>>

        /**
         * Same path as getListChannel; an empty map sends the same request.
         */
        @GET("api/tvs")
        suspend fun getListChannelByCountry(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Response<BaseResponse<List<LiveChannel>>>

        @GET("api/tournaments")
        suspend fun getTournaments(): Response<BaseResponse<List<Tournament>>>

        /**
         * {id} is filled from the integer argument.
         */
        @GET("api/tvs/{id}")
        suspend fun getChannelDetail(@Path("id") channelId:Int): Response<BaseResponse<LiveChannel>>

        @GET("api/matches/{id}")
        suspend fun getMatchDetail(@Path("id") matchId:Int): Response<BaseResponse<MatchHomeResponse>>

        @GET
        @Streaming
        suspend fun downloadFile(@Url url:String): Response<ResponseBody>
    }

    interface Auth {
        @GET("api/me")
        suspend fun getProfiles(): Response<BaseResponse<Profiles>>

        @GET("api/transactions")
        suspend fun getTransactions(): Response<BaseResponse<List<TransactionResponse>>>

        /**
         * Not suspend: returns a Call, which AppAuthenticator runs blocking with execute on
         * OkHttp's thread.
         */
        @POST("oauth/token")
        fun refreshToken(@Body body: RequestBody): Call<LoginResponse>

        @POST("api/charge")
        suspend fun charge(@Body body: RequestBody): Response<BaseResponse<Any>>

    }
}
