package com.ae.aesporttv.base.domain.auth

import android.util.Log
import com.ae.aesporttv.base.common.Const
import com.ae.aesporttv.base.common.ContextStatic
import com.ae.aesporttv.base.common.UserDataManager
import com.ae.aesporttv.base.domain.api.ApiService
import com.ae.aesporttv.base.domain.module.provideAuthService
import com.ae.aesporttv.base.domain.response.LoginResponse
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import okhttp3.Authenticator
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.Route
import retrofit2.Call
import retrofit2.Callback

/**
 * OkHttp calls authenticate after a 401. Returning a request retries it; returning null hands the
 * 401 to the caller. Calls run one at a time, so calls that meet the 401 together share one refresh.
 */
class AppAuthenticator : Authenticator {

    companion object {
        private const val TAG = "AppAuthenticator"
    }

    lateinit var authService: ApiService.Auth
    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request? {
        Log.d(TAG, "authen failed")
        if (responseCount(response) >= 2) {
            // A retried request has already failed as well, so give up.
            return null
        }
        // A refresh made while this request waited stored a new token: retry with that one.
        val stored = "Bearer " + UserDataManager.accessToken
        if (UserDataManager.accessToken.isNotEmpty() && response.request.header("Authorization") != stored) {
            return response.request.newBuilder().header("Authorization", stored).build()
        }
        val requestBody: RequestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("refresh_token", UserDataManager.refreshToken)
            .addFormDataPart("grant_type", "refresh_token")
            .addFormDataPart("client_id", Const.CLIENT_ID)
            .addFormDataPart("client_secret", Const.CLIENT_SECRET).build()
        var isSuccess = false
        val call = provideAuthService(ContextStatic.context!!).refreshToken(requestBody)
        // The refresh runs to completion below, on OkHttp's thread, so its answer is known
        // before this method decides whether to retry.
        val callback = object : Callback<LoginResponse> {
                override fun onResponse(call: Call<LoginResponse>, response: retrofit2.Response<LoginResponse>) {
                    // A 401 from the token endpoint means the refresh token is rejected, so the
                    // local session is ended.
                    if (response.code() == 401) {
                        refreshFail()
                        isSuccess = false;
                    } else {
                        val result = response.body();
                        isSuccess = true;
                        // If the body is null, empty strings are stored for both tokens.
                        UserDataManager.accessToken = result?.accessToken?:""
                        UserDataManager.refreshToken = result?.refreshToken?:""
                    }
                }

                override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                    refreshFail()
                    isSuccess = false;

                }

            }
        try {
            callback.onResponse(call, call.execute())
        } catch (e: Exception) {
            callback.onFailure(call, e)
        }
        return if (isSuccess) {
            // Retry the request with the new access token
            response.request.newBuilder()
                .header("Authorization", "Bearer " + UserDataManager.accessToken)
                .build()
        } else {
            null
        }
    }

    /**
     * Counts this response plus each earlier one in the chain. For example, a first 401 gives 1,
     * and the 401 from its retry gives 2.
     */
    private fun responseCount(response: Response?): Int {
        var result = 1
        var resp = response
        while ((resp ?.priorResponse != null)) {
            result++
            resp = resp.priorResponse
        }
        return result
    }

    /**
     * Signs out of whichever social provider the user logged in with. Stored user data is deleted
     * in every case, including password logins.
     */
    private fun refreshFail() {
        if (UserDataManager.isFaceBook) {
            LoginManager.getInstance().logOut();
        } else if (UserDataManager.isGoogle) {
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()
            val mGoogleSignInClient = GoogleSignIn.getClient(ContextStatic.context!!, gso)
            mGoogleSignInClient.signOut().addOnCanceledListener {
            }
        }
        UserDataManager.deleteUserInfo();

    }
}
