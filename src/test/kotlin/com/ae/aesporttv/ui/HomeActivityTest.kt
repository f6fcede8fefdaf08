/*
 * Drives the home screen under Robolectric: bottom-bar navigation, the tournament shortcut into
 * Fixtures, back handling for the full-screen player, the app update check and the double-back
 * exit. Every start waits until the version check has been logged once, so the update logic has
 * run before a test goes on. checkVersion repeats that check by pausing and resuming the activity.
 * It counts log lines and update dialogs before and after, so each call returns only the dialog
 * that its own check opened, or null.
 */
package com.ae.aesporttv.ui

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ae.aesporttv.AppTest
import com.ae.aesporttv.R
import com.ae.aesporttv.base.BaseRecyclerViewAdapter
import com.ae.aesporttv.base.common.UserDataManager
import com.ae.aesporttv.base.domain.response.MatchHomeResponse
import com.ae.aesporttv.base.extensions.MediaPlayer
import com.ae.aesporttv.ui.fixtures.FixturesFragment
import com.ae.aesporttv.ui.home.HomeFragment
import com.ae.aesporttv.ui.live.LiveFragment
import com.ae.aesporttv.ui.login.LoginActivity
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File

class HomeActivityTest : AppTest() {

    /**
     * setup() followed by windowFocusChanged(true) brings the activity fully on screen. The wait
     * on configReads makes sure the first version read has finished and been logged.
     */
    private fun start(): ActivityController<HomeActivity> =
        Robolectric.buildActivity(HomeActivity::class.java).setup().windowFocusChanged(true)
            .also { waitUntil { configReads() > 0 } }

    private val HomeActivity.pager get() = findViewById<ViewPager>(R.id.viewPager)
    private val HomeActivity.bar get() = findViewById<AHBottomNavigation>(R.id.viewBottomNavigation)
    /**
     * reified lets the fragment list be filtered by type at runtime. first() throws if no fragment
     * of that type has been added.
     */
    private inline fun <reified T> HomeActivity.fragment(): T =
        supportFragmentManager.fragments.filterIsInstance<T>().first()

    /**
     * Counts the log lines under the "EXPO Version" tag that start with "latest version", one per
     * finished version read. Callers compare the count with an earlier one to know a new read
     * happened.
     */
    private fun configReads() =
        ShadowLog.getLogsForTag("EXPO Version").count { it.msg.startsWith("latest version") }

    /**
     * Only MaterialDialogs whose title starts with "Version: " count as update dialogs, so other
     * dialogs the screen shows are ignored.
     */
    private fun updateDialogs() = ShadowDialog.getShownDialogs().filterIsInstance<MaterialDialog>()
        .filter { it.titleView.text.startsWith("Version: ") }

    /**
     * Sets the served version, then forces a new read with pause and resume and waits for it to be
     * logged. After 1500 ms of advanced time it drops the dialogs counted before. singleOrNull
     * gives null when none is new, and also when more than one is.
     */
    private fun checkVersion(controller: ActivityController<HomeActivity>, version: String): MaterialDialog? {
        server.setAppVersion(version)
        val reads = configReads()
        val shown = updateDialogs().size
        controller.pause().resume()
        waitUntil { configReads() > reads }
        advance(1500)
        return updateDialogs().drop(shown).singleOrNull()
    }

