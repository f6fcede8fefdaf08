/*
 * Submits a charge for a chosen subscription and plan, and publishes its progress through one
 * LiveData that the UI reads from resultChargeResponse. chargePaypal posts a loading state, checks
 * connectivity, sends a multipart form through the repository, then maps the HTTP outcome to a
 * Resource with a numeric code.
 */
package com.ae.aesporttv.ui.pricing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ae.aesporttv.base.BaseViewModel
import com.ae.aesporttv.base.domain.repository.RequestAuthRepository
import com.ae.aesporttv.base.domain.utils.NetworkHelper
import com.ae.aesporttv.base.domain.utils.Resource
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

class ChargeViewModel(private val requestAuthRepository: RequestAuthRepository,
                      private val networkHelper: NetworkHelper) : BaseViewModel() {
    private val resultCharge : MutableLiveData<Resource<Any>> = MutableLiveData()

    fun resultChargeResponse(): LiveData<Resource<Any>> = resultCharge
    fun chargePaypal(orderId : String, planId : String){
        // Loading is posted before the coroutine starts, so observers see it even when the offline
        // check fails straight away.
        resultCharge.postValue(Resource.onLoading())
        viewModelScope.launch(postErrorTo(resultCharge)) {
            if (!networkHelper.isNetworkConnected()){
                // When offline, code 101 is posted and no request is sent.
                resultCharge.postValue(Resource.onError(101, null))
                return@launch
            }
            // orderId is sent as "subscription_id" and planId as "plan_id".
            val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("subscription_id",orderId)
                .addFormDataPart("plan_id",planId)
                .build()
            val result = requestAuthRepository.charge(body)
            // A 2xx response with a null body posts -500, which differs from the 500 posted for a
            // non-2xx status. A non-null body posts its data with code 200 and an empty message.
            if (result.isSuccessful){
                result.body()?.run {
                    resultCharge.postValue(Resource.onSuccess(200,"",data)) }?: kotlin.run {
                    resultCharge.postValue(Resource.onError(-500, null)) }
            }else{
                resultCharge.postValue(Resource.onError(500, null))
            }
        }
    }
}
