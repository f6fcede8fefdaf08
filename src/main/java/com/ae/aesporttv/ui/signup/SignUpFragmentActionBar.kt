package com.ae.aesporttv.ui.signup

import android.os.Bundle
import android.view.View
import com.ae.aesporttv.R
import com.ae.aesporttv.base.BackpressConsumable
import com.ae.aesporttv.base.BaseActionBarFragment

class SignUpFragmentActionBar : BaseActionBarFragment(), BackpressConsumable {

    /**
     * Hosts the inner SignUpFragment in view_main_content.
     */
    override fun contentLayoutRes() = R.layout.fragment_single_content

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbars()
        // Passes this fragment's arguments, or an empty Bundle, on to the inner SignUpFragment. A
        // recreated activity restores the inner fragment with its input, so it is added only once.
        if (savedInstanceState == null) childFragmentManager.beginTransaction()
            .replace(R.id.view_main_content, SignUpFragment.newInstance(arguments ?: Bundle()))
            .commit()
    }

    /**
     * Returns false, so this fragment does not consume back presses.
     */
    override fun onBackPressConsumed() = false

    private fun setupToolbars() {
        binding.toolbar.leftButton(R.drawable.ic_left_arrow)
        // The back arrow closes the whole activity, not just this fragment.
        binding.toolbar.setLeftButtonClickListener { activity?.finish() }
        binding.toolbar.setBackgroundToolbarColor(R.color.color_bg_navigation_default)
        binding.toolbar.showLogo(true)
    }

    companion object {
        fun newInstance(params: Bundle) = SignUpFragmentActionBar().apply {
            arguments = params
        }
    }
}
