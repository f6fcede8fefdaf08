/*
 * Loads the user's profile and transaction list from an authenticated repository and exposes each
 * as read-only LiveData wrapping a Resource. Both loaders take the same path: optionally post a
 * loading state, then inside viewModelScope check connectivity, call the repository and post a
 * success or an error code. The launch also receives postErrorTo with the matching LiveData, so
 * that holder is handed to the base class for failures inside the block. postValue is used
 * throughout, so results can come from any thread, and observers see only the latest pending
 * value.
 */
package com.ae.aesporttv.ui.profiles

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ae.aesporttv.base.BaseViewModel
import com.ae.aesporttv.base.domain.repository.RequestAuthRepository
import com.ae.aesporttv.base.domain.response.Profiles
import com.ae.aesporttv.base.domain.response.TransactionResponse
import com.ae.aesporttv.base.domain.utils.NetworkHelper
import com.ae.aesporttv.base.domain.utils.Resource
import kotlinx.coroutines.launch

class ProfilesViewModel constructor(
    private val requestAuthRepository: RequestAuthRepository,
    private val networkHelper: NetworkHelper,
) : BaseViewModel() {

    private val resultProfiles = MutableLiveData<Resource<Profiles>>()

    fun resultProfilesResponse(): LiveData<Resource<Profiles>> {
        return resultProfiles
    }

    private val resultTransaction = MutableLiveData<Resource<List<TransactionResponse>>>()

    fun resultTransactionResponse(): LiveData<Resource<List<TransactionResponse>>> {
        return resultTransaction
    }

    /**
     * Passing false skips the LOADING state, so a caller can refresh without showing a loader.
     */
    fun getProfiles(isLoading: Boolean = true) {
        if (isLoading)
            resultProfiles.postValue(Resource.onLoading())

        viewModelScope.launch(postErrorTo(resultProfiles)) {
            // No network connection
            if (!networkHelper.isNetworkConnected()) {
                // Code 101 means no connectivity, and no request is made.
                resultProfiles.postValue(Resource.onError(101, null))
                return@launch
            }

            // Get response if success else get response if failed
            val response = requestAuthRepository.getProfiles()
            // A successful response whose body is null skips the let block and falls through to
            // the -500 error below.
            if (response.isSuccessful) {

                // Get response body is not null
                response.body()?.let {
                    resultProfiles.postValue(Resource.onSuccess(200, "", it.data))
                    return@launch
                }

            } else {
                // Every unsuccessful response becomes 500 whatever the server sent; for example, a
                // 401 is reported as 500.
                resultProfiles.postValue(Resource.onError(500, null))
                return@launch
            }

            // Other failed
            resultProfiles.postValue(Resource.onError(-500, null))
        }
    }

    /**
     * Same flow and error codes as getProfiles, but it fills the transaction list that
     * ProfilesTransactionFragment observes.
     */
    fun getTransaction(isLoading: Boolean = true) {
        if (isLoading)
            resultTransaction.postValue(Resource.onLoading())

        viewModelScope.launch(postErrorTo(resultTransaction)) {
            // No network connection
            if (!networkHelper.isNetworkConnected()) {
                resultTransaction.postValue(Resource.onError(101, null))
                return@launch
            }

            // Get response if success else get response if failed
            val response = requestAuthRepository.getTransactions()
            if (response.isSuccessful) {

                // Get response body is not null
                response.body()?.let {
                    // The body's data field is posted as is, even if null; the fragment turns null
                    // into an empty list.
                    resultTransaction.postValue(Resource.onSuccess(200, "", it.data))
                    return@launch
                }

            } else {
                resultTransaction.postValue(Resource.onError(500, null))
                return@launch
            }

            // Other failed
            resultTransaction.postValue(Resource.onError(-500, null))
        }
    }
}
