/*
 * Tests for the menu tab and the profile screens of a signed-in user. The first test adds a Google
 * sign-in, switches HomeActivity to the menu tab and waits for a new profiles response. It then
 * checks the version text and the link to ProfilesActivity, and checks that logout clears
 * UserDataManager and the Google account and returns to the home tab. The second test posts a paid
 * charge straight to the API and then checks that ProfilesActivity shows the profile and that one
 * transaction row.
 */
package com.ae.aesporttv.ui.profiles

import android.content.Intent
import android.widget.TextView
import com.ae.aesporttv.AppTest
import com.ae.aesporttv.R
import com.ae.aesporttv.base.common.UserDataManager
import com.ae.aesporttv.ui.HomeActivity
import com.ae.aesporttv.ui.menu.MenuFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class ProfilesTest : AppTest() {

    @Test // menu tab shows the version and opens profiles; logout clears user and Google sign-in, goes to tab 0
    fun menuShowsVersionOpensProfilesAndLogsOut() {
        signedInUser()
        // The email carries nanoTime so each run signs in a distinct Google test account. The flag
        // set below makes logout take its Google sign-out path.
        GoogleSignIn.setTestAccount("G User", "g${System.nanoTime()}@example.com", null)
        GoogleSignIn.getSignedInAccountFromIntent(Intent())
        UserDataManager.isGoogle = true
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val profiles = viewModel<ProfilesViewModel>(home)
        // -1 is treated here as "no user loaded yet", so the test goes on only once the home
        // screen has loaded the user.
        waitUntil { UserDataManager.currentUserId != -1L }
        val before = profiles.resultProfilesResponse().value
        home.binding.viewPager.currentItem = HomeActivity.TAB_MENU
        // Opening the menu tab must post a fresh profiles response. It is detected by identity,
        // not by content.
        waitUntil { profiles.resultProfilesResponse().value !== before }
        assertEquals(HomeActivity.TAB_MENU, home.binding.viewPager.currentItem)
        val menu = home.supportFragmentManager.find(MenuFragment::class.java)!!
        // The expected text is tied to the app's version name, so this check breaks whenever the
        // version changes.
        assertEquals("Version: 1.0.4", menu.binding.tvVersion.text.toString())
        menu.binding.tvProfiles.performClick()
        assertEquals(ProfilesActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
        menu.binding.tvLogout.performClick()
        waitUntil { home.binding.viewPager.currentItem == HomeActivity.TAB_HOME }
        assertEquals("Logout Success", ShadowToast.getTextOfLatestToast())
        // After logout the token and the email are expected to be empty strings, not null.
        assertEquals("", UserDataManager.accessToken)
        assertEquals("", UserDataManager.currentUserEmail)
        assertFalse(UserDataManager.isGoogle)
        assertNull(GoogleSignIn.getLastSignedInAccount(home))
    }

    @Test // profile tab shows name, email, date and Active; transactions tab lists the user's charge
    fun profilesShowsProfileAndTransactions() {
        val email = signedInUser("Profile User")
        val id = System.nanoTime()
        // The subscription is marked paid before the charge is posted, so the charge succeeds and
        // the status reads Active.
        server.markSubscriptionPaid(id)
        post("api/charge", "subscription_id" to "$id", "plan_id" to "plan-monthly",
            bearer = UserDataManager.accessToken)
        val activity = Robolectric.buildActivity(ProfilesActivity::class.java).setup().get()
        val profile = activity.supportFragmentManager.find(ProfilesFragment::class.java)!!.binding
        // The email is what the test waits on. The name, status and date are asserted only once it
        // has appeared.
        waitUntil { profile.tvEmail.text.toString() == email }
        assertEquals("Profile User", profile.tvName.text.toString())
        assertEquals("Active", profile.tvStatus.text.toString())
        // The regex checks only the shape, two digits, two digits and four digits separated by
        // slashes, and not the order of the fields.
        assertTrue(profile.tvDate.text.matches(Regex("""\d\d/\d\d/\d{4}""")))
        val list = activity.supportFragmentManager.find(ProfilesTransactionFragment::class.java)!!
            .binding.rvTransaction
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        // Exactly one row is expected: the charge posted above. This holds only if the user from
        // signedInUser has no earlier transactions.
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("$id", row.findViewById<TextView>(R.id.tvTransactionId).text.toString())
    }
}
