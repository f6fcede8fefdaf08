/*
 * Tests for the paging rule of EndlessRecyclerViewScrollListener. A fake layout manager returns
 * the last visible position and item count that each `scroll` call sets, and then calls
 * onScrolled. The subclass only records each onLoadMore call as (page, total). The asserted lists
 * show when a next page is asked for, how loading blocks repeats, and how a reset, a shrunken list
 * or a grid changes the count.
 */
package com.ae.aesporttv.widget

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EndlessRecyclerViewScrollListenerTest {

    private val context = RuntimeEnvironment.getApplication()
    private val view = RecyclerView(context)
    /**
     * Each entry is the (page, totalItemsCount) pair that one onLoadMore call received.
     */
    private val pages = mutableListOf<Pair<Int, Int>>()
    private var last = 0
    private var count = 0

    private fun listener(manager: RecyclerView.LayoutManager) =
        object : EndlessRecyclerViewScrollListener(manager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                pages += page to totalItemsCount
            }
        }

    /**
     * Overriding these two methods lets the listener read the numbers set by `scroll` without any
     * real layout.
     */
    private val linear = object : LinearLayoutManager(context) {
        override fun findLastVisibleItemPosition() = last
        override fun getItemCount() = count
    }

    private fun EndlessRecyclerViewScrollListener.scroll(lastVisible: Int, items: Int) {
        last = lastVisible
        count = items
        // dy is 10, a downward scroll. Only the saved numbers vary between calls.
        onScrolled(view, 0, 10)
    }

    // Fixtures paging: the next page is asked once within 5 items of the end, from page 1, and not again while loading.
    @Test
    fun asksNextPageNearTheEndOncePerPage() {
        val l = listener(linear)
        // The trigger is lastVisible + 5 > itemCount. Here 15 + 5 = 20 does not fire, but 16 + 5 =
        // 21 fires page 1. A repeat at 19 is ignored while loading, and the count growing to 40
        // ends loading, so 36 + 5 = 41 asks for page 2.
        l.scroll(5, 20)
        l.scroll(15, 20)
        l.scroll(16, 20)
        l.scroll(19, 20)
        l.scroll(19, 40)
        l.scroll(36, 40)
        assertEquals(listOf(1 to 20, 2 to 40), pages)
    }

    // Fixtures refresh: resetState or a shrunken list restarts at the starting page; an empty list asks nothing.
    @Test
    fun resetAndShrinkRestartFromTheStartingPage() {
        val l = listener(linear)
        l.scroll(16, 20)
        l.scroll(36, 40)
        l.resetState()
        l.scroll(16, 20)
        // The count falling from 20 to 10 restarts paging, so the next request, at 26 of 30, is
        // page 1 again.
        l.scroll(5, 10)
        l.scroll(26, 30)
        l.scroll(5, 50)
        // An empty list restarts paging without a request. The first 19 of 20 then asks page 1,
        // and the repeat is ignored as still loading.
        l.scroll(0, 0)
        l.scroll(19, 20)
        l.scroll(19, 20)
        assertEquals(listOf(1 to 20, 2 to 40, 1 to 20, 1 to 30, 1 to 20), pages)
    }

    // Rule: a grid scales the threshold by its span count (3 spans: 15 items).
    @Test
    fun gridThresholdScalesWithSpans() {
        val grid = object : GridLayoutManager(context, 3) {
            override fun findLastVisibleItemPosition() = last
            override fun getItemCount() = count
        }
        val l = listener(grid)
        // With 3 spans the threshold is 15: 15 + 15 = 30 does not fire, while 16 + 15 = 31 does.
        l.scroll(15, 30)
        l.scroll(16, 30)
        assertEquals(listOf(1 to 30), pages)
    }
}
