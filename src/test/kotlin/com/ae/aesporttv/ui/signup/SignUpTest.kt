/*
 * Tests for sign-up. The first test follows the round trip from the login screen to the sign-up
 * screen, through api/register, and back. The returned "username" and "password" extras are fed
 * into LoginActivity's result, and that should log the new user in. The second test feeds one bad
 * field at a time to show the order of the field checks and their messages. It then shows that an
 * email already taken is refused with a toast while the screen stays open.
 */
package com.ae.aesporttv.ui.signup

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.ae.aesporttv.AppTest
import com.ae.aesporttv.R
import com.ae.aesporttv.base.common.UserDataManager
import com.ae.aesporttv.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class SignUpTest : AppTest() {

    /**
     * `open` waits for a view with id tvLogin, so both the LoginActivity and SignUpActivity
     * layouts must contain one.
     */
    private fun <T : Activity> open(type: Class<T>, intent: android.content.Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()
            .also { a -> waitUntil { a.findViewById<View>(R.id.tvLogin) != null } }

    /**
     * `signUp` sets all four fields on every call, so each check below starts from a full form
     * with only the field under test wrong.
     */
    private fun Activity.signUp(name: String, email: String, password: String, again: String) {
        findViewById<EditText>(R.id.edtName).setText(name)
        findViewById<EditText>(R.id.edtEmail).setText(email)
        findViewById<EditText>(R.id.edtPassword).setText(password)
        findViewById<EditText>(R.id.edtRePassword).setText(again)
        findViewById<View>(R.id.tvSignUp).performClick()
    }

    @Test // Login -> SignUp -> api/register -> credentials back -> Login logs in with them
    fun signUpReturnsCredentialsAndLoginUsesThem() {
        val login = open(LoginActivity::class.java)
        login.findViewById<View>(R.id.tvSignUp).performClick()
        val started = shadowOf(login).nextStartedActivityForResult
        assertEquals(SignUpActivity::class.java.name, started.intent.component?.className)
        // SignUpActivity is opened with the intent that the login screen built, so it gets any
        // extras the login added.
        val signUp = open(SignUpActivity::class.java, started.intent)
        val email = "new${System.nanoTime()}@example.com"
        signUp.signUp("New Fan", email, "secret99", "secret99")
        // Finishing is the sign of success: the activity closes only after registration answers.
        waitUntil { signUp.isFinishing }
        val result = shadowOf(signUp).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).resultCode)
        // The email comes back under the "username" key.
        assertEquals(email, result.getStringExtra("username"))
        assertEquals("secret99", result.getStringExtra("password"))
        // The sign-up result is replayed into the login screen, and its login with those
        // credentials should finish it with RESULT_OK.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, result)
        waitUntil { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertEquals(email, UserDataManager.currentUserEmail)
        assertEquals("New Fan", UserDataManager.currentUserName)
    }

    @Test // the sign-up field checks in order, then a taken email is refused
    fun signUpFieldChecksAndTakenEmail() {
        val signUp = open(SignUpActivity::class.java)
        // The helper returns a field's error text, or null when the field shows no error.
        val field = { id: Int -> signUp.findViewById<EditText>(id).error?.toString() }
        // A name of one space counts as missing, so the input is checked after trimming.
        signUp.signUp(" ", "a@example.com", "secret99", "secret99")
        assertEquals("Please enter your name", field(R.id.edtName))
        signUp.signUp("Fan", "", "secret99", "secret99")
        assertEquals("Please enter your email", field(R.id.edtEmail))
        // "fan@example" has no dot after the @ and is rejected as an invalid address.
        signUp.signUp("Fan", "fan@example", "secret99", "secret99")
        assertEquals("The email must be a valid email address.", field(R.id.edtEmail))
        signUp.signUp("Fan", "fan@example.com", "", "secret99")
        assertEquals("Please enter your password", field(R.id.edtPassword))
        // Five characters is too short and six is the minimum, as "secret99" passes.
        signUp.signUp("Fan", "fan@example.com", "12345", "12345")
        assertEquals("The password must be at least 6 characters.", field(R.id.edtPassword))
        signUp.signUp("Fan", "fan@example.com", "secret99", " ")
        assertEquals("Please enter your confirm password", field(R.id.edtRePassword))
        signUp.signUp("Fan", "fan@example.com", "secret99", "secret98")
        assertEquals("Mismatched", field(R.id.edtRePassword))
        signUp.signUp("Fan", "demo@example.com", "secret99", "secret99")
        waitUntil { ShadowToast.getTextOfLatestToast() == "The email has already been taken." }
        assertFalse(signUp.isFinishing)
    }
}
