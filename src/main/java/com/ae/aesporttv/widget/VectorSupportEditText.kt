/*
 * Edit field that reads up to four compound drawables and optional pixel sizes from its layout
 * attributes and attaches them in start, top, end, bottom order. On Lollipop and newer the
 * drawables come straight from the typed array. On older versions, resource ids are loaded through
 * AppCompatResources, which can inflate vector drawables. Attribute parsing runs once, from the
 * constructor, and drawableCompat can later replace all four drawables from code.
 */
package com.ae.aesporttv.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText
import com.ae.aesporttv.R

open class VectorSupportEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle) :
    AppCompatEditText(context, attrs, defStyleAttr) {

    init {
        initAttrs(context, attrs)
    }

    /**
     * Does nothing when the view is built without attributes, and in that case no typed array is
     * obtained or recycled.
     */
    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val a = context.obtainStyledAttributes(attrs, R.styleable.VectorSupportEditText)

            val start: Drawable?
            val end: Drawable?
            val top: Drawable?
            val bottom: Drawable?

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // An attribute that is not set yields a null drawable, so any of the four may be
                // null from here on.
                start = a.getDrawable(R.styleable.VectorSupportEditText_vsDrawableStart)
                end = a.getDrawable(R.styleable.VectorSupportEditText_vsDrawableEnd)
                top = a.getDrawable(R.styleable.VectorSupportEditText_vsDrawableTop)
                bottom = a.getDrawable(R.styleable.VectorSupportEditText_vsDrawableBottom)
            } else {
                // An id of 0 marks an unset attribute and is turned into a null drawable below.
                val startId = a.getResourceId(R.styleable.VectorSupportEditText_vsDrawableStart, 0)
                val endId = a.getResourceId(R.styleable.VectorSupportEditText_vsDrawableEnd, 0)
                val topId = a.getResourceId(R.styleable.VectorSupportEditText_vsDrawableTop, 0)
                val bottomId = a.getResourceId(R.styleable.VectorSupportEditText_vsDrawableBottom, 0)

                start = if (startId != 0) AppCompatResources.getDrawable(context, startId) else null
                end = if (endId != 0) AppCompatResources.getDrawable(context, endId) else null
                top = if (topId != 0) AppCompatResources.getDrawable(context, topId) else null
                bottom = if (bottomId != 0) AppCompatResources.getDrawable(context, bottomId) else null
            }
            // -1 marks a size attribute that is not set; a set value is a pixel size used for both
            // sides of a square.
            val drawableWidth = a.getDimensionPixelSize(R.styleable.VectorSupportEditText_vsDrawableWidth, -1)
            val drawableHeight =
                a.getDimensionPixelSize(R.styleable.VectorSupportEditText_vsDrawableHeight, -1)
            val drawableStartWidth =
                a.getDimensionPixelSize(R.styleable.VectorSupportEditText_vsDrawableStartWidth, -1)
            val drawableEndWidth =
                a.getDimensionPixelSize(R.styleable.VectorSupportEditText_vsDrawableEndWidth, -1)
            // The start drawable is sized as a square by start width, else height, else width; the
            // end drawable by end width.
            if (drawableWidth != -1 && start != null) {
                start.setBounds(0, 0, drawableWidth, drawableWidth)
            }
            if (drawableHeight != -1 && start != null) {
                start.setBounds(0, 0, drawableHeight, drawableHeight)
            }
            // If a width of 24px and a start width of 32px are both set, the start drawable ends
            // up 32 by 32, because this call runs last.
            if (drawableStartWidth != -1 && start != null) {
                start.setBounds(0, 0, drawableStartWidth, drawableStartWidth)
            }
            if (drawableEndWidth != -1 && end != null) {
                end.setBounds(0, 0, drawableEndWidth, drawableEndWidth)
            }
            // Once any size is given, bounds are set by hand. Top and bottom drawables are never
            // reached by a size attribute, so they depend on the intrinsic fallback below.
            if (drawableWidth != -1 || drawableHeight != -1
                || drawableStartWidth != -1 || drawableEndWidth != -1
            ) {
                // Drawables that no size attribute reached take their intrinsic size.
                listOf(start, top, end, bottom).forEach { if (it != null && it.bounds.isEmpty) it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight) }
                // The relative setter keeps the bounds already set on each drawable instead of
                // measuring them again.
                setCompoundDrawablesRelative(start, top, end, bottom)
            } else {
                // With no size attribute, each drawable takes its intrinsic width and height.
                setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
            }

            // Returns the typed array for reuse, so no reads from it may follow this call.
            a.recycle()
        }
    }

    /**
     * A resource of 0 leaves that side empty. Every side is replaced, each at intrinsic size, so
     * any square sizes set from layout attributes are lost.
     */
    fun drawableCompat(
        @DrawableRes startDrawableRes: Int = 0,
        @DrawableRes topDrawableRes: Int = 0,
        @DrawableRes endDrawableRes: Int = 0,
        @DrawableRes bottomDrawableRes: Int = 0,
    ) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (startDrawableRes != 0) AppCompatResources.getDrawable(context, startDrawableRes) else null,
            if (topDrawableRes != 0) AppCompatResources.getDrawable(context, topDrawableRes) else null,
            if (endDrawableRes != 0) AppCompatResources.getDrawable(context, endDrawableRes) else null,
            if (bottomDrawableRes != 0) AppCompatResources.getDrawable(context, bottomDrawableRes) else null,
        )
    }
}
