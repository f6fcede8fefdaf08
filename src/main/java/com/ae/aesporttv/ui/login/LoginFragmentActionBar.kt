/*
 * Wraps the login form in a toolbar screen. It inflates a single-content layout, sets up a back
 * arrow, background colour and logo, and places LoginFragment into the content container with the
 * arguments this fragment was created with.
 */
package com.ae.aesporttv.ui.login

import android.os.Bundle
import android.view.View
import com.ae.aesporttv.R
import com.ae.aesporttv.base.BackpressConsumable
import com.ae.aesporttv.base.BaseActionBarFragment

class LoginFragmentActionBar : BaseActionBarFragment(), BackpressConsumable {

    companion object {
        /**
         * The bundle is kept as fragment arguments, so it survives recreation and is handed on to
         * LoginFragment in onViewCreated.
         */
        fun newInstance(params: Bundle): LoginFragmentActionBar {
            val fragment = LoginFragmentActionBar()
            fragment.arguments = params
            return fragment
        }
    }

    override fun contentLayoutRes(): Int {
        return R.layout.fragment_single_content
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbars()
        // A recreated activity restores the inner fragment with its input, so it is added only once.
        if (savedInstanceState == null) childFragmentManager.beginTransaction()
            .replace(R.id.view_main_content, LoginFragment.newInstance(arguments ?: Bundle()))
            .commit()
    }

    private fun setupToolbars() {
        binding.toolbar
            .leftButton(R.drawable.ic_left_arrow)
        // The arrow finishes the whole hosting activity instead of popping a back-stack entry.
        binding.toolbar.setLeftButtonClickListener {
            activity?.finish()
        }

        binding.toolbar.setBackgroundToolbarColor(R.color.color_bg_navigation_default)
        binding.toolbar.showLogo(true)

    }

    /**
     * This always returns false, so this screen never claims the back press for itself.
     */
    override fun onBackPressConsumed(): Boolean {
       return false
    }
}
