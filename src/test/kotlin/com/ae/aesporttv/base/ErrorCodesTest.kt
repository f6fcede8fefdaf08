/*
 * Checks the error codes that the view models put into their results, and the texts shown for
 * those codes. Each test drives real screens under Robolectric against a chosen backend: a
 * disconnected network, a loopback HTTP server whose reply status can be switched mid-test, or a
 * port with nothing listening. Results are read from the screens' view models once the awaited
 * toast or status appears. resolveError is checked both on a fragment, which shows a toast, and on
 * a view model, which returns the text.
 */
package com.ae.aesporttv.base

import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.ae.aesporttv.AppTest
import com.ae.aesporttv.base.common.Const
import com.ae.aesporttv.base.common.UserDataManager
import com.ae.aesporttv.base.domain.utils.Status
import com.ae.aesporttv.ui.HomeActivity
import com.ae.aesporttv.ui.fixtures.FixturesViewModel
import com.ae.aesporttv.ui.home.HomeViewModel
import com.ae.aesporttv.ui.live.LiveViewModel
import com.ae.aesporttv.ui.login.LoginViewModel
import com.ae.aesporttv.ui.match.MatchViewModel
import com.ae.aesporttv.ui.pricing.ChargeViewModel
import com.ae.aesporttv.ui.pricing.PackageActivity
import com.ae.aesporttv.ui.pricing.PricingFragment
import com.ae.aesporttv.ui.pricing.PricingViewModel
import com.ae.aesporttv.ui.profiles.ProfilesViewModel
import com.ae.aesporttv.ui.signup.SignUpViewModel
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket

class ErrorCodesTest : AppTest() {

    /**
     * The tests expect setup() alone to start the pricing request, which is why they can wait for
     * its toast without calling anything.
     */
    private fun packageScreen() = Robolectric.buildActivity(PackageActivity::class.java).setup().get()

