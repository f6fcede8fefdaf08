/*
 * Hosts one fragment in a layout holding only a fragment container. On first creation it builds
 * the fragment from startupOptions and places it in fragment_container. After recreation the
 * fragment manager restores the saved fragment, so this code neither rebuilds it nor sets
 * currentFragment.
 */
package com.ae.aesporttv.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.ae.aesporttv.R
import com.ae.aesporttv.databinding.ActivityEmptyBinding

abstract class BaseSingleFragmentActivity : BaseActivity<ActivityEmptyBinding>() {

    protected var currentFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            currentFragment = createFragment(startupOptions())
            replaceFragmentInActivity(currentFragment!!, R.id.fragment_container)
        }
    }

    open fun startupOptions() : Bundle { return Bundle() }

    abstract fun createFragment(startupOption: Bundle): Fragment

    override fun inflateLayout(layoutInflater: LayoutInflater): ActivityEmptyBinding {
        return ActivityEmptyBinding.inflate(layoutInflater)
    }
}
