/*
 * Asks ConnectivityManager whether a connection is up, through the context given at construction;
 * networkModule passes the application context.
 */
package com.ae.aesporttv.base.domain.utils

import android.content.Context
import android.net.ConnectivityManager

class NetworkHelper(private val context: Context) {

    /**
     * True when the active network is connected. View models post code 101 instead of calling
     * the server when this is false.
     */
    @Suppress("DEPRECATION")
    fun isNetworkConnected(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the safe call gives null, and null == true is false.
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
