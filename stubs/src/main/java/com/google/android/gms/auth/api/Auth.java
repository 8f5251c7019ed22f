// Stand-in for com.google.android.gms.auth.api.Auth (Google Sign-In through GoogleApiClient, Play services auth).
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;

public final class Auth {
    // The Google sign-in API.
    public static final Api<GoogleSignInOptions> e = new Api<GoogleSignInOptions>("Auth.e");
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();

    private Auth() {
    }
}
