// Stand-in for GoogleSignInAccount of Google Sign-In (com.google.android.gms.auth.api.signin): the
// signed-in account's name, email and photo.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

/**
 * Name, email and photo only; no id or ID token.
 */
public class GoogleSignInAccount {
    private final String displayName;
    private final String email;
    private final Uri photoUrl;

    GoogleSignInAccount(String displayName, String email, Uri photoUrl) {
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
