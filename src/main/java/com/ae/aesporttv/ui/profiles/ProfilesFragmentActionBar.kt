/*
 * Wraps the profile screen in a toolbar frame. It inflates a single-content layout, sets up a
 * toolbar whose left arrow closes the host activity, and puts ProfilesTabFragment into the content
 * container. The fragment's own arguments are passed unchanged to that child, or an empty Bundle
 * when none were set.
 */
package com.ae.aesporttv.ui.profiles

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.ae.aesporttv.R
import com.ae.aesporttv.base.BackpressConsumable
import com.ae.aesporttv.base.BaseActionBarFragment

class ProfilesFragmentActionBar : BaseActionBarFragment(), BackpressConsumable {

    override fun contentLayoutRes(): Int {
        return R.layout.fragment_single_content
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbars()
        val profilesFragment: Fragment =
            ProfilesTabFragment.newInstance(arguments ?: Bundle())

        // Using replace rather than add means that when the view is recreated, any child already
        // restored into view_main_content is swapped out instead of a second copy being stacked on
        // top.
        childFragmentManager.beginTransaction()
            .replace(R.id.view_main_content, profilesFragment).commit()
    }


    private fun setupToolbars() = binding.run {
        val toolbar = this.toolbar
        toolbar.leftButton(R.drawable.ic_left_arrow)
        // Finishing the activity closes the whole profile screen rather than popping the child
        // fragment.
        toolbar.setLeftButtonClickListener {
            activity?.finish()
        }
        toolbar.setBackgroundToolbarColor(R.color.color_bg_navigation_default)
        toolbar.showLogo(true)
    }


    override fun onBackPressConsumed(): Boolean {
        return false
    }

    companion object {
        /**
         * Creates new instance of this fragment
         */
        fun newInstance(params: Bundle): ProfilesFragmentActionBar {
            val fragment = ProfilesFragmentActionBar()
            fragment.arguments = params
            return fragment
        }
    }
}
