/*
 * main runs the single test through JUnitCore and turns its outcome into the process exit code,
 * printing any failure traces. start uses AppTest's server and per-test setup. It checks each step
 * by waiting on shared state, namely Const.BASE_URL and the home lists' adapters, instead of
 * asserting. A step that never completes therefore fails through waitUntil's timeout.
 */
package com.ae.aesporttv

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.ae.aesporttv.base.common.Const
import com.ae.aesporttv.ui.home.HomeFragment
import org.junit.Test
import org.junit.runner.JUnitCore
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.system.exitProcess

/**
 * The README's start command (no test): Robolectric stands for the phone. The stand-in server is
 * started, the remote-config setting points at it, and the app runs from its launcher activity,
 * printing the screens it reaches and what the home tab shows.
 */
class AppHost : AppTest() {

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(AppHost::class.java)
            result.failures.forEach { println(it.trace) }
            // The app's and the server's worker threads would keep the host running.
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }

    @Test
    fun start() {
        // Cleared so that the wait below passes only after the launcher screen has written the
        // value it read from the server.
        Const.BASE_URL = ""
        grantAllFilesAccess()
        val app = RuntimeEnvironment.getApplication()
        // The !! fails if the package declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val splashClass = Class.forName(launch.component!!.className) as Class<Activity>
        val splash = Robolectric.buildActivity(splashClass, launch).setup().get()
        println("Screen: ${splashClass.simpleName}; remote config at ${server.baseUrl()}aesporttv.json")
        waitUntil { Const.BASE_URL.isNotEmpty() }
        println("Remote config read: domain ${Const.BASE_URL}, client_id ${Const.CLIENT_ID}")
        // Runs whatever the splash posted for up to 3 s on the main looper's clock. If no activity
        // was started by then, nextStartedActivity is null and component!! fails.
        advance(3000)
        val next: Intent = shadowOf(splash).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val homeClass = Class.forName(next.component!!.className) as Class<FragmentActivity>
        val home = Robolectric.buildActivity(homeClass, next).setup().get()
        println("Screen: ${homeClass.simpleName}")
        // first throws if no HomeFragment is among the activity's top-level fragments.
        val binding = (home.supportFragmentManager.fragments.first { it is HomeFragment }
                as HomeFragment).binding
        val lists = mapOf("hot" to binding.rvHot, "today's" to binding.rvMatchOfToday,
            "tournaments" to binding.rvTournament)
        // Polls until the banner pager and all three lists have at least one item, because the
        // server's answers arrive on network threads.
        waitUntil { (binding.viewPagerSlide.adapter?.count ?: 0) > 0 &&
                lists.values.all { (it.adapter?.itemCount ?: 0) > 0 } }
        println("Home tab: ${binding.viewPagerSlide.adapter!!.count} live banners, " +
                lists.entries.joinToString { "${it.value.adapter?.itemCount ?: 0} ${it.key}" })
    }
}