    @Test // 101: without a connection the view models send nothing and report 101, shown as the no-network text
    fun noNetworkGives101() {
        signedInUser()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // The shadow reports a Wi-Fi network in the DISCONNECTED state, so every view model call
        // is expected to fail with 101.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
            NetworkInfo.State.DISCONNECTED))
        val activity = packageScreen()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Không có kết nối mạng" }
        assertEquals(101, viewModel<PricingViewModel>(activity).resultPricingResponse().value!!.code)
        val charge = viewModel<ChargeViewModel>(activity)
        val profiles = viewModel<ProfilesViewModel>(activity)
        // A charge and a profiles load are started explicitly. Their codes are read only once both
        // results hold ERROR, because the calls finish asynchronously.
        charge.chargePaypal("1", "plan-monthly")
        profiles.getProfiles()
        waitUntil { charge.resultChargeResponse().value?.status == Status.ERROR &&
            profiles.resultProfilesResponse().value?.status == Status.ERROR }
        assertEquals(101, charge.resultChargeResponse().value!!.code)
        assertEquals(101, profiles.resultProfilesResponse().value!!.code)
    }

    @Test // -500 for a success without body (generic text), 500 for a failed status (fixed text)
    fun emptySuccessGivesMinus500AndFailedStatusGives500() {
        // The handler reads status on every request, so changing the variable switches the
        // server's answer without a restart. A length of -1 sends headers with no body, so 204 is
        // a success without a body.
        var status = 204
        // Port 0 lets the system pick a free loopback port, which is read back from
        // faulty.address.
        val faulty = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        faulty.createContext("/") { it.sendResponseHeaders(status, -1); it.close() }
        faulty.start()
        try {
            // Const.BASE_URL is writable, so pointing it at this server sends the screen's
            // requests here.
            Const.BASE_URL = "http://127.0.0.1:${faulty.address.port}/"
            val activity = packageScreen()
            waitUntil { ShadowToast.getTextOfLatestToast() == "Server error, please try again later." }
            assertEquals(-500, viewModel<PricingViewModel>(activity).resultPricingResponse().value!!.code)
            val profiles = viewModel<ProfilesViewModel>(activity)
            profiles.getProfiles()
            waitUntil { profiles.resultProfilesResponse().value?.status == Status.ERROR }
            assertEquals(-500, profiles.resultProfilesResponse().value!!.code)
            // From here on every reply is 503. Refreshing the pricing fragment repeats the
            // request, which now fails by status and must report 500 rather than -500.
            status = 503
            activity.supportFragmentManager.find(PricingFragment::class.java)!!.onRefresh()
            waitUntil { ShadowToast.getTextOfLatestToast() == "Không thể kết nối tới server." }
            assertEquals(500, viewModel<PricingViewModel>(activity).resultPricingResponse().value!!.code)
        } finally {
            // stop(0) closes the server at once, and the finally block runs it even when an
            // assertion failed.
            faulty.stop(0)
        }
    }

    @Test // 500 too when a call fails with no answer (the connection is refused or drops): shown, no crash
    fun callWithoutAnswerGives500() {
        // Binding a ServerSocket to port 0 and closing it straight away yields a loopback port
        // with nothing listening, so the connections are refused.
        Const.BASE_URL = "http://127.0.0.1:${ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }}/"
        UserDataManager.skipUpdate = true
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val tabs = viewModel<HomeViewModel>(home)
        val fixtures = viewModel<FixturesViewModel>(home)
        val live = viewModel<LiveViewModel>(home)
        val match = viewModel<MatchViewModel>(home)
        val signUp = viewModel<SignUpViewModel>(home)
        val login = viewModel<LoginViewModel>(home)
        live.getChannelDetail(1)
        live.getListChannelByCountry(1)
        match.getMatchDetail(14)
        match.getMatchForTeam(1, 1, false)
        signUp.signUp("Name", "n@example.com", "secret123")
        login.login("n@example.com", "secret123")
        login.loginSocial("n@example.com", "Name", "", "google")
        // The home tab and fixtures results come from loads the screen starts itself; the rest
        // come from the calls above. The plain login is checked through resultError, and the
        // social login through its own result.
        val results = listOf(tabs.resultModelHotResponse(), tabs.resultModelLiveResponse(),
            tabs.resultModelMatchOfDayResponse(), tabs.resultTournamentResponse(), fixtures.resultModelMatchResponse(),
            live.resultModelListChannelResponse(), live.resultModelListCountryResponse(), live.resultModelChannelResponse(),
            live.resultModelListChannelByCountryResponse(), match.resultModelMatchDetailResponse(),
            match.resultModelMatchTeamAwayResponse(), signUp.resultSignUpResponse(), login.resultLoginSocialResponse())
        // Every result must hold 500, the code for a call that got no answer. A single toast with
        // the fixed server text then stands for all of them.
        waitUntil { results.all { it.value?.code == 500 } && login.resultError.value == 500 }
        assertEquals("Không thể kết nối tới server.", ShadowToast.getTextOfLatestToast())
    }

    @Test // resolveError: 101/401/500 get fixed texts, other codes pass their message through
    fun resolveErrorTexts() {
        val activity = packageScreen()
        val fragment = activity.supportFragmentManager.find(PricingFragment::class.java)!!
        // 101, 401 and 500 replace the message with their fixed texts. 422 stands for any other
        // code and must let "given" through unchanged.
        val texts = mapOf(101 to "Không có kết nối mạng", 401 to "Hết phiên làm việc, vui lòng đăng nhập lại",
            500 to "Không thể kết nối tới server.", 422 to "given")
        val viewModel = viewModel<PricingViewModel>(activity)
        texts.forEach { (code, text) ->
            fragment.resolveError(code, "given")
            assertEquals(text, ShadowToast.getTextOfLatestToast())
            assertEquals(text, viewModel.resolveError(code, "given"))
        }
    }
}
