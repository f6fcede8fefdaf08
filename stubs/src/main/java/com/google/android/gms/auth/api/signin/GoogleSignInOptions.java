// Stand-in for GoogleSignInOptions of Google Sign-In (com.google.android.gms.auth.api.signin): what
// a sign-in asks for. The stand-in account answers with all its fields whatever is asked.
package com.google.android.gms.auth.api.signin;

/**
 * requestIdToken is recorded, but no ID token is ever issued, unlike the real option.
 */
public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false, false, null);

    final boolean email;
    final boolean profile;
    final String idTokenClientId;

    private GoogleSignInOptions(boolean email, boolean profile, String idTokenClientId) {
        this.email = email;
        this.profile = profile;
        this.idTokenClientId = idTokenClientId;
    }

    public static final class Builder {
        private boolean email;
        private boolean profile;
        private String idTokenClientId;

        public Builder(GoogleSignInOptions options) {
            email = options.email;
            profile = options.profile;
            idTokenClientId = options.idTokenClientId;
        }

        public Builder requestEmail() {
            email = true;
            return this;
        }

        public Builder requestProfile() {
            profile = true;
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            idTokenClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(email, profile, idTokenClientId);
        }
    }
}
