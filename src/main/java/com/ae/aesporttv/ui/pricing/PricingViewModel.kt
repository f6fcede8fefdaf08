/*
 * Fetches the subscription packages through the unauthenticated repository and posts the outcome
 * as a Resource on a LiveData that the UI observes. Each call to getPackages starts one load, and
 * every path inside it ends by posting exactly one value: success carries the response body's
 * data, and failures carry a code.
 */
package com.ae.aesporttv.ui.pricing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ae.aesporttv.base.BaseViewModel
import com.ae.aesporttv.base.domain.repository.RequestNoAuthRepository
import com.ae.aesporttv.base.domain.response.PricingResponse
import com.ae.aesporttv.base.domain.utils.NetworkHelper
import com.ae.aesporttv.base.domain.utils.Resource

import kotlinx.coroutines.launch

class PricingViewModel(
    private val requestNoAuthRepository: RequestNoAuthRepository,
    private val networkHelper: NetworkHelper
) : BaseViewModel() {


    private val resultPricing = MutableLiveData<Resource<PricingResponse>>()
    fun resultPricingResponse(): LiveData<Resource<PricingResponse>> = resultPricing


    fun getPackages() {
        viewModelScope.launch(postErrorTo(resultPricing)) {
            // When there is no network, the request is never made; error code 101 is posted with
            // no message.
            if (!networkHelper.isNetworkConnected()) {
                resultPricing.postValue(Resource.onError(101, null))
                return@launch
            }

            val response = requestNoAuthRepository.getPackages()
            if (response.isSuccessful) {
                // A successful HTTP status with a null body is reported as -500, which keeps it
                // apart from the 500 posted for a non-successful status.
                response.body()?.let {

                    resultPricing.postValue(Resource.onSuccess(code = 200, msg = "", data = it.data))

                } ?: run {

                    resultPricing.postValue(Resource.onError(code = -500, msg = null))

                }
            } else {

                resultPricing.postValue(Resource.onError(code = 500, msg = null))
            }
        }
    }
}
