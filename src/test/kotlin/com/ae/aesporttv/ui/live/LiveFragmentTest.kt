/*
 * Robolectric tests for the Live TV tab of HomeActivity. The tab shows channel lists from the test
 * server and a country dialog, and plays stream links through the shared MediaPlayer.exoPlayer.
 * Overlays stop play by kind of user: a guest gets the login overlay after 2 minutes, a signed-in
 * non-VIP gets the upgrade overlay after 3, and a VIP gets none. The UserDataManager counters
 * countLoginPlaying, countUpgradePlaying and timeLogPlaying decide whether today's free play is
 * already used, and the tests set them directly to reach each case. Play is checked through the
 * current item's uri, and exoPlayer is null whenever play has been stopped.
 */
package com.ae.aesporttv.ui.live

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ae.aesporttv.AppTest
import com.ae.aesporttv.R
import com.ae.aesporttv.base.common.UserDataManager
import com.ae.aesporttv.base.extensions.MediaPlayer
import com.ae.aesporttv.base.extensions.Toolbox
import com.ae.aesporttv.databinding.FragmentLiveBinding
import com.ae.aesporttv.ui.HomeActivity
import com.ae.aesporttv.ui.login.LoginActivity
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
import org.robolectric.shadows.ShadowDialog
import java.util.Date

class LiveFragmentTest : AppTest() {

    @Before
    fun noPlayer() { MediaPlayer.exoPlayer = null }

    /**
     * Measures and lays out the list at 1080 x 1920 before the lookup, since without a layout pass
     * no view holder exists and the !! would throw.
     */
    private fun RecyclerView.tap(i: Int) {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        findViewHolderForAdapterPosition(i)!!.itemView.performClick()
    }
    /**
     * Null when there is no player or it holds no media item; otherwise the current item's uri,
     * compared against stream(...).
     */
    private fun playing() = MediaPlayer.exoPlayer?.currentMediaItem?.localConfiguration?.uri?.toString()
    private fun stream(name: String) = server.baseUrl() + "files/stream/$name.m3u8"
    /**
     * Today's date in the app's display format, so it compares as a string with the stored
     * timeLogPlaying.
     */
    private fun today() = Toolbox.displayDateFormat.format(Date())

    private fun live(): Pair<ActivityController<HomeActivity>, FragmentLiveBinding> {
        UserDataManager.skipUpdate = true
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Selects the Live TV tab before looking up the fragment; single() throws unless exactly
        // one LiveFragment exists.
        home.get().findViewById<ViewPager>(R.id.viewPager).currentItem = HomeActivity.TAB_LIVE_TV
        return home to home.get().supportFragmentManager.fragments.filterIsInstance<LiveFragment>().single().binding
    }

    /** A signed-in user whose subscription the server reports paid and charged. */
    private fun vipUser() {
        signedInUser()
        // A fresh subscription id on each call, below 1,000,000,000, taken from the nanosecond
        // clock so separate runs are unlikely to repeat one.
        val subscription = System.nanoTime() % 1_000_000_000
        server.markSubscriptionPaid(subscription)
        // The charge is posted with the signed-in user's bearer token, so signedInUser has to run
        // first.
        post("api/charge", "subscription_id" to "$subscription", "plan_id" to "plan-monthly",
            bearer = UserDataManager.accessToken)
    }

    // featured list, countries dialog -> channels -> links, links played, guest login overlay after 2 min (a guest's
    // next channel that day shows it at once: guestDailyLimitAndStaleDay)
    @Test
    fun guestWatchesChannelsUntilLoginOverlay() {
        val (home, b) = live()
        waitUntil { b.rvFeatured.count() == 3 && b.rvChannelNation.count() == 2 && b.rvLink.count() == 2 }
        assertEquals("England", b.tvNation.text.toString())
        // Each check also moves the clock by 100 ms, so the player's delayed start is reached
        // while waiting.
        waitUntil { advance(100); playing() == stream("channel-1-hd") }
        settle()

        b.llNation.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val countries = dialog.findViewById<RecyclerView>(R.id.rvCountry)
        assertEquals(3, countries.count())
        // Row 1 of the three countries is Spain. Choosing it closes the dialog and reloads the
        // channel list with ids 3 and 4.
        countries.tap(1)
        assertFalse(dialog.isShowing)
        assertEquals("Spain", b.tvNation.text.toString())
        waitUntil { (b.rvChannelNation.adapter as LiveChannelByCountryAdapter).getData().map { it.id } == listOf(3, 4) }

        b.rvLink.tap(1)
        waitUntil { advance(100); playing() == stream("channel-1-sd") }
        // Advancing 110 s and then 10 s brackets the 2 minute guest limit: the overlay is absent
        // just before and present just after, and it also removes the player.
        advance(110_000)
        assertFalse(b.frameLogin.isVisible)
        advance(10_000)
        assertTrue(b.frameLogin.isVisible)
        assertNull(MediaPlayer.exoPlayer)
        // A channel tapped while the overlay shows still loads its links, here a single one.
        b.rvChannelNation.tap(1)
        waitUntil { b.rvLink.count() == 1 }

        b.tvLogin.performClick()
        // advance(0) runs the pending work, so the start of LoginActivity from the click is
        // recorded.
        advance(0)
        assertEquals(LoginActivity::class.java.name, shadowOf(home.get()).nextStartedActivity.component?.className)
    }

