/*
 * Shared base for the Robolectric tests: one server for the whole JVM, plus helpers to drive the
 * app against it. Before each test the app's globals point at the server. After each test, the
 * server's adjustable settings, the default time zone and any player are put back, so tests may
 * change them freely. The helpers run the main looper until a condition holds or all API calls
 * finish, reach into the app's fragments and view models, and call the server directly to set up
 * data such as a signed-in user.
 */
package com.ae.aesporttv

import android.app.AppOpsManager
import android.os.Looper
import com.ae.aesporttv.base.common.Const
import com.ae.aesporttv.base.common.UserDataManager
import com.ae.aesporttv.base.domain.api.ApiService
import com.ae.aesporttv.base.extensions.MediaPlayer
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import stubs.server.StubServer
import java.lang.reflect.Proxy
import java.net.URL
import java.time.Duration
import java.util.TimeZone

/**
 * Base of the app's tests: one stand-in server for the whole run, the remote-config setting
 * pointed at it, and the globals SplashActivity would set, so a screen can be started directly.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        /**
         * Started on first access and kept for the run. Port 0 lets the system pick a free port,
         * which baseUrl then reports.
         */
        val server: StubServer by lazy { StubServer.start(0) }
        /**
         * Captured when the class loads, so resetServerHooks can undo useNoonZone.
         */
        private val zone = TimeZone.getDefault()
        /**
         * Separate from the app's clients, so direct calls made by post never count in
         * callsInFlight.
         */
        private val http = OkHttpClient()
    }

    @Before
    fun pointAppAtServer() {
        // The property takes the base URL without its trailing slash, while Const.BASE_URL keeps
        // it.
        System.setProperty("firebase.database.url", server.baseUrl().removeSuffix("/"))
        Const.BASE_URL = server.baseUrl()
        // The client id and secret match the ones that signedInUser sends to the token endpoint.
        Const.CLIENT_ID = "2"
        Const.CLIENT_SECRET = "stub-client-secret"
        // Both sign-in providers are given null account data at the start of each test.
        LoginManager.setTestAccount(null, null, null)
        GoogleSignIn.setTestAccount(null, null, null)
    }

    @After
    fun resetServerHooks() {
        MediaPlayer.exoPlayer?.release() // a player left playing would call its old screen's listener in later tests
        // Restores the server defaults a test may change: 3600-second tokens, the reported app
        // version and no limit on featured items.
        server.setAccessTokenLifetimeSeconds(3600)
        server.setAppVersion("1.0.5")
        server.setFeaturedLimit(Long.MAX_VALUE)
        TimeZone.setDefault(zone)
    }

    /** A zone where now is local noon, so that the seed's today and tomorrow hold whatever the hour. */
    fun useNoonZone() {
        // Minutes since UTC midnight come from epoch time. At 15:30 UTC that is 930, so the offset
        // is -210 and the zone is GMT-03:30, where the time is 12:00. The offset ranges from -719
        // to +720 minutes.
        val offset = 720 - (System.currentTimeMillis() / 60_000 % 1440).toInt()
        TimeZone.setDefault(TimeZone.getTimeZone(
            "GMT%s%02d:%02d".format(if (offset < 0) "-" else "+", Math.abs(offset) / 60, Math.abs(offset) % 60)))
    }

    /** The user grants (or declines) all-files access, as on the phone's settings page. */
    fun grantAllFilesAccess(granted: Boolean = true) {
        val app = RuntimeEnvironment.getApplication()
        val uid = app.applicationInfo.uid
        // Gives Robolectric an external storage directory and ties the uid to this package, so the
        // app-op mode set below is found when the app checks it.
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(app.packageManager).setPackagesForUid(uid, app.packageName)
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.packageName,
            if (granted) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_IGNORED)
    }

    /** Runs the main looper, in real time, until [done] holds (network answers arrive meanwhile). */
    fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        // Each round runs the looper's due tasks, checks done, then sleeps 20 ms so background
        // threads can post results. With the default 10 s that is at most about 500 rounds before
        // fail.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("condition not reached in $timeoutMs ms")
    }

    /** The app's API calls not answered yet, counted by the OkHttp client behind each of its Retrofit services. */
    private fun callsInFlight() = listOf(GlobalContext.get().get<ApiService.NoAuth>(),
        GlobalContext.get().get<ApiService.Auth>()).sumOf { service ->
        val handler = Proxy.getInvocationHandler(service)
        // The proxy's handler is an inner class of Retrofit, so its outer-instance field holds the
        // Retrofit. That Retrofit's OkHttp dispatcher then gives the running plus queued calls.
        val retrofit = handler.javaClass.getDeclaredField("this\$0").apply { isAccessible = true }.get(handler) as Retrofit
        (retrofit.callFactory() as OkHttpClient).dispatcher.let { it.runningCallsCount() + it.queuedCallsCount() }
    }

    /**
     * Waits until every API call the app has started is answered and its answer handled (calls
     * that the answers start too), so that a late answer cannot land after the test's next tap.
     */
    fun settle() = waitUntil { callsInFlight() == 0 && shadowOf(Looper.getMainLooper()).isIdle }

    /** Moves the main looper's clock on, running what was posted for that time. */
    fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The activity-scoped view model of [T], as the app's screens get it. */
    inline fun <reified T : ViewModel> viewModel(activity: ComponentActivity): T =
        GlobalContext.get().getViewModel(owner = { ViewModelOwner.from(activity) }, clazz = T::class)

    /** The first fragment of [type], searched through the child fragments too. */
    fun <T : Fragment> FragmentManager.find(type: Class<T>): T? = fragments.firstNotNullOfOrNull {
        // The search is depth-first: each top-level fragment is tested, then its children, before
        // the next sibling.
        if (type.isInstance(it)) type.cast(it) else it.childFragmentManager.find(type)
    }

    /** The rows a list shows. */
    fun RecyclerView.count() = adapter?.itemCount ?: 0

    /** The matches the server lists for a query, asked directly. */
    fun matches(query: String): JsonArray = JsonParser.parseString(
        URL(server.baseUrl() + "api/matches?" + query).readText()).asJsonObject["data"].asJsonArray

    /** Calls the server directly (not through the app) and returns the answer's JSON text. */
    fun post(path: String, vararg fields: Pair<String, String>, bearer: String? = null): String {
        // Fields are added in the order given, each as a url-encoded form pair.
        val form = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        val request = Request.Builder().url(server.baseUrl() + path).post(form)
        bearer?.let { request.header("Authorization", "Bearer $it") }
        // use closes the response, and a null body fails at !!.
        return http.newCall(request.build()).execute().use { it.body!!.string() }
    }

    /** A new account on the server, logged in on the device as the app stores a login. */
    fun signedInUser(name: String = "User ${System.nanoTime()}"): String {
        // nanoTime keeps the address, like the default name, different on every call in the run.
        val email = "u${System.nanoTime()}@example.com"
        post("api/register", "name" to name, "email" to email, "password" to "secret123",
            "password_confirmation" to "secret123")
        // Uses the password grant with the registered credentials. The tokens are then stored in
        // UserDataManager the way the app holds a login, without going through the app.
        val tokens = JsonParser.parseString(post("oauth/token", "grant_type" to "password",
            "client_id" to "2", "client_secret" to "stub-client-secret",
            "username" to email, "password" to "secret123")).asJsonObject
        UserDataManager.accessToken = tokens["access_token"].asString
        UserDataManager.refreshToken = tokens["refresh_token"].asString
        UserDataManager.currentUserEmail = email
        UserDataManager.currentUserName = name
        return email
    }
}
