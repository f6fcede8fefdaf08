/*
 * Hosts a single fragment built by ForgotFragmentActionBar.newInstance, passing it the launching
 * intent's extras, or an empty Bundle when there are none.
 */
package com.ae.aesporttv.ui.forgot

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ae.aesporttv.base.BaseSingleFragmentActivity

class ForgotActivity : BaseSingleFragmentActivity() {
    override fun createFragment(startupOption: Bundle): Fragment {
        return ForgotFragmentActionBar.newInstance(startupOption)
    }

    override fun startupOptions(): Bundle {
        return intent.extras ?: Bundle()
    }
}
