/*
 * Sends a password-reset request for an email and reports it through one LiveData, which screens
 * observe via resultForgotResponse. Each forgot call posts loading first and then one outcome:
 * success with the server's message and data, or an error with a code. The work runs in
 * viewModelScope, so it stops when the model is cleared. Exceptions go to the handler that
 * postErrorTo builds for the same LiveData.
 */
package com.ae.aesporttv.ui.forgot

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ae.aesporttv.base.BaseViewModel
import com.ae.aesporttv.base.domain.repository.RequestNoAuthRepository
import com.ae.aesporttv.base.domain.response.BaseResponse
import com.ae.aesporttv.base.domain.utils.NetworkHelper
import com.ae.aesporttv.base.domain.utils.Resource
import com.ae.aesporttv.base.extensions.fromJson
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

class ForgotViewModel(
    private val requestNoAuthRepository: RequestNoAuthRepository,
    private val networkHelper: NetworkHelper
) : BaseViewModel() {

    private val resultForgot = MutableLiveData<Resource<Any>>()

    fun resultForgotResponse(): LiveData<Resource<Any>> = resultForgot

    fun forgot(email: String) {
        // postValue allows posting from any thread. When two values are posted before the main
        // thread runs, observers see only the last one.
        resultForgot.postValue(Resource.onLoading())
        viewModelScope.launch(postErrorTo(resultForgot)) {
            if (networkHelper.isNetworkConnected()) {
                val params = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("email", email)
                    .build()
                val response = requestNoAuthRepository.forgot(params)
                if (response.isSuccessful) {
                    val res = response.body()
                    if (res != null) {
                        // The server's message is what the screen shows on success.
                        resultForgot.postValue(Resource.onSuccess(200, res.message, res.data))
                    } else {
                        // -500 marks a successful status whose body did not come back as a
                        // response object.
                        resultForgot.postValue(Resource.onError(-500, null))
                    }
                } else if (response.code() == 500) {
                    resultForgot.postValue(Resource.onError(500, null))
                } else {
                    // Other refusals carry the server's reason in the error body's message.
                    val message = try {
                        response.errorBody()?.string()?.fromJson(BaseResponse::class.java)?.message
                    } catch (e: Exception) {
                        null
                    }
                    resultForgot.postValue(Resource.onError(response.code(), message))
                }
            } else {
                // 101: no network connection
                resultForgot.postValue(Resource.onError(101, null))
            }
        }
    }
}
