/*
 * Hosts one PackageFragmentActionBar and gives it the launching intent's extras as startup
 * arguments, or an empty Bundle when there are none.
 */
package com.ae.aesporttv.ui.pricing

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ae.aesporttv.base.BaseSingleFragmentActivity

class PackageActivity : BaseSingleFragmentActivity() {
    override fun createFragment(startupOption: Bundle): Fragment {
        return PackageFragmentActionBar.newInstance(startupOption)
    }

    override fun startupOptions(): Bundle {
        return intent.extras ?: Bundle()
    }
}
