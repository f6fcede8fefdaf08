/*
 * Tests for the pricing screens, run under Robolectric against the `server` that AppTest provides.
 * Each test opens HomeActivity or PackageActivity and waits through `shownPackages` until the
 * package list is filled. It then checks what follows a tap or a charge. For a guest, a tap starts
 * a login and a successful result reloads the prices. For a signed-in user, a tap opens a browser.
 * A charge fails until the test marks the subscription paid, and then it succeeds and makes the
 * profile VIP.
 */
package com.ae.aesporttv.ui.pricing

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ae.aesporttv.AppTest
import com.ae.aesporttv.R
import com.ae.aesporttv.base.domain.utils.Status
import com.ae.aesporttv.ui.HomeActivity
import com.ae.aesporttv.ui.login.LoginActivity
import com.ae.aesporttv.ui.profiles.ProfilesViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class PricingTest : AppTest() {

    /**
     * Shared first step for every test here: it fails the calling test unless exactly three
     * packages are shown with "Monthly" first, and it returns the list so the caller can tap rows.
     */
    private fun shownPackages(activity: FragmentActivity): RecyclerView {
        val list = activity.supportFragmentManager.find(PricingFragment::class.java)!!.binding.rvListPackage
        // Position 2 is the last of the three expected rows. Its holder is polled because the list
        // fills only after setup returns, and reading it at once would find no row.
        waitUntil { list.findViewHolderForAdapterPosition(2) != null }
        assertEquals(3, list.adapter!!.itemCount)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Monthly", first.findViewById<TextView>(R.id.tvPackageName).text.toString())
        return list
    }

    @Test // tab 3 lists packages; a guest's tap starts LoginActivity (code 3) and RESULT_OK reloads
    fun pricingTabSendsGuestToLoginAndReloads() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.binding.viewPager.currentItem = HomeActivity.TAB_PRICING
        val list = shownPackages(home)
        val pricing = viewModel<PricingViewModel>(home)
        // The current value is kept so that the later identity check (`!==`) sees any newly posted
        // response, even one equal in content to this one.
        val before = pricing.resultPricingResponse().value
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Robolectric records activities started for a result, and this takes the one the row tap
        // started, with its intent and request code.
        val login = shadowOf(home).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component?.className)
        // Handing the login a RESULT_OK result back through the activity is what should make
        // PricingViewModel load the packages again.
        shadowOf(home).receiveResult(login.intent, Activity.RESULT_OK, Intent())
        waitUntil { pricing.resultPricingResponse().value !== before }
        assertEquals(Status.SUCCESS, pricing.resultPricingResponse().value!!.status)
    }

    @Test // PackageActivity, logged in: a tap opens the packages page in a browser
    fun packageTapOpensBrowserForUser() {
        signedInUser()
        val activity = Robolectric.buildActivity(PackageActivity::class.java).setup().get()
        shownPackages(activity).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // The browser URL is the server's base URL plus "packages", so it follows whatever base
        // URL the test server has.
        assertEquals(server.baseUrl() + "packages", browser.dataString)
    }

    @Test // charge answers unpaid as error 500; once the test marks it paid, success and api/me says VIP
    fun chargeSucceedsOnlyForPaidSubscription() {
        signedInUser()
        val activity = Robolectric.buildActivity(PackageActivity::class.java).setup().get()
        val charge = viewModel<ChargeViewModel>(activity)
        val profiles = viewModel<ProfilesViewModel>(activity)
        // A nanoTime id keeps this subscription apart from ones other tests mark as paid.
        val id = System.nanoTime()
        charge.chargePaypal(id.toString(), "plan-monthly")
        waitUntil { charge.resultChargeResponse().value?.status == Status.ERROR }
        assertEquals(500, charge.resultChargeResponse().value!!.code)
        assertEquals("Không thể kết nối tới server.", ShadowToast.getTextOfLatestToast())
        // Only after this call does the same charge request succeed; before it the server answers
        // with code 500.
        server.markSubscriptionPaid(id)
        charge.chargePaypal(id.toString(), "plan-monthly")
        waitUntil { charge.resultChargeResponse().value?.status == Status.SUCCESS }
        assertEquals("Payment success", ShadowToast.getTextOfLatestToast())
        // A successful charge should also refresh the profile, which then reports isVip.
        waitUntil { profiles.resultProfilesResponse().value?.data?.isVip == true }
    }
}
