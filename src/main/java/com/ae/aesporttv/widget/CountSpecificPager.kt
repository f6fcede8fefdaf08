/*
 * Subclasses supply only getItem. The page count is fixed at construction, so a pager built with 2
 * asks getItem for positions 0 and 1.
 */
package com.ae.aesporttv.widget

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pager adapter with a fixed number of pages; subclasses create each page in getItem.
 */
abstract class CountSpecificPager(fm: FragmentManager, private val count: Int) :
    FragmentPagerAdapter(fm) {

    override fun getCount(): Int = count
}
