// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptions (Play services auth): what the
// sign-in asks for; the stand-in's picker always returns the email and an id token.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    // The default sign-in options.
    public static final GoogleSignInOptions f = new GoogleSignInOptions(null, false);

    private final String serverClientId;
    private final boolean email;

    GoogleSignInOptions(String serverClientId, boolean email) {
        this.serverClientId = serverClientId;
        this.email = email;
    }

    public static final class Builder {
        private String serverClientId;
        private boolean email;

        public Builder(GoogleSignInOptions options) {
            this.serverClientId = options.serverClientId;
            this.email = options.email;
        }

        // Asks for an id token for this server client id.
        public Builder a(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        // Asks for the email.
        public Builder b() {
            this.email = true;
            return this;
        }

        public GoogleSignInOptions d() {
            return new GoogleSignInOptions(serverClientId, email);
        }
    }
}
