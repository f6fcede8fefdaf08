/*
 * Spaces RecyclerView items evenly using one pixel size, which is read once when the decoration is
 * built.
 */
package com.ae.aesporttv.widget

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives every item the same offset on all four sides, read from a dimension resource.
 */
class ItemOffsetDecoration(context: Context, @DimenRes itemOffsetId: Int) :
    RecyclerView.ItemDecoration() {

    private val itemOffset = context.resources.getDimensionPixelSize(itemOffsetId)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Each item adds its own offset, so with 8 px neighbours end up 16 px apart while the list
        // edges get 8 px.
        outRect.set(itemOffset, itemOffset, itemOffset, itemOffset)
    }
}
