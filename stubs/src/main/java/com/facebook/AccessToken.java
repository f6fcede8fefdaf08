// Stand-in for AccessToken of the Facebook Login SDK (com.facebook): the token a login gives, tied
// to the signed-in stand-in account; the current one is cleared by LoginManager.logOut().
package com.facebook;

import java.util.UUID;

public class AccessToken {
    private static AccessToken current;

    /**
     * Here the token is a random UUID. The SDK's constructor takes the token string instead.
     */
    private final String token = UUID.randomUUID().toString();
    private final String userId;
    final String name;
    final String email;

    public AccessToken(String userId, String name, String email) {
        this.userId = userId;
        this.name = name;
        this.email = email;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }
}
