/*
 * Builds the Retrofit services and repositories that Koin hands to the view models. NoAuth uses a
 * plain client; Auth uses a client that adds the bearer header and passes 401 replies to
 * AppAuthenticator. provideAuthService builds another Auth service without an authenticator for
 * the refresh call. The base URL is read when a service is built, and the token on each request.
 */
package com.ae.aesporttv.base.domain.module

import android.content.Context
import com.ae.aesporttv.base.common.Const
import com.ae.aesporttv.base.common.UserDataManager
import com.ae.aesporttv.base.domain.api.ApiService
import com.ae.aesporttv.base.domain.auth.AppAuthenticator
import com.ae.aesporttv.base.domain.repository.RequestAuthRepository
import com.ae.aesporttv.base.domain.repository.RequestNoAuthRepository
import com.ae.aesporttv.base.domain.utils.NetworkHelper
import com.ae.aesporttv.base.extensions.Toolbox
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Auth service that AppAuthenticator refreshes the token with. Its client sends the bearer
 * token but has no authenticator of its own, so a refused refresh comes back as a plain 401
 * instead of starting another refresh.
 */
@Suppress("UNUSED_PARAMETER")
fun provideAuthService(context: Context): ApiService.Auth =
    provideRetrofit(provideAuthClient(null)).create(ApiService.Auth::class.java)

/**
 * Every call of this client carries the current access token. With an authenticator, a 401 is
 * handed to it, and the request it returns is sent as it is.
 */
private fun provideAuthClient(authenticator: Authenticator?): OkHttpClient =
    OkHttpClient.Builder()
        .addInterceptor { chain ->
            chain.proceed(
                chain.request().newBuilder()
                    .header("Authorization", "Bearer " + UserDataManager.accessToken)
                    .build()
            )
        }
        .apply { if (authenticator != null) authenticator(authenticator) }
        .build()

/**
 * Reads Const.BASE_URL when called, so it must run after SplashActivity has set it.
 */
private fun provideRetrofit(client: OkHttpClient): Retrofit =
    Retrofit.Builder()
        .baseUrl(Const.BASE_URL)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(Toolbox.gson))
        .build()

/**
 * The definitions that viewModelModule's get()s resolve. Singles are created on first use, which
 * is after the remote config has given Const.BASE_URL.
 */
val networkModule = module {
    // A bare client: NoAuth requests carry no Authorization header and have no authenticator.
    single<ApiService.NoAuth> {
        provideRetrofit(OkHttpClient.Builder().build()).create(ApiService.NoAuth::class.java)
    }
    // The interceptor reads UserDataManager.accessToken again on every request, so a refreshed
    // token is used by the next call without rebuilding this client.
    single<ApiService.Auth> {
        provideRetrofit(provideAuthClient(AppAuthenticator())).create(ApiService.Auth::class.java)
    }
    single { RequestNoAuthRepository(get()) }
    single { RequestAuthRepository(get()) }
    // androidContext() is the Application passed in App.onCreate.
    single { NetworkHelper(androidContext()) }
}
