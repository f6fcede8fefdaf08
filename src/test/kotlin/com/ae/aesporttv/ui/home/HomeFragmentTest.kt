/*
 * Robolectric tests for the home tab of HomeActivity. The fragment loads live banners, hot and
 * today match lists and a tournament strip from the test server. It pages in more rows on demand,
 * refreshes, filters lists by a picked tournament and opens MatchActivity on a tap. Expected
 * counts are first read from the same server through matches(...), so the assertions follow the
 * server's data. The fixed numbers are the hot list's first page of 6 and the 4 tournaments. Each
 * test waits for the lists to fill and settles before clicking.
 */
package com.ae.aesporttv.ui.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ae.aesporttv.AppTest
import com.ae.aesporttv.R
import com.ae.aesporttv.base.BaseRecyclerViewAdapter
import com.ae.aesporttv.base.domain.response.MatchHomeResponse
import com.ae.aesporttv.databinding.ItemMatchBinding
import com.ae.aesporttv.ui.HomeActivity
import com.ae.aesporttv.ui.match.MatchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

class HomeFragmentTest : AppTest() {

    @Before
    fun localNoon() = useNoonZone()

    /**
     * Builds HomeActivity and returns it with the first HomeFragment among its fragments; first()
     * throws if there is none.
     */
    private fun home(): Pair<HomeActivity, HomeFragment> {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        return activity to fragment
    }

    // banners, hot / today lists, tournaments strip, load more, refresh, tap -> MatchActivity
    @Test
    fun homeShowsListsLoadsMoreRefreshesAndOpensMatch() {
        val live = matches("is_live=1&limit=10")
        val hot = matches("is_hot=1").size()
        val today = matches("is_upcoming=1&start_time=${LocalDate.now()}").size()
        val (activity, fragment) = home()
        val b = fragment.binding
        // The hot list shows a first page of 6 rows and the tournament strip 4 entries, whatever
        // the server's totals.
        waitUntil { b.viewPagerSlide.adapter?.count == live.size() && b.rvHot.count() == 6 &&
            b.rvMatchOfToday.count() == today && b.rvTournament.count() == 4 }
        settle()
        val banner = fragment.childFragmentManager.fragments.filterIsInstance<BannerFragment>()
            .first { it.binding.tvHomeName.text.isNotEmpty() }
        val homeNames = live.map { it.asJsonObject["home_team"].asJsonObject["data"].asJsonObject["name"].asString }
        assertTrue(banner.binding.tvHomeName.text.toString() in homeNames)

        // Position 5 is the last of the first 6 hot rows. Its ivMore click loads the next page, so
        // the count becomes minOf(hot, 12): with 9 hot matches the list grows to 9, and with 20 it
        // grows to 12.
        val last = b.rvHot.findViewHolderForAdapterPosition(5)!! as BaseRecyclerViewAdapter.ViewHolder<*>
        (last.binding as ItemMatchBinding).ivMore.performClick()
        waitUntil { b.rvHot.count() == minOf(hot, 12) }

        // The spinner is set as a user's pull would set it, then onRefresh is called directly. The
        // wait proves the refresh cuts the hot list back to one page of 6 and turns the spinner
        // off.
        b.swipe.isRefreshing = true
        fragment.onRefresh()
        waitUntil { b.rvHot.count() == 6 && !b.swipe.isRefreshing }

        b.rvHot.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MatchActivity::class.java.name, intent.component?.className)
        // The first hot row passes the id of the first is_hot match as the int extra "id"; -1
        // would mean the extra was missing.
        assertEquals(matches("is_hot=1&limit=1")[0].asJsonObject["id"].asInt, intent.getIntExtra("id", -1))
    }

    // the live and today pickers reload their own list filtered by the chosen tournament;
    // each banner page then shows the match at its position in the new live list
    @Test
    fun tournamentPickersFilterLiveAndTodayLists() {
        val live = matches("is_live=1&tournament_id=3")
        val today = matches("is_upcoming=1&start_time=${LocalDate.now()}&tournament_id=3").size()
        val (_, fragment) = home()
        val b = fragment.binding
        waitUntil { b.rvTournament.count() == 4 && b.rvHot.count() > 0 }
        settle()

        // Position 3 in the picker is Champions League, because position 0 holds the All
        // tournament entry ahead of the 4 tournaments, as the recreation test's list shows.
        b.constraintTournamentLive.performClick()
        pick(3)
        waitUntil { b.viewPagerSlide.adapter?.count == live.size() }
        assertEquals("Champions League", b.tvTournamentLive.text.toString())
        assertEquals(live.map { it.asJsonObject["home_team"].asJsonObject["data"].asJsonObject["name"].asString },
            fragment.childFragmentManager.fragments.filterIsInstance<BannerFragment>().map { it.binding.tvHomeName.text.toString() })

        b.constraintTournamentMatchOfDay.performClick()
        pick(3)
        waitUntil { b.rvMatchOfToday.count() == today }
        assertEquals("Champions League", b.tvTournamentMatchOfDay.text.toString())
        // A pick for the today list leaves the banners from the earlier live pick untouched.
        assertEquals(live.size(), b.viewPagerSlide.adapter?.count)
    }

    // a recreated screen (the list delivered again, then answered again) offers each tournament once
    @Test
    fun recreatedScreenPickerListsEachTournamentOnce() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val fragment = { controller.get().supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first() }
        waitUntil { fragment().binding.rvTournament.count() == 4 }
        settle()
        // recreate builds a new activity and fragment, so the binding is read again through the
        // fragment lambda instead of being kept from before.
        controller.recreate()
        val b = fragment().binding
        waitUntil { b.rvTournament.count() == 4 }
        settle()
        b.constraintTournamentLive.performClick()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvTournament)
        // The picker lists the All tournament entry and then the 4 strip entries. If the list
        // delivered again were added on top, 9 names would appear instead of 5.
        assertEquals(listOf("All tournament", "Premier League", "La Liga", "Champions League", "Serie A"),
            (list.adapter as TournamentDialogAdapter).getData().map { it.name })
    }

    // a match without tournament or teams leaves its row without names, not with a recycled row's
    @Test
    fun matchWithoutTeamsLeavesNoNamesOnItsRow() {
        val (_, fragment) = home()
        val b = fragment.binding
        waitUntil { b.rvHot.count() == 6 }
        settle()
        val adapter = b.rvHot.adapter as MatchAdapter
        // An empty MatchHomeResponse replaces row 0. The manual measure and layout bind the rows
        // again without waiting for a frame, so the assertion reads the freshly bound row.
        adapter.replaceAll(listOf(MatchHomeResponse()) + adapter.getData().drop(1))
        b.rvHot.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        b.rvHot.layout(0, 0, 1080, 1920)
        val row = (b.rvHot.findViewHolderForAdapterPosition(0) as BaseRecyclerViewAdapter.ViewHolder<*>).binding as ItemMatchBinding
        assertEquals(listOf("", "", ""), listOf(row.tvTournament, row.tvHomeName, row.tvAwayName).map { it.text.toString() })
    }

    /**
     * Clicks the row at position in the latest dialog's tournament list. It first waits until that
     * row has a view holder, since the row exists only after the list is laid out.
     */
    private fun pick(position: Int) {
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.rvTournament)
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }
}
