// Stand-in for LoginManager of the Facebook Login SDK (com.facebook.login): a plain sign-in with no
// Facebook app or page. There is no account unless a test's own call to setTestAccount sets one.
// A login is answered on the main looper, to the callback last registered, while the fragment that
// asked is still added: onSuccess with a new current AccessToken when there is an account, else
// onCancel. logOut clears the current AccessToken.
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

/**
 * Opens no login screen and ignores the permissions and the CallbackManager: the answer goes
 * straight to the callback, where the SDK starts a login activity whose result reaches it through
 * CallbackManager.
 */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private static String testId;
    private static String testName;
    private static String testEmail;

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** Test hook: the account that logs in; id null means no account. */
    public static synchronized void setTestAccount(String id, String name, String email) {
        testId = id;
        testName = name;
        testEmail = email;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        FacebookCallback<LoginResult> target = callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target == null || !fragment.isAdded()) {
                return;
            }
            AccessToken token;
            synchronized (LoginManager.class) {
                token = testId != null ? new AccessToken(testId, testName, testEmail) : null;
            }
            if (token == null) {
                target.onCancel();
            } else {
                AccessToken.setCurrentAccessToken(token);
                target.onSuccess(new LoginResult(token));
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
