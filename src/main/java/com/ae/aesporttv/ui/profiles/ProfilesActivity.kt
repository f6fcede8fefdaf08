/*
 * Hosts ProfilesFragmentActionBar as its only fragment and hands it the launching intent's extras,
 * or an empty Bundle when there are none.
 */
package com.ae.aesporttv.ui.profiles

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.ae.aesporttv.base.BaseSingleFragmentActivity

class ProfilesActivity : BaseSingleFragmentActivity() {
    override fun createFragment(startupOption: Bundle): Fragment {
        return ProfilesFragmentActionBar.newInstance(startupOption)
    }

    override fun startupOptions(): Bundle {
        return intent.extras ?: Bundle()
    }
}
