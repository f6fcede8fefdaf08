/*
 * Lets layouts set compound drawables, including vector ones, and their sizes through custom
 * attributes, which are applied once during construction. initAttrs reads four drawables and four
 * sizes, sizes the drawables that a size attribute reaches and gives the rest their intrinsic
 * size. It then installs all four in start, top, end, bottom order, relative to the layout
 * direction. Nothing is read again later, so any change after construction goes through the normal
 * TextView calls.
 */
package com.ae.aesporttv.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import com.ae.aesporttv.R

/**
 * The TextView sibling of VectorSupportEditText: reads the same styleable attributes and sets the
 * compound drawables the same way.
 */
open class VectorSupportTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        initAttrs(context, attrs)
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        // A view built in code has no attribute set, so it gets no compound drawables here.
        attrs?.let {
            val a = context.obtainStyledAttributes(attrs, R.styleable.VectorSupportEditText)

            val start: Drawable?
            val end: Drawable?
            val top: Drawable?
            val bottom: Drawable?

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                start = a.getDrawable(R.styleable.VectorSupportEditText_vsDrawableStart)
                end = a.getDrawable(R.styleable.VectorSupportEditText_vsDrawableEnd)
                top = a.getDrawable(R.styleable.VectorSupportEditText_vsDrawableTop)
                bottom = a.getDrawable(R.styleable.VectorSupportEditText_vsDrawableBottom)
            } else {
                // On these versions the drawables are loaded by id through AppCompatResources,
                // which can inflate vector resources there. Id 0 means the attribute is absent.
                val startId = a.getResourceId(R.styleable.VectorSupportEditText_vsDrawableStart, 0)
                val endId = a.getResourceId(R.styleable.VectorSupportEditText_vsDrawableEnd, 0)
                val topId = a.getResourceId(R.styleable.VectorSupportEditText_vsDrawableTop, 0)
                val bottomId = a.getResourceId(R.styleable.VectorSupportEditText_vsDrawableBottom, 0)

                start = if (startId != 0) AppCompatResources.getDrawable(context, startId) else null
                end = if (endId != 0) AppCompatResources.getDrawable(context, endId) else null
                top = if (topId != 0) AppCompatResources.getDrawable(context, topId) else null
                bottom = if (bottomId != 0) AppCompatResources.getDrawable(context, bottomId) else null
            }
            // -1 marks a size attribute that was not set.
            val drawableWidth = a.getDimensionPixelSize(R.styleable.VectorSupportEditText_vsDrawableWidth, -1)
            val drawableHeight =
                a.getDimensionPixelSize(R.styleable.VectorSupportEditText_vsDrawableHeight, -1)
            val drawableStartWidth =
                a.getDimensionPixelSize(R.styleable.VectorSupportEditText_vsDrawableStartWidth, -1)
            val drawableEndWidth =
                a.getDimensionPixelSize(R.styleable.VectorSupportEditText_vsDrawableEndWidth, -1)
            // The three start sizes are applied in turn, so the last one set wins. With
            // vsDrawableWidth 24 and vsDrawableHeight 32, the start drawable ends up 32 by 32,
            // since each bound uses one value for both sides.
            if (drawableWidth != -1 && start != null) {
                start.setBounds(0, 0, drawableWidth, drawableWidth)
            }
            if (drawableHeight != -1 && start != null) {
                start.setBounds(0, 0, drawableHeight, drawableHeight)
            }
            if (drawableStartWidth != -1 && start != null) {
                start.setBounds(0, 0, drawableStartWidth, drawableStartWidth)
            }
            // The end drawable reads only vsDrawableEndWidth, and top and bottom have no size
            // attribute of their own.
            if (drawableEndWidth != -1 && end != null) {
                end.setBounds(0, 0, drawableEndWidth, drawableEndWidth)
            }
            if (drawableWidth != -1 || drawableHeight != -1
                || drawableStartWidth != -1 || drawableEndWidth != -1
            ) {
                // Drawables that no size attribute reached take their intrinsic size.
                listOf(start, top, end, bottom).forEach { if (it != null && it.bounds.isEmpty) it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight) }
                setCompoundDrawablesRelative(start, top, end, bottom)
            } else {
                setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
            }

            // Recycling comes after the last read, because the typed array must not be used once
            // it is returned.
            a.recycle()
        }
    }
}
