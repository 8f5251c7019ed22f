// Stand-in for com.google.firebase.auth.GoogleAuthProvider (Firebase Auth): credentials from a Google
// id token (the token the Google sign-in stand-in hands out).
package com.google.firebase.auth;

public class GoogleAuthProvider {
    static final String PROVIDER_ID = "google.com";

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(PROVIDER_ID, null, idToken);
    }
}
