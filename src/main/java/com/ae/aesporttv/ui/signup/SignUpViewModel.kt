/*
 * Sends a sign-up request as a multipart form through the repository and publishes each stage as a
 * Resource on one LiveData that the fragment observes. Each call first posts loading. Then, inside
 * viewModelScope, it checks connectivity and either posts a no-network error or posts success or
 * error based on the response.
 */
package com.ae.aesporttv.ui.signup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ae.aesporttv.base.BaseViewModel
import com.ae.aesporttv.base.domain.repository.RequestNoAuthRepository
import com.ae.aesporttv.base.domain.utils.NetworkHelper
import com.ae.aesporttv.base.domain.utils.Resource
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

class SignUpViewModel(
    private val requestNoAuthRepository: RequestNoAuthRepository,
    private val networkHelper: NetworkHelper
) : BaseViewModel() {

    private val resultSignUp = MutableLiveData<Resource<Any>>()
    fun resultSignUpResponse(): LiveData<Resource<Any>> = resultSignUp

    fun signUp(name: String, email: String, password: String) {
        // This is posted before the coroutine starts, so observers show loading even when the
        // network check fails at once.
        resultSignUp.postValue(Resource.onLoading())
        viewModelScope.launch(postErrorTo(resultSignUp)) {
            if (networkHelper.isNetworkConnected()) {
                val params = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("name", name)
                    .addFormDataPart("email", email)
                    .addFormDataPart("password", password)
                    .addFormDataPart("password_confirmation", password)
                    .build()
                val response = requestNoAuthRepository.register(params)
                if (response.isSuccessful) {
                    val res = response.body()
                    // A successful response with no body is reported as error code -500 with a
                    // null message.
                    if (res != null) {
                        resultSignUp.postValue(
                            Resource.onSuccess(
                                200,
                                response.body()?.message,
                                res.data
                            )
                        )
                    } else {
                        resultSignUp.postValue(
                            Resource.onError(
                                -500,
                                response.body()?.message
                            )
                        )
                    }
                } else {
                    // Status 500 gives a null message. Any other failing status is reported with
                    // its own code and a fixed message saying the email is taken; for example, 422
                    // gives code 422.
                    if (response.code() == 500) {
                        resultSignUp.postValue(
                            Resource.onError(
                                500,
                                null
                            )
                        )
                    } else {
                        resultSignUp.postValue(
                            Resource.onError(
                                response.code(),
                                "The email has already been taken."
                            )
                        )
                    }
                }
            } else {
                // 101: no network connection
                resultSignUp.postValue(Resource.onError(101, null))
            }
        }
    }
}
