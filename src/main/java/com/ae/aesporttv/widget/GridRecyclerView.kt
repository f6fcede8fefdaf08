/*
 * Lets a grid layout animation place each child by row and column when a GridLayoutManager and an
 * adapter are both set, falling back to RecyclerView's default per-index parameters otherwise.
 */
package com.ae.aesporttv.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.GridLayoutAnimationController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class GridRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(
    context, attrs, defStyleAttr
) {

    override fun attachLayoutAnimationParameters(
        child: View, params: ViewGroup.LayoutParams?, index: Int, count: Int
    ) {
        val layoutManager = layoutManager
        // The column count comes from spanCount, so the grid path needs a GridLayoutManager as
        // well as an adapter.
        if (adapter != null && layoutManager is GridLayoutManager) {

            var animationParams =
                params?.layoutAnimationParameters as GridLayoutAnimationController.AnimationParameters?

            if (animationParams == null) {
                // If there are no animation parameters, create new ones and assign them to
                // the LayoutParams for the child
                animationParams = GridLayoutAnimationController.AnimationParameters()
                // Stores the new parameters on the child's LayoutParams so later calls reuse them
                // instead of allocating again.
                params?.layoutAnimationParameters = animationParams
            }

            val columns = layoutManager.spanCount

            animationParams.count = count
            animationParams.index = index
            animationParams.columnsCount = columns
            // Integer division drops a partial last row: 10 children in 3 columns give rowsCount
            // 3.
            animationParams.rowsCount = count / columns


            // reverse the row and column assignments for the reverse layout
            val invertedIndex = count - 1 - index
            // Positions are counted back from the last child; with count 10, columns 3 and index
            // 9, invertedIndex is 0, so column is 2 and row is 3 - 1 - 0 = 2.
            animationParams.column = columns - 1 - invertedIndex % columns
            animationParams.row = animationParams.rowsCount - 1 - invertedIndex / columns

        } else {
            // Any other layout manager, or a missing adapter, keeps RecyclerView's standard
            // behaviour.
            super.attachLayoutAnimationParameters(child, params, index, count)
        }
    }
}
