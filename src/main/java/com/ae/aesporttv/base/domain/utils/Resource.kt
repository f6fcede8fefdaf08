/*
 * Wraps an API call result as a Status, an optional code and message, and the payload; the factory
 * methods fix which fields each status fills.
 */
package com.ae.aesporttv.base.domain.utils

import android.util.Log

data class Resource<out T>(val status: Status, val code: Int?, val message: String?, val data: T?) {

    companion object {

        private const val TAG = "HttpResponse"

        fun <T> onSuccess(code: Int?, msg: String?, data: T): Resource<T> {
            return Resource(Status.SUCCESS, code, msg, data)
        }

        fun <T> onError(code: Int?, msg: String?): Resource<T> {
            Log.e(TAG, "onError ===> code = $code")
            Log.e(TAG, "onError ===> message = $msg")
            // Error results always carry null data, after the code and message are logged.
            return Resource(Status.ERROR, code, msg, null)
        }

        fun <T> onLoading(): Resource<T> {
            // Loading uses code 0, not null.
            return Resource(Status.LOADING, 0, null, null)
        }

    }

}
