package com.ae.aesporttv.base.domain.auth

import com.ae.aesporttv.AppTest
import com.ae.aesporttv.base.common.UserDataManager
import com.ae.aesporttv.base.domain.utils.Status
import com.ae.aesporttv.ui.pricing.PackageActivity
import com.ae.aesporttv.ui.profiles.ProfilesViewModel
import com.facebook.AccessToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

class AppAuthenticatorTest : AppTest() {

    private fun profilesWithExpiredToken(): Pair<String, ProfilesViewModel> {
        server.setAccessTokenLifetimeSeconds(0)
        val email = signedInUser()
        server.setAccessTokenLifetimeSeconds(3600)
        val activity = Robolectric.buildActivity(PackageActivity::class.java).setup().get()
        return email to GlobalContext.get().getViewModel(
            owner = { ViewModelOwner.from(activity) }, clazz = ProfilesViewModel::class)
    }

    @Test // J15: a 401 triggers the refresh_token grant, the new tokens are stored and the call retried
    fun expiredTokenIsRefreshedAndRequestRetried() {
        val (email, profiles) = profilesWithExpiredToken()
        val oldAccess = UserDataManager.accessToken
        val oldRefresh = UserDataManager.refreshToken
        profiles.getProfiles()
        waitUntil { profiles.resultProfilesResponse().value?.status == Status.SUCCESS }
        assertEquals(email, profiles.resultProfilesResponse().value!!.data!!.email)
        assertNotEquals(oldAccess, UserDataManager.accessToken)
        assertNotEquals(oldRefresh, UserDataManager.refreshToken)
        assertEquals(email, UserDataManager.currentUserEmail)
    }

    @Test // J15: a refused refresh ends the local session (Facebook too) and the call fails with 500
    fun refusedRefreshEndsLocalSession() {
        val (_, profiles) = profilesWithExpiredToken()
        UserDataManager.refreshToken = "unknown-refresh-token"
        UserDataManager.isFaceBook = true
        AccessToken.setCurrentAccessToken(AccessToken("fb1", "Fb User", "fb@example.com"))
        profiles.getProfiles()
        waitUntil { profiles.resultProfilesResponse().value?.status == Status.ERROR }
        assertEquals(500, profiles.resultProfilesResponse().value!!.code)
        assertEquals("", UserDataManager.accessToken)
        assertEquals("", UserDataManager.refreshToken)
        assertEquals("", UserDataManager.currentUserEmail)
        assertEquals(false, UserDataManager.isFaceBook)
        assertNull(AccessToken.getCurrentAccessToken())
    }
}
