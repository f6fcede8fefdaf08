package com.ae.aesporttv.ui

import android.content.Intent
import com.ae.aesporttv.AppTest
import com.ae.aesporttv.base.common.Const
import org.junit.Assert.assertEquals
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
        assertEquals(server.baseUrl(), Const.BASE_URL)
        assertEquals("2", Const.CLIENT_ID)
        assertEquals("stub-client-secret", Const.CLIENT_SECRET)
        advance(3000)
        val next: Intent = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component?.className)
    }
}
