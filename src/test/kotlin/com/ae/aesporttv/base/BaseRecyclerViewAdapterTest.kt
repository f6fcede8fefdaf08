/*
 * Checks that BaseRecyclerViewAdapter's list edits leave the expected data and send the matching
 * RecyclerView change notifications. A minimal String subclass supplies the holders. An observer,
 * registered once per test instance, records every notification as a short text, so each test can
 * compare the exact sequence its edits produced. Tests that start from replaceAll clear the log
 * afterwards, so only the later edits are compared.
 */
package com.ae.aesporttv.base

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseRecyclerViewAdapterTest {

    /**
     * Only the two abstract hooks are filled in. Inflating a row throws, so these tests must never
     * make the adapter create views; that holds here because no RecyclerView is attached.
     */
    private class Adapter : BaseRecyclerViewAdapter<String>() {
        override fun createHolder(v: ViewBinding, viewType: Int) = ViewHolder<String>(v)
        override fun getChildLayoutResource(layoutInflater: LayoutInflater): ViewBinding =
            throw UnsupportedOperationException()
    }

    private val adapter = Adapter()
    private val events = mutableListOf<String>()

    init {
        // Each callback becomes a text such as "ins 3+1" (kind, start, count), so a whole run of
        // notifications compares as one list. A full refresh is logged as "all", and moves are not
        // recorded.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { events += "all" }
            override fun onItemRangeChanged(start: Int, count: Int) { events += "chg $start+$count" }
            override fun onItemRangeInserted(start: Int, count: Int) { events += "ins $start+$count" }
            override fun onItemRangeRemoved(start: Int, count: Int) { events += "rem $start+$count" }
        })
    }

    // Rule: inserts are reported where the items land (end, index, appended range, inner range).
    @Test
    fun insertsReportThePositionsTheItemsTake() {
        adapter.replaceAll(listOf("a", "b", "c"))
        adapter.addData("d")
        adapter.addData(0, "z")
        adapter.addAll(listOf("e", "f"))
        adapter.addAll(1, listOf("x", "y"))
        // Traced: replaceAll gives a, b, c and logs "all". "d" lands at 3. "z" lands at 0, making
        // five items. e and f land at 5 and 6. x and y land at 1 and 2, which gives nine items.
        assertEquals(listOf("all", "ins 3+1", "ins 0+1", "ins 5+2", "ins 1+2"), events)
        assertEquals(listOf("z", "x", "y", "a", "b", "c", "d", "e", "f"), adapter.getData())
        assertEquals(9, adapter.itemCount)
    }

    // Rule: updates change only the given or matching positions; a bad index throws, no match is silent.
    @Test
    fun updatesChangeOnlyTheMatchingPositions() {
        adapter.replaceAll(listOf("a", "B", "c", "b"))
        events.clear()
        adapter.updateData(2, "C")
        // Index 4 is one past the end of the four items. The message must name that index in
        // brackets and also end with it.
        val e = assertThrows(IndexOutOfBoundsException::class.java) { adapter.updateData(4, "q") }
        assertTrue(e.message!!.contains("[4]") && e.message!!.endsWith("4"))
        // With the case-insensitive comparator, "b" matches "B" at 1 and "b" at 3, so each is
        // replaced and reported separately, in index order. "q" matches nothing and sends no
        // event.
        adapter.updateData("b", String.CASE_INSENSITIVE_ORDER)
        adapter.updateData("q", String.CASE_INSENSITIVE_ORDER)
        assertEquals(listOf("chg 2+1", "chg 1+1", "chg 3+1"), events)
        assertEquals(listOf("a", "b", "C", "b"), adapter.getData())
    }

    // Rule: removals report the removed position or tail range; a missing item changes nothing.
    @Test
    fun removalsReportWhatWasRemoved() {
        adapter.replaceAll(listOf("a", "b", "c", "b", "d"))
        events.clear()
        // remove takes only the first "b" (index 1) and returns it, which leaves a, c, b, d. The
        // missing "q" gives null and no event.
        assertEquals("b", adapter.remove("b"))
        assertNull(adapter.remove("q"))
        // removeAll(1) drops everything from index 1 to the end (c, b and d) and reports them as
        // one range of three.
        adapter.removeAll(1)
        assertEquals(listOf("rem 1+1", "rem 1+3"), events)
        assertEquals(listOf("a"), adapter.getData())
        // clear is reported as a full refresh, not as a removed range.
        adapter.clear()
        assertEquals("all", events.last())
        assertEquals(0, adapter.itemCount)
    }
}
