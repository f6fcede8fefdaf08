/*
 * Base for screens made of a fixed toolbar layout with a subclass's content layout inflated
 * beneath it. inflateLayout attaches the content layout to binding.content, so the returned
 * binding covers both.
 */
package com.ae.aesporttv.base

import android.view.LayoutInflater
import com.ae.aesporttv.databinding.FragmentBaseActionbarBinding

/**
 * A toolbar above a content area. Subclasses name the content layout, and their child fragment
 * goes into its view_main_content.
 */
abstract class BaseActionBarFragment : BaseFragment<FragmentBaseActionbarBinding>() {

    abstract fun contentLayoutRes(): Int

    override fun inflateLayout(layoutInflater: LayoutInflater): FragmentBaseActionbarBinding {
        val binding = FragmentBaseActionbarBinding.inflate(layoutInflater)
        layoutInflater.inflate(contentLayoutRes(), binding.content, true)
        return binding
    }
}
