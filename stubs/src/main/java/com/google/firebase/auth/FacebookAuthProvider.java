// Stand-in for com.google.firebase.auth.FacebookAuthProvider (Firebase Auth): credentials from a Facebook
// access token (the token the Facebook stand-in hands out).
package com.google.firebase.auth;

public class FacebookAuthProvider {
    static final String PROVIDER_ID = "facebook.com";

    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential(PROVIDER_ID, null, accessToken);
    }
}
