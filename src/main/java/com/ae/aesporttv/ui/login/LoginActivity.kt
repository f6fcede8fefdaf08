/*
 * Hosts the login screen as a single fragment and passes it the launching intent's extras, or an
 * empty bundle when there are none.
 */
package com.ae.aesporttv.ui.login

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ae.aesporttv.base.BaseSingleFragmentActivity

class LoginActivity : BaseSingleFragmentActivity() {


    override fun createFragment(startupOption: Bundle): Fragment {
        return LoginFragmentActionBar.newInstance(startupOption)
    }

    override fun startupOptions(): Bundle {
        return intent.extras ?: Bundle()
    }

}
