/*
 * Loads live channels, channels for one country, one channel's details and the country list, and
 * publishes each result in its own LiveData. Each fetch runs in viewModelScope and follows the
 * same path. It checks the network first and posts code 101 when offline. It then calls
 * RequestNoAuthRepository and posts the body's data with code 200 on success. A successful
 * response with no body posts -500, and any unsuccessful response posts 500. Screens observe the
 * read-only getters and start loads with the get methods in any order, because no two loads share
 * state.
 */
package com.ae.aesporttv.ui.live

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ae.aesporttv.base.BaseViewModel
import com.ae.aesporttv.base.domain.repository.RequestNoAuthRepository
import com.ae.aesporttv.base.domain.response.Country
import com.ae.aesporttv.base.domain.response.LiveChannel
import com.ae.aesporttv.base.domain.utils.NetworkHelper
import com.ae.aesporttv.base.domain.utils.Resource
import kotlinx.coroutines.launch

class LiveViewModel(
    private val requestNoAuthRepository: RequestNoAuthRepository,
    private val networkHelper: NetworkHelper
) : BaseViewModel() {
    /**
     * Each stream is mutable only in this class and is handed out as plain LiveData, so only the
     * fetch methods below can post to it.
     */
    private val resultModelListChannel = MutableLiveData<Resource<List<LiveChannel>>>()
    private val resultModelListChannelByCountry = MutableLiveData<Resource<List<LiveChannel>>>()
    private val resultModelChannel = MutableLiveData<Resource<LiveChannel>>()
    private val resultModelListCountry = MutableLiveData<Resource<List<Country>>>()

    fun resultModelListChannelResponse(): LiveData<Resource<List<LiveChannel>>> {
        return resultModelListChannel
    }

    fun resultModelChannelResponse(): LiveData<Resource<LiveChannel>> {
        return resultModelChannel
    }

    fun resultModelListCountryResponse(): LiveData<Resource<List<Country>>> {
        return resultModelListCountry
    }

    fun resultModelListChannelByCountryResponse(): LiveData<Resource<List<LiveChannel>>> {
        return resultModelListChannelByCountry
    }

    fun getListChannel() {
        // The coroutine context comes from postErrorTo with the same LiveData that this method
        // posts to, so whatever that helper sets up applies to this stream.
        viewModelScope.launch(postErrorTo(resultModelListChannel)) {
            // Returns before any request is made, so an offline call leaves code 101 as the latest
            // value.
            if (!networkHelper.isNetworkConnected()) {
                resultModelListChannel.postValue(Resource.onError(101, null))
                return@launch
            }
            val response = requestNoAuthRepository.getListChannel()
            if (response.isSuccessful) {
                // A missing body on a successful response posts -500, which keeps it apart from
                // the 500 posted for a failed status.
                response.body()?.let {
                    resultModelListChannel.postValue(
                        Resource.onSuccess(
                            200, "", it.data
                        )
                    )
                } ?: resultModelListChannel.postValue(Resource.onError(-500, null))
            } else {
                // Every unsuccessful status is reported as 500, so the real HTTP code is not
                // passed on to observers.
                resultModelListChannel.postValue(Resource.onError(500, null))
            }
        }
    }

    fun getListChannelByCountry(countryId: Int) {
        viewModelScope.launch(postErrorTo(resultModelListChannelByCountry)) {
            if (!networkHelper.isNetworkConnected()) {
                resultModelListChannelByCountry.postValue(Resource.onError(101, null))
                return@launch
            }
            // The map has a single key; a countryId of 3 gives {"country_id": 3}.
            val param = mutableMapOf<String, Any>()
            param["country_id"] = countryId
            val response = requestNoAuthRepository.getListChannelByCountry(param)
            if (response.isSuccessful) {
                response.body()?.let {
                    resultModelListChannelByCountry.postValue(
                        Resource.onSuccess(
                            200, "", it.data
                        )
                    )
                } ?: resultModelListChannelByCountry.postValue(Resource.onError(-500, null))
            } else {
                resultModelListChannelByCountry.postValue(Resource.onError(500, null))
            }
        }
    }

    fun getChannelDetail(channelId: Int) {
        // Only this fetch posts a loading state, and it does so before the coroutine starts, so
        // observers can show progress during the network check and the request.
        resultModelChannel.postValue(Resource.onLoading())
        viewModelScope.launch(postErrorTo(resultModelChannel)) {
            if (!networkHelper.isNetworkConnected()) {
                resultModelChannel.postValue(Resource.onError(101, null))
                return@launch
            }
            val response = requestNoAuthRepository.getChannelDetail(channelId)
            if (response.isSuccessful) {
                response.body()?.let {
                    resultModelChannel.postValue(
                        Resource.onSuccess(
                            200, "", it.data
                        )
                    )
                } ?: resultModelChannel.postValue(Resource.onError(-500, null))
            } else {
                resultModelChannel.postValue(Resource.onError(500, null))
            }
        }
    }

    fun getListCountry() {
        viewModelScope.launch(postErrorTo(resultModelListCountry)) {
            if (!networkHelper.isNetworkConnected()) {
                resultModelListCountry.postValue(Resource.onError(101, null))
                return@launch
            }
            // Posts to resultModelListCountry, which screens read through
            // resultModelListCountryResponse.
            val response = requestNoAuthRepository.getCountry()
            if (response.isSuccessful) {
                response.body()?.let {
                    resultModelListCountry.postValue(
                        Resource.onSuccess(
                            200, "", it.data
                        )
                    )
                } ?: resultModelListCountry.postValue(Resource.onError(-500, null))
            } else {
                resultModelListCountry.postValue(Resource.onError(500, null))
            }
        }
    }

}
