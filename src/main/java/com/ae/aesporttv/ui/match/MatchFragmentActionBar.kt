/*
 * Wraps the match screen in an action-bar layout. Once the view exists, it styles the toolbar,
 * whose left arrow finishes the host activity, and places a MatchFragment built from the same
 * arguments into the content container.
 */
package com.ae.aesporttv.ui.match

import android.os.Bundle
import android.view.View
import com.ae.aesporttv.R
import com.ae.aesporttv.base.BackpressConsumable
import com.ae.aesporttv.base.BaseActionBarFragment

class MatchFragmentActionBar : BaseActionBarFragment(), BackpressConsumable {

    companion object {
        fun newInstance(params: Bundle): MatchFragmentActionBar {
            val fragment = MatchFragmentActionBar()
            fragment.arguments = params
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbars()

        // The replace call means a recreated view swaps in a fresh MatchFragment rather than
        // stacking another one. Missing arguments fall back to an empty Bundle.
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.view_main_content,
                MatchFragment.newInstance(arguments ?: Bundle())
            )
            .commit()
    }

    private fun setupToolbars() {
        binding.toolbar.apply {
            leftButton(R.drawable.ic_left_arrow)
            setLeftButtonClickListener {
                activity?.finish()
            }

            setBackgroundToolbarColor(R.color.color_bg_navigation_default)
            showLogo(true)
        }
    }

    override fun contentLayoutRes(): Int = R.layout.fragment_single_content

    override fun onBackPressConsumed(): Boolean {
        return false
    }
}
