/*
 * Robolectric tests for the forgot-password screen. The screen is reached from the login screen's
 * tvForgot link and sends the email typed into edtEmail. It shows the server's answer as a toast
 * and finishes one second after a success. Both tests use the open and send helpers. Each test
 * waits for something it can see, such as a view being present or a toast text, before asserting,
 * because the request answers later than the click.
 */
package com.ae.aesporttv.ui.forgot

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.ae.aesporttv.AppTest
import com.ae.aesporttv.R
import com.ae.aesporttv.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class ForgotTest : AppTest() {

    /**
     * Builds the activity through its full lifecycle and returns it only once R.id.tvLogin can be
     * found, so callers never touch views before the layout is in place. The optional intent lets
     * a test open the exact intent that LoginActivity started.
     */
    private fun <T : Activity> open(type: Class<T>, intent: android.content.Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()
            .also { a -> waitUntil { a.findViewById<View>(R.id.tvLogin) != null } }

    private fun Activity.send(email: String) {
        findViewById<EditText>(R.id.edtEmail).setText(email)
        findViewById<View>(R.id.tvForgot).performClick()
    }

    @Test // Login -> Forgot -> api/forgot-password -> message shown -> screen closes after 1 s
    fun forgotSendsResetLinkAndCloses() {
        val login = open(LoginActivity::class.java)
        login.findViewById<View>(R.id.tvForgot).performClick()
        val started = shadowOf(login).nextStartedActivity
        assertEquals(ForgotActivity::class.java.name, started.component?.className)
        val forgot = open(ForgotActivity::class.java, started)
        // The spaces around the address must not trip the email check: the request still reaches
        // the server and succeeds.
        forgot.send(" demo@example.com ")
        waitUntil { ShadowToast.getTextOfLatestToast() == "We have emailed your password reset link!" }
        // Right after the success toast the screen is still open. Only the 1000 ms advance covers
        // the close delay, so without it the next assertion would fail.
        assertFalse(forgot.isFinishing)
        advance(1000)
        assertTrue(forgot.isFinishing)
    }

    @Test // empty and bad email checks, then an unknown email shows the server's reason
    fun forgotEmailChecksAndUnknownEmail() {
        val forgot = open(ForgotActivity::class.java)
        val email = forgot.findViewById<EditText>(R.id.edtEmail)
        forgot.send("   ")
        assertEquals("Please enter your email", email.error)
        forgot.send("nobody.example.com")
        assertEquals("The email must be a valid email address.", email.error)
        forgot.send("nobody@example.com")
        waitUntil { ShadowToast.getTextOfLatestToast() == "We can't find a user with that email address." }
        advance(1000)
        // A failed request shows the server's reason but never starts the close delay, even after
        // the same 1000 ms.
        assertFalse(forgot.isFinishing)
    }
}
