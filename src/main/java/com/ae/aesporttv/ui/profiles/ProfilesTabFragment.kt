/*
 * Builds the profile screen as a two-page pager with a tab strip: page 0 shows the profile and
 * page 1 its transactions. Both pages are created with this fragment's arguments. The pager uses
 * the child fragment manager, so both pages live inside this fragment and are restored with it.
 * After the tab strip is linked to the pager, each tab gets a custom view whose title colour
 * follows the selected state.
 */
package com.ae.aesporttv.ui.profiles

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.ae.aesporttv.R
import com.ae.aesporttv.databinding.CustomTabLayoutBinding
import com.ae.aesporttv.widget.CountSpecificPager
import com.google.android.material.tabs.TabLayout

/**
 * The profile screen's two tabs: the profile itself and its transactions.
 */
class ProfilesTabFragment : Fragment() {

    companion object {
        private val TAB_TITLES = arrayOf("Profiles", "Transactions")

        /**
         * Creates new instance of this fragment
         */
        fun newInstance(params: Bundle): ProfilesTabFragment {
            val fragment = ProfilesTabFragment()
            fragment.arguments = params
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_profiles_tab, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, the pages get an empty bundle rather than null.
        val params = arguments ?: Bundle()
        val viewPager = view.findViewById<ViewPager>(R.id.viewPager)
        val tabLayout = view.findViewById<TabLayout>(R.id.tabLayout)

        // The page count comes from TAB_TITLES, so adding a title also needs a matching branch in
        // getItem. With the current code, every position other than 0 gets the transactions page.
        viewPager.adapter = object : CountSpecificPager(childFragmentManager, TAB_TITLES.size) {
            override fun getItem(position: Int): Fragment {
                return if (position == 0) ProfilesFragment.newInstance(params)
                else ProfilesTransactionFragment.newInstance(params)
            }
        }
        // This rebuilds the tabs from the pager, so the custom views must be set afterwards or
        // they would be replaced.
        tabLayout.setupWithViewPager(viewPager)

        // The selected tab's title takes the active navigation colour.
        val titleColors = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
            intArrayOf(
                ResourcesCompat.getColor(resources, R.color.color_title_navigation_active, null),
                ResourcesCompat.getColor(resources, R.color.md_white_1000, null)
            )
        )
        // Tab i matches TAB_TITLES[i] and page i. If getTabAt returns null, that tab keeps its
        // default view.
        TAB_TITLES.forEachIndexed { index, title ->
            val tabBinding = CustomTabLayoutBinding.inflate(layoutInflater)
            tabBinding.tvTabItem.text = title
            tabBinding.tvTabItem.setTextColor(titleColors)
            tabLayout.getTabAt(index)?.customView = tabBinding.root
        }
    }
}
