// Stand-in for the Google sign-in result of Play services auth, under the name the app calls it
// (com.google.android.gms.auth.api.signin.d_2): b() tells success, a() gives the account.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class d_2 implements Result {
    private final GoogleSignInAccount account;
    private final Status status;

    d_2(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.status = status;
    }

    public boolean b() {
        return status.isSuccess();
    }

    public Status getStatus() {
        return status;
    }

    public GoogleSignInAccount a() {
        return account;
    }
}
