// Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Auth): the signed-in account of the
// in-memory FirebaseAuth stand-in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    final FirebaseAuth.Account account;
    private final FirebaseAuth auth;

    FirebaseUser(FirebaseAuth auth, FirebaseAuth.Account account) {
        this.auth = auth;
        this.account = account;
    }

    public String getUid() {
        return account.uid;
    }

    public String getEmail() {
        return account.email;
    }

    public String getDisplayName() {
        return account.displayName;
    }

    public String getPhoneNumber() {
        return account.phoneNumber;
    }

    public boolean isEmailVerified() {
        return account.emailVerified;
    }

    /**
     * Only sets a flag on the in-memory account and succeeds at once, unlike Firebase Auth, which
     * emails the user a verification link.
     */
    public Task<Void> sendEmailVerification() {
        account.verificationSent = true;
        return Tasks.forResult(null);
    }

    public Task<Void> updatePassword(String password) {
        if (password == null || password.length() < 6) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WEAK_PASSWORD",
                    "The given password is invalid. [ Password should be at least 6 characters ]"));
        }
        account.password = password;
        return Tasks.forResult(null);
    }

    public Task<Void> reauthenticate(AuthCredential credential) {
        Exception e = auth.check(account, credential);
        return e == null ? Tasks.<Void>forResult(null) : Tasks.<Void>forException(e);
    }

    public Task<Void> delete() {
        auth.deleteAccount(account);
        return Tasks.forResult(null);
    }
}