    // bottom bar switches the 5 pages, Menu logged out opens login and goes back, tournament tap opens Fixtures filtered
    @Test
    fun bottomNavigationSwitchesPagesAndTournamentOpensFixtures() {
        server.setAppVersion("1.0.4")
        val home = start().get()
        // Tabs 1, 2, 3 and 0 must each move the pager to the same index.
        for (tab in listOf(1, 2, 3, 0)) {
            home.bar.getChildAt(tab).performClick()
            advance(100)
            assertEquals(tab, home.pager.currentItem)
        }
        // While logged out, Menu (tab 4) starts LoginActivity. Afterwards the pager and the bar
        // must both be back on 2, the tab chosen just before.
        home.bar.getChildAt(2).performClick()
        home.bar.getChildAt(4).performClick()
        assertEquals(LoginActivity::class.java.name,
            shadowOf(home).nextStartedActivity.component?.className)
        advance(1000)
        assertEquals(2, home.pager.currentItem)
        assertEquals(2, home.bar.currentItem)
        // Once signed in, the same tap shows page 4 and starts no activity.
        signedInUser()
        home.bar.getChildAt(4).performClick()
        advance(100)
        assertEquals(4, home.pager.currentItem)
        assertNull(shadowOf(home).nextStartedActivity)

        home.bar.getChildAt(0).performClick()
        val strip = home.fragment<HomeFragment>().requireView().findViewById<RecyclerView>(R.id.rvTournament)
        // The tournament strip fills from the server, so the test waits for its first row and lets
        // layout settle before clicking it.
        waitUntil { strip.findViewHolderForAdapterPosition(0) != null }
        settle()
        strip.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val fixtures = home.fragment<FixturesFragment>()
        val matches = fixtures.requireView().findViewById<RecyclerView>(R.id.rvMatch)
        // The click must switch to Fixtures (page 1) with tournament 1 selected. That tournament
        // is named Premier League, and every match row shown must belong to it.
        waitUntil { home.pager.currentItem == 1 && (matches.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, fixtures.tournamentId)
        assertEquals("Premier League",
            fixtures.requireView().findViewById<TextView>(R.id.tvTournamentName).text.toString())
        val shown = (matches.adapter as BaseRecyclerViewAdapter<*>).getData()
        assertTrue(shown.all { (it as MatchHomeResponse).tournament?.data?.id == 1 })
    }

    // the player's full-screen button reaches the activity; back then only shows the hint
    @Test
    fun fullScreenBackPressOnlyShowsHint() {
        server.setAppVersion("1.0.4")
        val home = start().get()
        home.bar.getChildAt(2).performClick()
        val live = home.fragment<LiveFragment>().requireView()
        val player = live.findViewById<View>(R.id.mPlayerView)
        val button = player.findViewById<View>(R.id.ivFullScreen)
        // The full-screen button works only once the shared exoPlayer exists and a click listener
        // is set, so time is advanced in 100 ms steps until both hold.
        waitUntil { advance(100); MediaPlayer.exoPlayer != null && button.hasOnClickListeners() }
        button.performClick()
        advance(100)
        // In full screen the player view is GONE. Each back press then only shows the exit hint,
        // and even a second press does not finish the activity.
        assertEquals(View.GONE, player.visibility)
        home.onBackPressed()
        advance(100)
        assertEquals("Please click exit full screen mode", ShadowToast.getTextOfLatestToast())
        home.onBackPressed()
        advance(100)
        assertFalse(home.isFinishing)
    }

    // a patch update offers the dialog; Upgrade asks for file access, then downloads the APK and hands it to the installer
    @Test
    fun updateDialogDownloadsAndHandsOnTheApk() {
        // 1.0.5 is one patch step above 1.0.4, which the other tests treat as the current version.
        // File access is denied first, so Upgrade must go through the all-files settings page.
        server.setAppVersion("1.0.5")
        grantAllFilesAccess(false)
        val home = start().get()
        advance(1500)
        val dialog = updateDialogs().single()
        assertEquals("Version: 1.0.5", dialog.titleView.text.toString())
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        val settings = shadowOf(home).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.action)
        grantAllFilesAccess()
        // Granting access and returning RESULT_OK resumes the upgrade. A progress dialog with the
        // percent text appears, and the download ends by starting an install intent.
        shadowOf(home).receiveResult(settings, Activity.RESULT_OK, null)
        val progress = ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<TextView>(R.id.tv_percentdownload) }.single()
        waitUntil { shadowOf(home).peekNextStartedActivity() != null }
        val install: Intent = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The install intent carries the APK MIME type and the progress text has reached 100%. The
        // file is non-empty and sits in the app's files directory.
        assertEquals("100%", progress.text.toString())
        val apk = File(install.data!!.path!!)
        assertEquals(home.filesDir.absolutePath, apk.parent)
        assertTrue(apk.length() > 0)
    }

    // same version shows nothing; a patch step is optional and Deny is remembered; minor and major steps are forced
    @Test
    fun updateCheckComparesVersions() {
        server.setAppVersion("1.0.4")
        val controller = start()
        // 1.0.4 equals the version served at start, so no dialog is expected.
        assertNull(checkVersion(controller, "1.0.4"))
        // The patch step 1.0.5 gives a cancelable dialog with a visible Deny button. Deny sets
        // skipUpdate, after which the next patch step, 1.0.6, shows nothing.
        val optional = checkVersion(controller, "1.0.5")!!
        assertTrue(shadowOf(optional).isCancelable)
        assertEquals(View.VISIBLE, optional.getActionButton(DialogAction.NEGATIVE).visibility)
        optional.getActionButton(DialogAction.NEGATIVE).performClick()
        assertTrue(UserDataManager.skipUpdate)
        assertNull(checkVersion(controller, "1.0.6"))
        // 1.1.0 and 2.0.0 raise the minor and major parts, so each gives a forced dialog even with
        // skipUpdate on: not cancelable and with Deny hidden. Each one is dismissed before the
        // next step.
        for (version in listOf("1.1.0", "2.0.0")) {
            val forced = checkVersion(controller, version)!!
            assertEquals("Version: $version", forced.titleView.text.toString())
            assertFalse(shadowOf(forced).isCancelable)
            assertEquals(View.GONE, forced.getActionButton(DialogAction.NEGATIVE).visibility)
            forced.dismiss()
        }
    }

    // first back shows the hint, a second within 1.5 s leaves, a later one only shows it again
    @Test
    fun backTwiceWithinDelayLeaves() {
        server.setAppVersion("1.0.4")
        val home = start().get()
        // The first back shows the hint and keeps the activity. After 1600 ms, beyond the 1.5 s
        // window, another back only shows a toast again; the reset proves that toast is new. A
        // press 1000 ms later falls inside the window and finishes the activity.
        home.onBackPressed()
        assertEquals("Press back again to exit the application!", ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        advance(1600)
        ShadowToast.reset()
        home.onBackPressed()
        assertNotNull(ShadowToast.getLatestToast())
        assertFalse(home.isFinishing)
        advance(1000)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }
}
