// Stand-in for LoginResult of the Facebook Login SDK (com.facebook.login): the token of a login.
package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Token only, no granted permissions.
 */
public class LoginResult {
    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
