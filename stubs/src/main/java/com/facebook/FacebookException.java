// Stand-in for FacebookException of the Facebook Login SDK (com.facebook).
package com.facebook;

public class FacebookException extends RuntimeException {
    /**
     * Only the message constructor exists here. The SDK class also has others, such as one taking
     * a cause.
     */
    public FacebookException(String message) {
        super(message);
    }
}
