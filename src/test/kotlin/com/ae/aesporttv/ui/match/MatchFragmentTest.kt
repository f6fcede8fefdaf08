/*
 * Robolectric tests for the match screen, where MatchActivity hosts MatchFragment inside
 * MatchFragmentActionBar and is opened with the match id extra. The screen shows the match detail
 * and plays stream links through the shared MediaPlayer.exoPlayer. It also lists each team's
 * upcoming matches and the live matches. It applies the same daily play rules as the Live tab: a
 * login overlay for guests after 2 minutes, an upgrade overlay for non-VIPs after 3, none for
 * VIPs, and a countdown before kickoff. Expected values are read from the test server through
 * api(). Match 14 has two links; match 19 has not started.
 */
package com.ae.aesporttv.ui.match

import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ae.aesporttv.AppTest
import com.ae.aesporttv.base.BaseRecyclerViewAdapter
import com.ae.aesporttv.base.common.UserDataManager
import com.ae.aesporttv.base.extensions.MediaPlayer
import com.ae.aesporttv.base.extensions.Toolbox
import com.ae.aesporttv.base.extensions.asDateToTimestamp
import com.ae.aesporttv.databinding.ItemMatchBinding
import com.ae.aesporttv.ui.HomeActivity
import com.ae.aesporttv.ui.home.MatchAdapter
import com.ae.aesporttv.ui.live.LiveFragment
import com.ae.aesporttv.ui.login.LoginActivity
import com.ae.aesporttv.ui.pricing.PackageActivity
import com.google.android.exoplayer2.Player
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.URL
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class MatchFragmentTest : AppTest() {

    @Before
    fun noPlayer() { MediaPlayer.exoPlayer = null }

    /**
     * Lays the list out at 1080 x 1920 first, since view holders exist only after a layout pass.
     */
    private fun RecyclerView.holder(i: Int): RecyclerView.ViewHolder {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(i)!!
    }
    private fun playing() = MediaPlayer.exoPlayer?.currentMediaItem?.localConfiguration?.uri?.toString()
    private fun stream(name: String) = server.baseUrl() + "files/stream/$name.m3u8"
    private fun today() = Toolbox.displayDateFormat.format(Date())
    /**
     * Fetches a server path directly and returns its data member, which the tests use to compute
     * expected values.
     */
    private fun api(path: String) = JsonParser.parseString(URL(server.baseUrl() + path).readText()).asJsonObject["data"]

    /**
     * The fragment sits in the host's child fragment manager, so it is found in two steps;
     * single() throws unless exactly one of each exists.
     */
    private fun open(id: Int): Pair<ActivityController<MatchActivity>, MatchFragment> {
        val intent = Intent(RuntimeEnvironment.getApplication(), MatchActivity::class.java).putExtra("id", id)
        val controller = Robolectric.buildActivity(MatchActivity::class.java, intent).setup()
        val host = controller.get().supportFragmentManager.fragments.filterIsInstance<MatchFragmentActionBar>().single()
        return controller to host.childFragmentManager.fragments.filterIsInstance<MatchFragment>().single()
    }

    // detail (teams, time, date), links played, team fixtures with load more, live list, guest login overlay after 2 min;
    // opened from Home a minute after launch, the Live tab's own timer does not stop it
    @Test
    fun guestWatchesLiveMatchUntilLoginOverlay() {
        UserDataManager.skipUpdate = true
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        waitUntil { home.get().supportFragmentManager.fragments.filterIsInstance<LiveFragment>().single().binding.rvLink.count() == 2 }
        // A minute passes on the Live tab before it is stopped. If that tab's timer kept running,
        // it would fire one minute into the match screen, before the checks at 110 s below.
        advance(60_000)
        home.pause().stop()
        val match = api("api/matches/14").asJsonObject
        // start_time is parsed without a zone and shifted by the default zone's raw offset in
        // whole hours. For example, 12:00:00 in a UTC+7 zone is expected as 19:00.
        val start = LocalDateTime.parse(match["start_time"].asString, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
            .plusHours(TimeZone.getDefault().rawOffset / 3_600_000L)
        val team = { side: String -> match[side].asJsonObject["data"].asJsonObject }
        // The home team's fixtures arrive in full, while the away team's list starts with a first
        // page of 10, as the wait below expects.
        val homeGames = api("api/matches?team_id=${team("home_team")["id"]}").asJsonArray.size()
        val live = api("api/matches?is_live=1&limit=10").asJsonArray.size()
        val (controller, f) = open(14)
        val b = f.binding
        waitUntil { b.rvLink.count() == 2 && b.rvHomeUpcoming.count() == homeGames && b.rvAwayUpcoming.count() == 10 && b.rvLive.count() == live }
        settle()
        assertEquals("${team("home_team")["name"].asString} vs ${team("away_team")["name"].asString}", b.tvTitle.text.toString())
        assertEquals(start.format(DateTimeFormatter.ofPattern("HH:mm")), b.tvTime.text.toString())
        assertEquals(start.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)), b.tvDate.text.toString())
        assertEquals("${team("home_team")["name"].asString} upcoming Match", b.tvHomeUpcomingMatch.text.toString())
        waitUntil { advance(100); playing() == stream("match-14-hd") }
        b.rvLink.holder(1).itemView.performClick()
        waitUntil { advance(100); playing() == stream("match-14-sd") }

        // Row 9 is the last of the away team's first 10. Its ivMore loads the rest, so the count
        // reaches the server's total.
        val last = b.rvAwayUpcoming.holder(9) as BaseRecyclerViewAdapter.ViewHolder<*>
        (last.binding as ItemMatchBinding).ivMore.performClick()
        waitUntil { b.rvAwayUpcoming.count() == api("api/matches?team_id=${team("away_team")["id"]}").asJsonArray.size() }

        // Advancing 110 s and then 10 s brackets the guest's 2 minute limit. The player keeps the
        // sd link chosen above until the overlay removes it.
        advance(110_000)
        assertFalse(b.frameLogin.isVisible)
        assertEquals(stream("match-14-sd"), playing())
        advance(10_000)
        assertTrue(b.frameLogin.isVisible)
        assertEquals("Please login to continue", b.tvTitleLogin.text.toString())
        assertNull(MediaPlayer.exoPlayer)
        b.tvLogin.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component?.className)
    }

    // before kickoff a guest sees the countdown and the buy button, and nothing plays; a refresh
    // counts down from the time then left
    @Test
    fun countdownBeforeKickoff() {
        val (controller, f) = open(19)
        val b = f.binding
        waitUntil { b.frameLogin.isVisible && b.tvCountDownLogin.isVisible }
        assertEquals("Purchasing a Plan before the match start to receive 10 EXTRA DAYS", b.tvTitleLogin.text.toString())
        assertEquals("Buy Now", b.tvLogin.text.toString())
        advance(1_000)
        // After one second the countdown reads a single hour digit from 0 to 4, then one- or
        // two-digit minutes and seconds.
        assertTrue(b.tvCountDownLogin.text.matches(Regex("[0-4]:\\d{1,2}:\\d{1,2}")))
        advance(500)
        assertNull(MediaPlayer.exoPlayer)
        settle()
        // The real sleep lets wall-clock time pass, because the expected remaining time is based
        // on System.currentTimeMillis. After the refresh the shown countdown must be within 1 s of
        // the start time minus now.
        Thread.sleep(3_000)
        f.onRefresh()
        settle()
        // The text splits into hours, minutes and seconds; for example, 1:02:03 is 3723 seconds.
        val (h, m, s) = b.tvCountDownLogin.text.split(":").map { it.toLong() }
        val left = (api("api/matches/19").asJsonObject["start_time"].asString.asDateToTimestamp() - System.currentTimeMillis()) / 1000
        assertTrue(Math.abs(h * 3600 + m * 60 + s - left) <= 1)
        b.tvLogin.performClick()
        assertEquals(PackageActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component?.className)
    }

    // used free play shows the login (guest) / upgrade (non-VIP) overlay at once; a stale day resets, upgrade after 3 min
    @Test
    fun dailyLimitsForGuestAndNonVip() {
        // A guest whose login play today is already used is blocked at once, with the login title
        // and no player.
        UserDataManager.countLoginPlaying = 1
        UserDataManager.timeLogPlaying = today()
        val (guest, g) = open(14)
        waitUntil { g.binding.frameLogin.isVisible && g.binding.tvTitleLogin.text.toString() == "Please login to continue" }
        advance(500)
        assertNull(MediaPlayer.exoPlayer)
        guest.pause().stop().destroy()

        signedInUser()
        // signedInUser alone gives a non-VIP. A used upgrade play on today's date shows the
        // upgrade overlay but not the login one.
        UserDataManager.countUpgradePlaying = 1
        val (_, f) = open(14)
        val b = f.binding
        waitUntil { b.rvLink.count() == 2 && b.framePricing.isVisible }
        assertFalse(b.frameLogin.isVisible)
        advance(500)
        assertNull(MediaPlayer.exoPlayer)

        // A stale day makes the refresh reset countUpgradePlaying to 0 and hide the overlay. The 3
        // minute timer then starts from the new play.
        UserDataManager.timeLogPlaying = "01/01/2000"
        f.onRefresh()
        waitUntil { UserDataManager.countUpgradePlaying == 0 }
        assertFalse(b.framePricing.isVisible)
        waitUntil { advance(100); playing() == stream("match-14-hd") }
        advance(170_000)
        assertFalse(b.framePricing.isVisible || b.frameLogin.isVisible)
        advance(10_000)
        assertTrue(b.framePricing.isVisible)
        assertNull(MediaPlayer.exoPlayer)
    }

    // a VIP plays with no overlay and today's counters cleared; before kickoff only the countdown shows
    @Test
    fun vipPlaysWithoutOverlay() {
        signedInUser()
        // The VIP flag is set directly instead of through a charged subscription.
        UserDataManager.isVip = true
        UserDataManager.countLoginPlaying = 1
        UserDataManager.countUpgradePlaying = 1
        UserDataManager.timeLogPlaying = today()
        val (live, f) = open(14)
        // The player starts 500 ms after the detail (setup's frames already run the clock past that), and its
        // first ready state counts today's first play: [1, 0] after cleared counters, [1, 1] after uncleared ones
        waitUntil { advance(100); f.binding.rvLink.count() == 2 && MediaPlayer.exoPlayer?.playbackState == Player.STATE_READY }
        assertEquals(listOf(1, 0), listOf(UserDataManager.countLoginPlaying, UserDataManager.countUpgradePlaying))
        assertEquals(today(), UserDataManager.timeLogPlaying)
        // 180.5 s is past the 3 minute limit with margin, so the missing overlay shows that no
        // timer applies to a VIP.
        advance(180_500)
        assertFalse(f.binding.framePricing.isVisible || f.binding.frameLogin.isVisible)
        assertEquals(stream("match-14-hd"), playing())
        live.pause().stop().destroy()

        val b = open(19).second.binding
        waitUntil { b.frameLogin.isVisible && b.tvCountDownLogin.isVisible }
        // Before kickoff a VIP sees only the countdown title, and the tvLogin button is hidden.
        assertEquals("The matche will start after", b.tvTitleLogin.text.toString())
        assertFalse(b.tvLogin.isVisible)
    }

    // a VIP: a tapped live match shows on this screen and plays its own stream from its start; a
    // stream chosen less than 500 ms before the screen is left never plays
    @Test
    fun vipOpensTappedLiveMatchAndLeavesBeforeItsStream() {
        signedInUser()
        UserDataManager.isVip = true
        val (controller, f) = open(14)
        val b = f.binding
        waitUntil { advance(100); playing() == stream("match-14-hd") && b.rvLive.count() > 1 }
        settle()
        // Seeking to 60 s lets the next check show the tapped match playing below 30 s, near its
        // own start.
        MediaPlayer.exoPlayer!!.seekTo(60_000)
        val live = (b.rvLive.adapter as MatchAdapter).getData()
        val other = live.first { it.id != 14 }
        // The row is found by the other match's index in the adapter data, so the first match that
        // is not 14 is clicked wherever it sits.
        b.rvLive.holder(live.indexOf(other)).itemView.performClick()
        waitUntil { advance(100); playing() == stream("match-${other.id}-hd") }
        assertTrue(MediaPlayer.exoPlayer!!.currentPosition < 30_000)
        assertEquals("${other.homeTeam?.data?.name} vs ${other.awayTeam?.data?.name}", b.tvTitle.text.toString())
        settle()

        // The sd link is chosen and the screen stopped in the same step, inside the 500 ms start
        // delay, so no player may exist afterwards.
        b.rvLink.holder(1).itemView.performClick()
        controller.pause().stop()
        advance(500)
        assertNull(MediaPlayer.exoPlayer)
    }
}
