// Stand-in for com.facebook.GraphRequest (Facebook SDK): only the "me" request. It answers, on the main
// thread, with the requested fields of the profile the access token carries.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import org.json.JSONObject;

import java.util.Iterator;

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

    // The "me" request.
    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    // Runs the request; the answer comes on the main thread.
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject me = me();
                callback.onCompleted(me, new GraphResponse());
            }
        });
    }

    private JSONObject me() {
        JSONObject me = new JSONObject();
        try {
            String token = accessToken.getToken();
            JSONObject profile = new JSONObject(new String(Base64.decode(token.substring(token.indexOf('.') + 1),
                    Base64.URL_SAFE | Base64.NO_WRAP), "UTF-8"));
            String fields = parameters.getString("fields");
            for (Iterator<String> keys = profile.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (fields == null || fields.replace(" ", "").contains(key) || key.equals("id")) {
                    me.put(key, profile.get(key));
                }
            }
        } catch (Exception e) {
            // An unreadable token answers an empty profile.
        }
        return me;
    }
}
