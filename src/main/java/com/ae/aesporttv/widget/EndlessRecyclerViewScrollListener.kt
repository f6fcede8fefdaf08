package com.ae.aesporttv.widget

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Calls onLoadMore once the last visible item comes within visibleThreshold of the end. loading
 * stays true until itemCount grows, so each page is requested only once.
 */
abstract class EndlessRecyclerViewScrollListener(
    private var mLayoutManager: RecyclerView.LayoutManager
) :
    RecyclerView.OnScrollListener() {


    private var previousTotalItemCount = 0
    /**
     * Starts as true, so the first onScrolled only records the current item count instead of
     * requesting a page.
     */
    private var loading: Boolean
    private var visibleThreshold = 5
    private var currentPage = 0
    private var startingPageIndex = 0


    init {
        loading = true

        // Grid layouts scale the threshold by the number of columns
        if (mLayoutManager is StaggeredGridLayoutManager) {
            // For example, 3 spans make the threshold 15 items, which is still five rows.
            visibleThreshold *= (mLayoutManager as StaggeredGridLayoutManager)
                .spanCount
        } else if (mLayoutManager is GridLayoutManager) {
            visibleThreshold *= (mLayoutManager as GridLayoutManager).spanCount
        }
    }


    // This happens many times a second during a scroll, so be wary of the code you place here.
    // We are given a few useful parameters to help us work out if we need to load some more data,
    // but first we check if we are waiting for the previous load to finish.
    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        var lastVisibleItemPosition = 0
        val totalItemCount = mLayoutManager.itemCount
        if (mLayoutManager is StaggeredGridLayoutManager) {
            val lastVisibleItemPositions =
                (mLayoutManager as StaggeredGridLayoutManager).findLastVisibleItemPositions(
                    null
                )
            // get maximum element within the list
            lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions)
        } else if (mLayoutManager is GridLayoutManager) {
            lastVisibleItemPosition =
                (mLayoutManager as GridLayoutManager).findLastVisibleItemPosition()
        } else if (mLayoutManager is LinearLayoutManager) {
            lastVisibleItemPosition =
                (mLayoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        }

        // If the total item count is lower than the previous one, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < this.previousTotalItemCount) {
            this.currentPage = this.startingPageIndex
            this.previousTotalItemCount = totalItemCount
            // With an empty list no request is made until items arrive and raise the count.
            if (totalItemCount == 0) {
                this.loading = true
            }
        }
        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the total item count.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }

        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            // The page is incremented before the call, so the first request is for
            // startingPageIndex + 1.
            currentPage++
            onLoadMore(currentPage, totalItemCount, view)
            loading = true
        }
    }

    // Resets the paging state back to the starting page
    fun resetState() {
        // Call this after clearing the data, so the next growth in the count is treated as a fresh
        // first load.
        this.currentPage = this.startingPageIndex
        this.previousTotalItemCount = 0
        this.loading = true
    }

    // Defines the process for actually loading more data based on current page
    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)

    // Returns the largest of the last visible item positions
    private fun getLastVisibleItem(lastVisibleItemPositions: IntArray): Int {
        // An empty array yields 0.
        var maxSize = 0
        for (i in lastVisibleItemPositions.indices) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i]
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i]
            }
        }
        return maxSize
    }
}