    // a guest's first play (READY) counts for today, so the next channel shows the login overlay at once;
    // a stale day clears the counters
    @Test
    fun guestDailyLimitAndStaleDay() {
        val (_, b) = live()
        // The first play to reach READY sets countLoginPlaying to 1 and stamps today's date. That
        // is why the next channel tapped shows the overlay at once.
        waitUntil { advance(100); UserDataManager.countLoginPlaying == 1 && UserDataManager.timeLogPlaying == today() }
        b.rvFeatured.tap(1)
        waitUntil { b.frameLogin.isVisible }
        advance(500)
        assertNull(MediaPlayer.exoPlayer)

        // A date other than today makes the stored day stale. The next tap resets
        // countLoginPlaying to 0 and timeLogPlaying to empty, and the stream plays.
        UserDataManager.timeLogPlaying = "01/01/2000"
        b.rvFeatured.tap(2)
        waitUntil { b.rvLink.count() == 1 }
        assertEquals(0, UserDataManager.countLoginPlaying)
        assertEquals("", UserDataManager.timeLogPlaying)
        assertFalse(b.frameLogin.isVisible)
        waitUntil { advance(100); playing() == stream("channel-5-hd") }
    }

    // a logged-in non-VIP gets no login overlay, the upgrade overlay after 3 min, at once once today's play is used
    @Test
    fun nonVipGetsUpgradeOverlay() {
        signedInUser()
        val (home, b) = live()
        val pager = home.get().findViewById<ViewPager>(R.id.viewPager)
        waitUntil { UserDataManager.currentUserId > 0 && b.rvLink.count() == 2 }
        settle()
        b.rvFeatured.tap(2)
        waitUntil { b.rvLink.count() == 1 }
        waitUntil { advance(100); playing() == stream("channel-5-hd") }
        // Advancing 170 s and then 10 s brackets the 3 minute non-VIP limit. The upgrade overlay
        // replaces the player, and the login overlay never shows for a signed-in user.
        advance(170_000)
        assertFalse(b.framePricing.isVisible || b.frameLogin.isVisible)
        advance(10_000)
        assertTrue(b.framePricing.isVisible)
        assertFalse(b.frameLogin.isVisible)
        assertNull(MediaPlayer.exoPlayer)
        // tvUpgrade moves the pager to the pricing tab; advance(0) lets that switch run before the
        // check.
        b.tvUpgrade.performClick()
        advance(0)
        assertEquals(HomeActivity.TAB_PRICING, pager.currentItem)

        // Whether the two players' ready states came before the overlay (the second uses today's upgrade play)
        // depends on the player's thread; with it unused, the tab comes back to channel 5 without the overlay
        UserDataManager.countUpgradePlaying = 0
        pager.currentItem = HomeActivity.TAB_LIVE_TV
        waitUntil { b.rvLink.count() == 1 && !b.framePricing.isVisible }
        settle()
        advance(500)
        // Marks today's upgrade play as used, so tapping channel 5 again shows the overlay at once
        // and leaves no player after 500 ms.
        UserDataManager.countUpgradePlaying = 1
        UserDataManager.timeLogPlaying = today()
        b.rvFeatured.tap(2)
        waitUntil { b.rvLink.count() == 1 && b.framePricing.isVisible }
        advance(500)
        assertNull(MediaPlayer.exoPlayer)
    }

