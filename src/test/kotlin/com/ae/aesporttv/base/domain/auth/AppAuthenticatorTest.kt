/*
 * Checks how the app recovers from expired access tokens against the test server. On a 401 it uses
 * the refresh_token grant, stores the new token pair and repeats the call. When the refresh is
 * refused, it clears the local session. Tokens are made to expire by setting the server's token
 * lifetime to zero only while one token is issued, then restoring 3600 seconds so that later
 * tokens stay valid.
 */
package com.ae.aesporttv.base.domain.auth

import com.ae.aesporttv.AppTest
import com.ae.aesporttv.base.common.UserDataManager
import com.ae.aesporttv.base.domain.utils.Status
import com.ae.aesporttv.ui.pricing.PackageActivity
import com.ae.aesporttv.ui.profiles.ProfilesActivity
import com.ae.aesporttv.ui.profiles.ProfilesFragment
import com.ae.aesporttv.ui.profiles.ProfilesTransactionFragment
import com.ae.aesporttv.ui.profiles.ProfilesViewModel
import com.facebook.AccessToken
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric

class AppAuthenticatorTest : AppTest() {

    /**
     * Signs in while the lifetime is zero, so the stored access token is already expired. It
     * restores the lifetime before opening the package screen, then returns the email together
     * with that screen's ProfilesViewModel.
     */
    private fun profilesWithExpiredToken(): Pair<String, ProfilesViewModel> {
        server.setAccessTokenLifetimeSeconds(0)
        val email = signedInUser()
        server.setAccessTokenLifetimeSeconds(3600)
        val activity = Robolectric.buildActivity(PackageActivity::class.java).setup().get()
        return email to viewModel(activity)
    }

    /** Stores a new access token of the signed-in user that has already expired, and returns it. */
    private fun expireToken(): String {
        server.setAccessTokenLifetimeSeconds(0)
        // The refresh is posted straight to the token endpoint with the stored refresh token,
        // outside the app's own flow. Both returned tokens are stored so the app holds a matching
        // pair.
        val tokens = JsonParser.parseString(post("oauth/token", "grant_type" to "refresh_token", "client_id" to "2",
            "client_secret" to "stub-client-secret", "refresh_token" to UserDataManager.refreshToken)).asJsonObject
        server.setAccessTokenLifetimeSeconds(3600)
        UserDataManager.refreshToken = tokens["refresh_token"].asString
        return tokens["access_token"].asString.also { UserDataManager.accessToken = it }
    }

    @Test // a 401 triggers the refresh_token grant, the new tokens are stored and the call retried;
    // Profiles' two calls that meet the 401 together share one refresh, and the user stays logged in
    fun expiredTokenIsRefreshedAndRequestRetried() {
        val email = signedInUser("Expired User")
        val id = System.nanoTime()
        // A subscription is marked paid and charged first, so the transactions list has exactly
        // one entry to wait for. System.nanoTime gives the subscription a fresh id.
        server.markSubscriptionPaid(id)
        post("api/charge", "subscription_id" to "$id", "plan_id" to "plan-monthly", bearer = UserDataManager.accessToken)
        var expired = expireToken()
        val refresh = UserDataManager.refreshToken
        val activity = Robolectric.buildActivity(ProfilesActivity::class.java).setup().get()
        val profile = activity.supportFragmentManager.find(ProfilesFragment::class.java)!!
        val transactions = activity.supportFragmentManager.find(ProfilesTransactionFragment::class.java)!!
        // The name and the single transaction appear only after both fragments' requests met the
        // 401, refreshed and retried. After that, both stored tokens must differ from the ones
        // that were in place before.
        waitUntil { profile.binding.tvName.text.toString() == "Expired User" && transactions.binding.rvTransaction.count() == 1 }
        assertNotEquals(expired, UserDataManager.accessToken)
        assertNotEquals(refresh, UserDataManager.refreshToken)

        // In the second round a new expired token is stored and both fragments refresh at once, so
        // their requests meet the 401 together. Both results succeeding, with the email kept, show
        // the user stayed logged in.
        expired = expireToken()
        val profiles = viewModel<ProfilesViewModel>(activity)
        profile.onRefresh()
        transactions.onRefresh()
        waitUntil { listOf(profiles.resultProfilesResponse().value, profiles.resultTransactionResponse().value).all { it?.status == Status.SUCCESS } }
        assertNotEquals(expired, UserDataManager.accessToken)
        assertEquals(email, UserDataManager.currentUserEmail)
    }

    @Test // a refused refresh ends the local session (Facebook too) and the call fails with 500
    fun refusedRefreshEndsLocalSession() {
        val (_, profiles) = profilesWithExpiredToken()
        // An unknown refresh token makes the server refuse the refresh. A Facebook login is set
        // both through the flag and through a current AccessToken, so the test can see that both
        // are cleared.
        UserDataManager.refreshToken = "unknown-refresh-token"
        UserDataManager.isFaceBook = true
        AccessToken.setCurrentAccessToken(AccessToken("fb1", "Fb User", "fb@example.com"))
        profiles.getProfiles()
        waitUntil { profiles.resultProfilesResponse().value?.status == Status.ERROR }
        assertEquals(500, profiles.resultProfilesResponse().value!!.code)
        // After the refusal, the three stored strings are empty, the flag is false and the
        // Facebook token is gone, while the call itself reports 500.
        assertEquals("", UserDataManager.accessToken)
        assertEquals("", UserDataManager.refreshToken)
        assertEquals("", UserDataManager.currentUserEmail)
        assertEquals(false, UserDataManager.isFaceBook)
        assertNull(AccessToken.getCurrentAccessToken())
    }
}
