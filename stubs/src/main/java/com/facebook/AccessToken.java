// Stand-in for com.facebook.AccessToken (Facebook SDK): the token of a login. The stand-in's tokens carry
// the user's profile: "fb.<base64 JSON profile>" (GraphRequest and the Firebase stand-in read it).
package com.facebook;

public class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
