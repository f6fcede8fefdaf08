/*
 * Wraps the pricing screen in a toolbar fragment. It sets up the toolbar, then places
 * PricingFragment in its content container and passes on its own arguments, or an empty Bundle. It
 * never consumes back presses.
 */
package com.ae.aesporttv.ui.pricing

import android.os.Bundle
import android.view.View
import com.ae.aesporttv.R
import com.ae.aesporttv.base.BackpressConsumable
import com.ae.aesporttv.base.BaseActionBarFragment

class PackageFragmentActionBar : BaseActionBarFragment(), BackpressConsumable {
    companion object {
        fun newInstance(params: Bundle) =
            PackageFragmentActionBar().apply { arguments = params }
    }

    override fun contentLayoutRes(): Int = R.layout.fragment_single_content

    override fun onBackPressConsumed() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbars()
        // replace swaps out any fragment already in the container, so a second PricingFragment
        // isn't stacked when the view is created again.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.view_main_content,
                PricingFragment.newInstance(arguments ?: Bundle())
            )
            .commit()
    }

    private fun setupToolbars() {
        binding.toolbar.leftButton(R.drawable.ic_left_arrow)
        // The back arrow finishes the whole activity instead of popping fragments. If the fragment
        // is detached, activity is null and nothing happens.
        binding.toolbar.setLeftButtonClickListener{
            activity?.finish()
        }
        binding.toolbar.setBackgroundToolbarColor(R.color.color_bg_navigation_default)
        binding.toolbar.showLogo(true)
    }
}
