/*
 * A test for VectorSupportEditText and VectorSupportTextView. Both are built from one attribute
 * set and must size their compound drawables the same way: the end drawable from its width
 * attribute, and the others at their intrinsic size.
 */
package com.ae.aesporttv.widget

import android.graphics.Rect
import android.view.ContextThemeWrapper
import android.widget.TextView
import com.ae.aesporttv.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VectorSupportEditTextTest {

    // Rule (EditText and its TextView sibling): the end width sizes the end drawable, and a drawable that no size
    // attribute reaches keeps its own size
    @Test
    fun endWidthSizesEndDrawableAndOthersKeepTheirOwnSize() {
        // The app theme is applied so that the custom attributes and drawables resolve as they do
        // in the app.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        // Only the end drawable gets a size. No height is given, yet the expected bounds are 20 by
        // 20, so the width sets the height as well.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.vsDrawableStart, "@drawable/ic_home")
            .addAttribute(R.attr.vsDrawableTop, "@drawable/ic_menu")
            .addAttribute(R.attr.vsDrawableEnd, "@drawable/ic_pricing")
            .addAttribute(R.attr.vsDrawableEndWidth, "20px")
            .build()
        listOf<TextView>(VectorSupportEditText(context, attrs), VectorSupportTextView(context, attrs)).forEach { view ->
            val (start, top, end) = view.compoundDrawablesRelative.take(3).map { it!! }
            assertEquals(Rect(0, 0, 20, 20), end.bounds)
            listOf(start, top).forEach { assertEquals(Rect(0, 0, it.intrinsicWidth, it.intrinsicHeight), it.bounds) }
        }
    }
}
