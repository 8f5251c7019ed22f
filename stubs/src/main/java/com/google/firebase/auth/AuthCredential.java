// Stand-in for com.google.firebase.auth.AuthCredential (Firebase Auth): what a provider hands to
// signInWithCredential / reauthenticate. Email credentials carry the address and password, Google and
// Facebook credentials the provider's token.
package com.google.firebase.auth;

public class AuthCredential {
    final String provider;
    final String email;
    final String secret;

    AuthCredential(String provider, String email, String secret) {
        this.provider = provider;
        this.email = email;
        this.secret = secret;
    }
}
