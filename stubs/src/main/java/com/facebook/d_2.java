// Stand-in for the Facebook SDK's callback manager, under the name the app calls it (com.facebook.d_2):
// a(requestCode, resultCode, data) hands an activity result to the callback registered for its request
// code (LoginManager registers the login's); a_2.a() makes one.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public interface d_2 {
    boolean a(int requestCode, int resultCode, Intent data);

    interface ResultHandler {
        boolean onActivityResult(int resultCode, Intent data);
    }

    class a_2 {
        public static d_2 a() {
            return new Impl();
        }
    }

    final class Impl implements d_2 {
        private final Map<Integer, ResultHandler> handlers = new HashMap<>();

        public void registerCallback(int requestCode, ResultHandler handler) {
            handlers.put(requestCode, handler);
        }

        @Override
        public boolean a(int requestCode, int resultCode, Intent data) {
            ResultHandler handler = handlers.get(requestCode);
            return handler != null && handler.onActivityResult(resultCode, data);
        }
    }
}
