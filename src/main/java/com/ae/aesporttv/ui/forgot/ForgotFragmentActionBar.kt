/*
 * Frames the password-reset screen. The base class supplies a layout with a toolbar; this class
 * sets up that toolbar and places ForgotFragment inside it, passing on its own arguments. The left
 * button finishes the whole activity instead of popping a fragment. Every back press is reported
 * as not consumed.
 */
package com.ae.aesporttv.ui.forgot

import android.os.Bundle
import android.view.View
import com.ae.aesporttv.R
import com.ae.aesporttv.base.BackpressConsumable
import com.ae.aesporttv.base.BaseActionBarFragment

class ForgotFragmentActionBar : BaseActionBarFragment(), BackpressConsumable {

    /**
     * Hosts the inner ForgotFragment in view_main_content.
     */
    override fun contentLayoutRes() = R.layout.fragment_single_content

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbars()
        // A recreated activity restores the inner fragment with its input, so it is added only once.
        if (savedInstanceState == null) childFragmentManager.beginTransaction()
            .replace(R.id.view_main_content, ForgotFragment.newInstance(arguments ?: Bundle()))
            .commit()
    }

    override fun onBackPressConsumed() = false

    private fun setupToolbars() {
        binding.toolbar.leftButton(R.drawable.ic_left_arrow)
        binding.toolbar.setLeftButtonClickListener { activity?.finish() }
        binding.toolbar.setBackgroundToolbarColor(R.color.color_bg_navigation_default)
        binding.toolbar.showLogo(true)
    }

    companion object {
        /**
         * The bundle becomes the arguments, which onViewCreated hands to ForgotFragment.
         */
        fun newInstance(params: Bundle) = ForgotFragmentActionBar().apply {
            arguments = params
        }
    }
}
