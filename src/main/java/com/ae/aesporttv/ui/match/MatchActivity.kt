/*
 * Hosts the match screen as a single fragment built from the intent extras, and intercepts back:
 * while the shared view model reports full screen, back asks it to exit full screen instead of
 * closing the activity.
 */
package com.ae.aesporttv.ui.match

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ae.aesporttv.base.BaseSingleFragmentActivity
import com.ae.aesporttv.base.extensions.appViewModel

class MatchActivity : BaseSingleFragmentActivity() {

    private val matchViewModel: MatchViewModel by appViewModel(this)

    private var isFullScreen: Boolean = false

    override fun createFragment(startupOption: Bundle): Fragment = MatchFragmentActionBar.newInstance(startupOption)
    override fun startupOptions(): Bundle {
        return intent.extras ?: Bundle()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Caches the latest full-screen flag so onBackPressed can decide at once; it stays false
        // until the view model posts a value.
        matchViewModel.isFullScreenListener().observe(this) {
            isFullScreen = it
        }

    }

    override fun onBackPressed() {
        if (isFullScreen) {
            matchViewModel.onClickExitFullScreenFromBackPressed()
         }
         else {
            super.onBackPressed()
        }
    }
}
