// Stand-in for GoogleSignIn of Google Sign-In (com.google.android.gms.auth.api.signin): a plain
// sign-in with no Google services. There is no account unless a test's own call to setTestAccount
// sets one. Reading the result of the sign-in intent signs that account in; without an account it
// fails with ApiException status 12501 (sign-in cancelled). signOut clears the signed-in account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * getClient ignores the options, and getSignedInAccountFromIntent ignores the intent and signs in
 * the test account whatever came back, where the library reads the account from that intent.
 */
public final class GoogleSignIn {
    static final String ACTION_SIGN_IN = "stubs.gms.auth.SIGN_IN";
    /** Status code of a sign-in the user cancelled. */
    static final int SIGN_IN_CANCELLED = 12501;

    private static GoogleSignInAccount testAccount;
    private static GoogleSignInAccount signedIn;

    private GoogleSignIn() {
    }

    /** Test hook: the account that signs in; email null means no account. */
    public static synchronized void setTestAccount(String displayName, String email, String photoUrl) {
        testAccount = email == null ? null
                : new GoogleSignInAccount(displayName, email, photoUrl == null ? null : Uri.parse(photoUrl));
    }

    /** The account signed in by the last successful sign-in, or null after signOut. */
    public static synchronized GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedIn;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }

    public static synchronized Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (testAccount == null) {
            return Task.forException(new ApiException(SIGN_IN_CANCELLED, "Sign-in cancelled"));
        }
        signedIn = testAccount;
        return Task.forResult(testAccount);
    }

    static synchronized void signOut() {
        signedIn = null;
    }
}
