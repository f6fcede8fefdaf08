// Stand-in for FacebookRequestError of the Facebook Login SDK (com.facebook): why a Graph request
// failed.
package com.facebook;

/**
 * Message only; the SDK also holds codes.
 */
public class FacebookRequestError {
    private final String errorMessage;

    FacebookRequestError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "{FacebookRequestError: " + errorMessage + "}";
    }
}
