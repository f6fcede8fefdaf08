/*
 * Process-wide holder for a Context; it stays null until the application's onCreate assigns it.
 */
package com.ae.aesporttv.base.common

import android.content.Context

/**
 * The application context, set once by the application class. Code without a context of its own
 * (UserDataManager, AppAuthenticator) reads it from here.
 */
object ContextStatic {
    var context: Context? = null
}
