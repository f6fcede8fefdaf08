/*
 * Checks the splash launch. It reads the remote config into Const, then opens HomeActivity, and it
 * asks for all-files access through the settings page until access is granted. Const values are
 * emptied first, so the test can treat BASE_URL becoming non-empty as the sign that the config
 * read has finished.
 */
package com.ae.aesporttv.ui

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import com.ae.aesporttv.AppTest
import com.ae.aesporttv.base.common.Const
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class LaunchTest : AppTest() {

    @Test
    fun launchReadsRemoteConfigAndOpensHome() {
        Const.BASE_URL = ""
        Const.CLIENT_ID = ""
        grantAllFilesAccess()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil { Const.BASE_URL.isNotEmpty() }
        // The config values must match the test server's base URL and the client id and secret it
        // serves.
        assertEquals(server.baseUrl(), Const.BASE_URL)
        assertEquals("2", Const.CLIENT_ID)
        assertEquals("stub-client-secret", Const.CLIENT_SECRET)
        // HomeActivity must be started within 3000 ms of the config read.
        advance(3000)
        val next: Intent = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        // The 15 s fallback, no longer needed, opens no second home
        advance(16_000)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    // access declined on the settings page opens it again, and access granted there brings the app home
    @Test
    fun accessGrantedOnReopenedSettingsPageOpensHome() {
        Const.BASE_URL = ""
        grantAllFilesAccess(false)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil { Const.BASE_URL.isNotEmpty() }
        val settings = shadowOf(splash).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.intent.action)
        // A cancelled result while access is still denied must start the same settings page again.
        shadowOf(splash).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        val again = shadowOf(splash).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, again.intent.action)
        grantAllFilesAccess()
        // The result code is RESULT_CANCELED again, yet home opens. So the splash checks whether
        // access is actually granted, not which result code came back.
        shadowOf(splash).receiveResult(again.intent, Activity.RESULT_CANCELED, null)
        advance(3000)
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }
}
