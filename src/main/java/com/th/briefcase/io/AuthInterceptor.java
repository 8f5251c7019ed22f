/*
 * Adds the stored authorization key, sign-up token and access token, plus fixed content-type and
 * platform headers, to every outgoing request before passing it on.
 */
package com.th.briefcase.io;

import java.io.IOException;

import com.th.briefcase.utils.AppPreferences;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class AuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Values are read from AppPreferences on each request, so a stored change applies from the
        // next call.
        Request newRequest = chain.request().newBuilder()
                .addHeader("Authorization", AppPreferences.getAuthorizationKey())
                .addHeader("Content-Type", "application/json")
                .addHeader("signUpToken", AppPreferences.getSignUpToken())
                .addHeader("accessToken", AppPreferences.getAccessToken())
                .addHeader("platform", "Android")
                .build();
        return chain.proceed(newRequest);
    }
}
