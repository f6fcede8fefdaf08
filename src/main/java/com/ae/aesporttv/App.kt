/*
 * Application class that stores itself as the process-wide context and starts Koin with the view
 * model and network modules. ContextStatic is assigned first, because UserDataManager reads its
 * preferences through it.
 */
package com.ae.aesporttv

import android.app.Application
import com.ae.aesporttv.base.common.ContextStatic
import com.ae.aesporttv.base.domain.module.networkModule
import com.ae.aesporttv.base.domain.module.viewModelModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        ContextStatic.context = this
        // Koin is global to the process; a new Application in the same process (as under
        // Robolectric) replaces the previous graph instead of failing to start.
        stopKoin()
        startKoin {
            androidContext(this@App)
            modules(listOf(viewModelModule, networkModule))
        }
    }
}
