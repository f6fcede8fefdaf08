/*
 * Hosts the sign-up screen, handing the launching intent's extras, or an empty Bundle when there
 * are none, to SignUpFragmentActionBar as its arguments.
 */
package com.ae.aesporttv.ui.signup

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ae.aesporttv.base.BaseSingleFragmentActivity

class SignUpActivity : BaseSingleFragmentActivity() {

    override fun startupOptions(): Bundle {
        return intent.extras ?: Bundle()
    }

    override fun createFragment(startupOption: Bundle): Fragment {
        return SignUpFragmentActionBar.newInstance(startupOption)
    }

}
