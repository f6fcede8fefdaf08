// Stand-in for GraphRequest of the Facebook Login SDK (com.facebook): only the "me" request, which
// answers with the requested fields (id, name, email) of the account the token belongs to, on the
// main looper; a token that is no longer the current one (logged out) gets an error instead.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * executeAsync builds the reply on the calling thread and returns nothing, unlike the SDK, which
 * sends the request in the background and returns a GraphRequestAsyncTask.
 */
public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        GraphResponse response = execute();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onCompleted(response.getJSONObject(), response);
            }
        });
    }

    private GraphResponse execute() {
        // Validity here is identity with the current token, whereas the SDK lets the Graph server
        // judge the token.
        if (accessToken == null || accessToken != AccessToken.getCurrentAccessToken()) {
            return new GraphResponse(null, new FacebookRequestError("Error validating access token"));
        }
        String fields = parameters != null ? parameters.getString("fields") : null;
        if (fields == null || fields.trim().isEmpty()) {
            fields = "id,name";
        }
        JSONObject json = new JSONObject();
        try {
            for (String field : fields.split(",")) {
                switch (field.trim()) {
                    case "id":
                        json.put("id", accessToken.getUserId());
                        break;
                    case "name":
                        json.putOpt("name", accessToken.name);
                        break;
                    case "email":
                        json.putOpt("email", accessToken.email);
                        break;
                    default:
                        // The stand-in account has no other fields (no picture).
                        break;
                }
            }
        } catch (JSONException e) {
            return new GraphResponse(null, new FacebookRequestError(e.getMessage()));
        }
        return new GraphResponse(json, null);
    }
}
