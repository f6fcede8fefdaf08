/*
 * Robolectric tests for LoginActivity's three ways to sign in: email and password, Facebook and
 * Google sign-in. A success stores the tokens and user fields in UserDataManager and finishes the
 * activity with RESULT_OK. The tests wait for isFinishing before reading that shared state. A
 * failure shows up as a field error, a toast with the server's message, an unset login flag or an
 * empty access token.
 */
package com.ae.aesporttv.ui.login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.ae.aesporttv.AppTest
import com.ae.aesporttv.R
import com.ae.aesporttv.base.common.UserDataManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class LoginTest : AppTest() {

    /**
     * Returns the activity only once tvLogin can be found, so login() never looks up views before
     * the layout is present.
     */
    private fun open(): Activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        .also { a -> waitUntil { a.findViewById<View>(R.id.tvLogin) != null } }

    /**
     * Fills both fields and then clicks tvLogin; the field checks run on each click, so every call
     * checks the fields again.
     */
    private fun Activity.login(email: String, password: String) {
        findViewById<EditText>(R.id.edtEmail).setText(email)
        findViewById<EditText>(R.id.edtPassword).setText(password)
        findViewById<View>(R.id.tvLogin).performClick()
    }

    @Test // password grant, tokens and user stored, RESULT_OK
    fun loginStoresTokensAndUser() {
        val login = open()
        login.login("demo@example.com", "password123")
        waitUntil { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertTrue(UserDataManager.accessToken.isNotEmpty() && UserDataManager.refreshToken.isNotEmpty())
        assertEquals("demo@example.com", UserDataManager.currentUserEmail)
        assertTrue(UserDataManager.currentUserId > 0 && UserDataManager.currentUserName.isNotEmpty())
    }

    @Test // field checks stop the login; a wrong password shows the server's 400 message
    fun loginFieldChecksAndWrongPassword() {
        val login = open()
        val email = login.findViewById<EditText>(R.id.edtEmail)
        val password = login.findViewById<EditText>(R.id.edtPassword)
        // Each case makes the earlier fields valid so that only the field under test fails.
        // "12345" has 5 characters, one short of the required 6.
        login.login("  ", "password123")
        assertEquals("Please enter your email", email.error)
        login.login("demo@example", "password123")
        assertEquals("The email must be a valid email address.", email.error)
        login.login("demo@example.com", " ")
        assertEquals("Please enter your password", password.error)
        login.login("demo@example.com", "12345")
        assertEquals("The password must be at least 6 characters.", password.error)
        // Only a well-formed pair reaches the server. Its 400 answer leaves the screen open and
        // stores no access token.
        login.login("demo@example.com", "wrong-password")
        waitUntil { ShadowToast.getTextOfLatestToast() == "The user credentials were incorrect." }
        assertFalse(login.isFinishing)
        assertEquals("", UserDataManager.accessToken)
    }

    @Test // Facebook without an account cancels; with one -> api/customers, tokens, flag, the Facebook id's avatar
    fun facebookLogin() {
        val login = open()
        // With no test account the Facebook login ends in the cancel toast and leaves isFaceBook
        // false.
        login.findViewById<View>(R.id.btnLoginFacebook).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Please login to use the app" }
        assertFalse(login.isFinishing || UserDataManager.isFaceBook)
        // The test account supplies an id, a name and an email; the stored avatar is built from
        // that id.
        LoginManager.setTestAccount("fb-77", "Face User", "face.user@example.com")
        login.findViewById<View>(R.id.btnLoginFacebook).performClick()
        waitUntil { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertTrue(UserDataManager.isFaceBook && !UserDataManager.isGoogle)
        assertTrue(UserDataManager.accessToken.isNotEmpty())
        assertEquals("face.user@example.com", UserDataManager.currentUserEmail)
        assertEquals("Face User", UserDataManager.currentUserName)
        assertEquals("https://graph.facebook.com/fb-77/picture", UserDataManager.currentUserAvatar)
    }

    @Test // Google without an account fails quietly; with one -> api/customers, tokens, flag
    fun googleLogin() {
        val login = open()
        val button = login.findViewById<View>(R.id.btnLoginGoogle)
        button.performClick()
        // Google sign-in runs as an activity for result, so the test answers it by hand.
        // RESULT_CANCELED with no data must leave the screen open, no Google flag set and no token
        // stored.
        var started = shadowOf(login).nextStartedActivityForResult
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        // advance(500) gives any delayed handling time to run before the test checks that nothing
        // finished.
        advance(500)
        assertFalse(login.isFinishing || UserDataManager.isGoogle)
        assertEquals("", UserDataManager.accessToken)
        GoogleSignIn.setTestAccount("Goo User", "goo.user@example.com", "http://127.0.0.1/a.png")
        button.performClick()
        started = shadowOf(login).nextStartedActivityForResult
        // With a test account set, RESULT_OK with an empty Intent is enough for the sign-in to go
        // through to the token request.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, Intent())
        waitUntil { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertTrue(UserDataManager.isGoogle && !UserDataManager.isFaceBook)
        assertTrue(UserDataManager.accessToken.isNotEmpty())
        assertEquals("goo.user@example.com", UserDataManager.currentUserEmail)
        assertEquals("Goo User", UserDataManager.currentUserName)
    }
}
