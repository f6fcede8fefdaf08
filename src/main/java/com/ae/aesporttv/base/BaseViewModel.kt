package com.ae.aesporttv.base

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ae.aesporttv.base.domain.utils.Resource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler

open class BaseViewModel : ViewModel() {

    @Inject lateinit var appContext: Application

    private val disposables = CompositeDisposable()

    /**
     * For a request's coroutine: a call that throws, such as a timeout or a dropped connection,
     * posts 500 (no answer from the server) to [result] instead of crashing the app.
     */
    fun <T> postErrorTo(result: MutableLiveData<Resource<T>>) =
        CoroutineExceptionHandler { _, _ -> result.postValue(Resource.onError(500, null)) }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * Ends every subscription registered through addDisposable when the ViewModel is destroyed.
     */
    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Only statuses 101, 401 and 500 are replaced with fixed text. Any other status returns the
     * given message unchanged.
     */
    fun resolveError(statusCode: Int, message: String): String {
        var error = message
        Log.e("Dev_Error", "$statusCode")

        when (statusCode) {
            101 -> {
                error = "Không có kết nối mạng"
            }
            401 -> {
                error = "Hết phiên làm việc, vui lòng đăng nhập lại"
            }
            500 -> {
                error = "Không thể kết nối tới server."
            }
        }
        return error
    }

}
