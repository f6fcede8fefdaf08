/*
 * Turns this ConstraintLayout into a reusable toolbar by inflating ContentToolbarBinding into it
 * and exposing setters for the title, background, divider, logo, a left button and several
 * right-side slots. Each image slot pairs a visibility toggle and drawable with a numeric badge
 * that shows only when its count is above zero. Click handling is attached separately through the
 * set...ClickListener methods, and the get... methods return the same clickable views. Every
 * setter reads binding, so none may run before init has inflated the layout.
 */
package com.ae.aesporttv.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import com.ae.aesporttv.R
import com.ae.aesporttv.databinding.ContentToolbarBinding
import com.bumptech.glide.Glide

class AppToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Backing field for the inflated layout, assigned once in init before any setter can be
     * called.
     */
    private var _binding: ContentToolbarBinding? = null
    /**
     * Unwraps _binding with !!, which would throw NullPointerException if read before init
     * assigned it.
     */
    private val binding get() = _binding!!

    init {
        // Passing this as the parent makes the layout's views children of this ConstraintLayout
        // itself.
        _binding = ContentToolbarBinding.inflate(LayoutInflater.from(context), this)
        // The bottom divider starts hidden, so callers opt in with showDivider(true).
        showDivider(false)
    }

    fun setCustomTitle(title: CharSequence) {
        binding.viewToolbarTitle.text = title
    }

    /**
     * Resolves the color resource id to a concrete color at call time; with no argument the title
     * uses R.color.md_black_1000.
     */
    fun setTitleColor(@ColorRes color: Int = R.color.md_black_1000) {
        binding.viewToolbarTitle.setTextColor(resources.getColor(color))
    }

    fun getTitleView() = binding.viewToolbarTitle

    /**
     * GONE rather than INVISIBLE, so a hidden divider takes no space in the layout.
     */
    fun showDivider(isShow: Boolean) {
        binding.viewDividerToolbarBottom.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun showLogo(isShow: Boolean) {
        binding.viewLogoToolbar.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun setBackgroundToolbarColor(@ColorRes color: Int = R.color.md_white_1000) {
        binding.viewToolbar.setBackgroundColor(resources.getColor(color))
    }

    /**
     * Shows viewBackgroundToolbar with the given drawable; no method in this class hides it again.
     */
    fun setBackgroundToolbarDrawable(@DrawableRes icon: Int = R.color.md_white_1000) {
        binding.viewBackgroundToolbar.setImageDrawable(AppCompatResources.getDrawable(context, icon))
        binding.viewBackgroundToolbar.visibility = View.VISIBLE
    }

    /**
     * Switches the right side to text mode: viewOptionEnd5 is shown while viewOptionEnd and
     * viewOptionEnd2 are hidden, until rightButton or rightButton2 shows them again.
     */
    fun setRightButtonText(title: CharSequence, @ColorRes color: Int = R.color.md_white_1000) {
        binding.viewTextRight.text = title
        binding.viewTextRight.setTextColor(resources.getColor(color))
        binding.viewOptionEnd2.visibility = View.GONE
        binding.viewOptionEnd.visibility = View.GONE
        binding.viewOptionEnd5.visibility = View.VISIBLE
    }

    /**
     * The listener is attached to viewOptionEnd5, the slot setRightButtonText shows, not to
     * viewTextRight.
     */
    fun setRightButtonTextClickListener(listener: (View) -> Unit) {
        binding.viewOptionEnd5.setOnClickListener(listener)
    }

    /**
     * An icon of 0 hides the left slot and clears both its image and click listener; any other id
     * shows the slot with that drawable and keeps the listener from setLeftButtonClickListener.
     * The badge is independent of the icon: count 3 shows "3" in tvUnreadCountLeft, while 0 or a
     * negative count hides it.
     */
    fun leftButton(@DrawableRes icon: Int = R.drawable.ic_left_arrow, count: Int = 0) {
        if (icon == 0){
            binding.viewOptionLeft.visibility = View.GONE
            binding.viewToolbarStart.setOnClickListener(null)
            binding.viewToolbarStart.setImageDrawable(null)
        } else{
            binding.viewOptionLeft.visibility = View.VISIBLE
            binding.viewToolbarStart.setImageDrawable(AppCompatResources.getDrawable(context, icon))
        }

        if (count > 0){
            binding.tvUnreadCountLeft.visibility = View.VISIBLE
            binding.tvUnreadCountLeft.text = count.toString()
        } else {
            binding.tvUnreadCountLeft.visibility = View.GONE
        }
    }

    fun setLeftButtonClickListener(listener: (View) -> Unit) {
        binding.viewToolbarStart.setOnClickListener(listener)
    }

    /**
     * Returns the view viewToolbarStart itself rather than a listener.
     */
    fun getLeftButtonClickListener(): View = binding.viewToolbarStart

    fun setRightButtonClickListener(listener: (View) -> Unit) {
        binding.viewOptionEnd.setOnClickListener(listener)
    }

    fun getRightButtonClickListener(): View = binding.viewOptionEnd

    fun setRight2ButtonClickListener(listener: (View) -> Unit) {
        binding.viewOptionEnd2.setOnClickListener(listener)
    }

    fun getRight2ButtonClickListener(): View = binding.viewOptionEnd2

    fun setRight3ButtonClickListener(listener: (View) -> Unit) {
        binding.viewOptionEnd3.setOnClickListener(listener)
    }

    fun getRight3ButtonClickListener(): View = binding.viewOptionEnd3

    fun setRight4ButtonClickListener(listener: (View) -> Unit) {
        binding.viewOptionEnd4.setOnClickListener(listener)
    }

    fun getRight4ButtonClickListener(): View = binding.viewOptionEnd4

    /**
     * Both branches show viewOptionEnd, and an icon of 0 also drops its click listener; the icon
     * is then loaded into viewToolbarEnd through Glide. The badge follows the left button's rule:
     * count 5 shows "5", count 0 hides tvUnreadCount.
     */
    fun rightButton(@DrawableRes icon : Int, count: Int = 0) {
        if (icon == 0){
            binding.viewOptionEnd.visibility = View.VISIBLE
            binding.viewOptionEnd.setOnClickListener(null)
        } else{
            binding.viewOptionEnd.visibility = View.VISIBLE
        }
        Glide.with(context).load(icon).into(binding.viewToolbarEnd)

        if (count > 0){
            binding.tvUnreadCount.visibility = View.VISIBLE
            binding.tvUnreadCount.text = count.toString()
        } else {
            binding.tvUnreadCount.visibility = View.GONE
        }
    }

    /**
     * Same steps as rightButton, applied to viewOptionEnd2, viewToolbarEnd2 and tvUnreadCount2.
     */
    fun rightButton2(@DrawableRes icon : Int, count: Int = 0) {
        if (icon == 0){
            binding.viewOptionEnd2.visibility = View.VISIBLE
            binding.viewOptionEnd2.setOnClickListener(null)
        } else{
            binding.viewOptionEnd2.visibility = View.VISIBLE
        }
        Glide.with(context).load(icon).into(binding.viewToolbarEnd2)

        if (count > 0){
            binding.tvUnreadCount2.visibility = View.VISIBLE
            binding.tvUnreadCount2.text = count.toString()
        } else {
            binding.tvUnreadCount2.visibility = View.GONE
        }
    }

    /**
     * Same steps as rightButton, applied to viewOptionEnd3, viewToolbarEnd3 and tvUnreadCount3.
     */
    fun rightButton3(@DrawableRes icon : Int, count: Int = 0) {
        if (icon == 0){
            binding.viewOptionEnd3.visibility = View.VISIBLE
            binding.viewOptionEnd3.setOnClickListener(null)
        } else{
            binding.viewOptionEnd3.visibility = View.VISIBLE
        }
        Glide.with(context).load(icon).into(binding.viewToolbarEnd3)

        if (count > 0){
            binding.tvUnreadCount3.visibility = View.VISIBLE
            binding.tvUnreadCount3.text = count.toString()
        } else {
            binding.tvUnreadCount3.visibility = View.GONE
        }
    }

    /**
     * Same steps as rightButton, applied to viewOptionEnd4, viewToolbarEnd4 and tvUnreadCount4.
     */
    fun rightButton4(@DrawableRes icon : Int, count: Int = 0) {
        if (icon == 0){
            binding.viewOptionEnd4.visibility = View.VISIBLE
            binding.viewOptionEnd4.setOnClickListener(null)
        } else{
            binding.viewOptionEnd4.visibility = View.VISIBLE
        }
        Glide.with(context).load(icon).into(binding.viewToolbarEnd4)

        if (count > 0){
            binding.tvUnreadCount4.visibility = View.VISIBLE
            binding.tvUnreadCount4.text = count.toString()
        } else {
            binding.tvUnreadCount4.visibility = View.GONE
        }
    }
}