    // a VIP (subscription paid and charged on the server) plays with no overlay and today's counters are cleared
    @Test
    fun vipPlaysWithoutOverlay() {
        vipUser()
        val (_, b) = live()
        waitUntil { UserDataManager.isVip && b.rvLink.count() == 2 }
        settle()
        // The counters are set as if today's plays were used. For a VIP the tap must clear them
        // rather than show an overlay.
        UserDataManager.countLoginPlaying = 1
        UserDataManager.countUpgradePlaying = 1
        UserDataManager.timeLogPlaying = today()
        b.rvFeatured.tap(2)
        waitUntil { b.rvLink.count() == 1 }
        assertEquals(listOf(0, 0), listOf(UserDataManager.countLoginPlaying, UserDataManager.countUpgradePlaying))
        assertEquals("", UserDataManager.timeLogPlaying)
        // 180.5 s is past the 3 minute limit with margin, which proves no overlay timer runs for a
        // VIP.
        advance(180_500)
        assertFalse(b.framePricing.isVisible || b.frameLogin.isVisible)
        assertEquals(stream("channel-5-hd"), playing())
    }

    // a VIP, whom nothing stops: another channel plays from its own start; the chosen channel comes back
    // after another tab and after the background; a shorter refreshed list plays its first; a channel left within
    // 500 ms of its choice never plays
    @Test
    fun vipChosenChannelSurvivesTabsBackgroundAndRefresh() {
        vipUser()
        val (home, b) = live()
        val pager = home.get().findViewById<ViewPager>(R.id.viewPager)
        waitUntil { advance(100); UserDataManager.isVip && playing() == stream("channel-1-hd") }
        settle()
        // Seeking to 60 s lets the next check prove that the newly tapped channel starts near its
        // own start instead of keeping this position.
        MediaPlayer.exoPlayer!!.seekTo(60_000)
        b.rvFeatured.tap(2)
        waitUntil { advance(100); playing() == stream("channel-5-hd") }
        assertTrue(MediaPlayer.exoPlayer!!.currentPosition < 30_000)

        // Leaving the tab drops the player. Coming back replays the chosen channel 5, not the
        // first featured one.
        pager.currentItem = HomeActivity.TAB_HOME
        advance(0)
        assertNull(MediaPlayer.exoPlayer)
        pager.currentItem = HomeActivity.TAB_LIVE_TV
        waitUntil { advance(100); playing() == stream("channel-5-hd") }
        settle()
        // Sending the activity to the background through pause and stop also releases the player;
        // start and resume bring back channel 5.
        home.pause().stop()
        assertNull(MediaPlayer.exoPlayer)
        home.start().resume()
        waitUntil { advance(100); playing() == stream("channel-5-hd") }
        settle()

        // With the featured list cut to 2 entries, a refresh returns to playing the first channel.
        server.setFeaturedLimit(2)
        home.get().supportFragmentManager.fragments.filterIsInstance<LiveFragment>().single().onRefresh()
        waitUntil { advance(100); b.rvFeatured.count() == 2 && playing() == stream("channel-1-hd") }
        settle()
        b.rvFeatured.tap(1)
        // Waits until the view model holds channel 3, the one chosen by tapping row 1. It then
        // leaves the tab within 500 ms, so the stream for that choice never starts.
        waitUntil { viewModel<LiveViewModel>(home.get()).resultModelChannelResponse().value?.data?.id == 3 }
        pager.currentItem = HomeActivity.TAB_HOME
        advance(500)
        assertNull(MediaPlayer.exoPlayer)
    }

    // Rule: channel lists sized by the screen (width and height ratios) make their rows at that size
    @Test
    fun channelListsSizedByScreenRatios() {
        // With a 1000 x 2000 display, ratios 0.3 and 0.1 give rows 0.3 x 1000 = 300 wide and 0.1 x
        // 2000 = 200 high. This holds for both a linear list and a three-column grid.
        UserDataManager.displayWidth = 1000
        UserDataManager.displayHeight = 2000
        val context = RuntimeEnvironment.getApplication()
        mapOf(LiveChannelFeaturedAdapter(0.3f, 0.1f) to LinearLayoutManager(context),
            LiveChannelByCountryAdapter(0.3f, 0.1f) to GridLayoutManager(context, 3)).forEach { (adapter, lists) ->
            val row = adapter.onCreateViewHolder(RecyclerView(context).apply { layoutManager = lists }, 0)
            assertEquals(listOf(300, 200), row.itemView.layoutParams.let { listOf(it.width, it.height) })
        }
    }
}
