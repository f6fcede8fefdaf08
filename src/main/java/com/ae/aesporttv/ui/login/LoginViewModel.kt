/*
 * Runs password and social logins through the no-auth repository and reports the outcomes through
 * LiveData. login posts a loading flag, then either a LoginResponse to resultLogin or an integer
 * code to resultError. loginSocial instead wraps every outcome in a Resource posted to
 * resultLoginSocial. Both first check connectivity and then build a multipart form body. Both run
 * in viewModelScope, so an unfinished request is cancelled when the view model is cleared.
 */
package com.ae.aesporttv.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ae.aesporttv.base.common.Const
import com.ae.aesporttv.base.BaseViewModel
import com.ae.aesporttv.base.domain.repository.RequestNoAuthRepository
import com.ae.aesporttv.base.domain.response.LoginResponse
import com.ae.aesporttv.base.domain.utils.NetworkHelper
import com.ae.aesporttv.base.domain.utils.Resource
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import java.net.HttpURLConnection

class LoginViewModel(
    private val requestNoAuthRepository: RequestNoAuthRepository,
    private val networkHelper: NetworkHelper
) :
    BaseViewModel() {

    /**
     * Holds only the parsed body of a successful password login; every failure goes to resultError
     * instead.
     */
    val resultLogin = MutableLiveData<LoginResponse?>()

    /**
     * Exposes resultLoginSocial to observers as read-only LiveData.
     */
    fun resultLoginSocialResponse(): LiveData<Resource<LoginResponse?>> {
        return resultLoginSocial
    }

    val resultLoginSocial = MutableLiveData<Resource<LoginResponse?>>()
    val resultLoading = MutableLiveData<Boolean>()
    /**
     * Codes posted by login: 101 for no network, 500 for a thrown exception or a server 500, -500
     * for a successful response with an empty body, and otherwise the HTTP status itself.
     */
    val resultError = MutableLiveData<Int>()


    fun login(
        userName: String,
        password: String
    ) {
        resultLoading.postValue(true)
        // An exception from the repository call ends up here and is reported as 500, so observers
        // cannot tell it apart from a server error.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> resultError.postValue(500) }) {
            if (!networkHelper.isNetworkConnected()) {
                // 101: no network connection
                resultError.postValue(101)
                return@launch
            }
            // The password-grant form holds the client credentials from Const plus the name and
            // password typed by the user.
            val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("grant_type", "password")
                .addFormDataPart(
                    "client_id",
                    Const.CLIENT_ID
                )
                .addFormDataPart(
                    "client_secret",
                    Const.CLIENT_SECRET
                )
                .addFormDataPart("username", userName)
                .addFormDataPart("password", password)
                .build()
            val result = requestNoAuthRepository.login(multipartBody)
            if (result.isSuccessful) {
                val loginResponse = result.body()
                if (loginResponse != null)
                    resultLogin.postValue(loginResponse)
                else resultError.postValue(-500)
            } else {
                // Both branches post the status code unchanged; for example, a 401 response posts
                // 401.
                if (result.code() == 500) {
                    resultError.postValue(500)
                } else {
                    resultError.postValue(result.code())
                }
            }
        }
    }


    fun loginSocial(email: String, userName: String, avatar: String, type: String) {
        // postErrorTo(resultLoginSocial) is the handler for exceptions thrown inside this
        // coroutine.
        viewModelScope.launch(postErrorTo(resultLoginSocial)) {
            if (!networkHelper.isNetworkConnected()) {
                // 101: no network connection
                resultLoginSocial.postValue(Resource.onError(101, null))
                return@launch
            }
            val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("provider_type", type)
                .addFormDataPart("email", email)
                .addFormDataPart("name", userName)
                .addFormDataPart("avatar", avatar)
                .build()
            val result = requestNoAuthRepository.loginSocial(multipartBody)
            if (result.isSuccessful) {
                val loginResponse = result.body()
                if (loginResponse != null)
                    // The success Resource carries HTTP_OK, the provider type and only
                    // loginResponse.data, not the whole response.
                    resultLoginSocial.postValue(
                        Resource.onSuccess(
                            HttpURLConnection.HTTP_OK,
                            type,
                            loginResponse.data
                        )
                    )
                else resultLoginSocial.postValue(Resource.onError(-500, null))
            } else {
                // Every unsuccessful status, for example 401 or 404, is reported as 500, whereas
                // login passes the real code through.
                resultLoginSocial.postValue(Resource.onError(500, null))
            }
        }
    }


}
