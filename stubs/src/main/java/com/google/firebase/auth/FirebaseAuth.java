// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Auth). Accounts live in memory for the
// process: create, sign-in with email/password or a Google/Facebook credential, email verification,
// password reset, re-authentication, password update and sign-out answer as Firebase does, with its
// error classes and messages, through play-services Tasks (listeners run on the main thread).
// Google and Facebook tokens are the ones their stand-ins hand out: "<provider>.<base64 JSON profile>".
// Test hooks (the app never calls them): verifyEmail (the user opens the verification mail), reset.
package com.google.firebase.auth;

import android.util.Base64;
import android.util.Patterns;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    static final String MSG_NO_USER = "There is no user record corresponding to this identifier. The user may have been deleted.";
    static final String MSG_WRONG_PASSWORD = "The password is invalid or the user does not have a password.";
    static final String MSG_BAD_EMAIL = "The email address is badly formatted.";
    static final String MSG_EMAIL_IN_USE = "The email address is already in use by another account.";

    private static FirebaseAuth instance;

    static final class Account {
        String uid;
        String key;
        String email;
        String password;
        String displayName;
        String phoneNumber;
        boolean emailVerified;
        boolean verificationSent;
        int passwordResetsSent;
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (!isEmail(email)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", MSG_BAD_EMAIL));
        }
        if (accounts.containsKey(key(email))) {
            return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", MSG_EMAIL_IN_USE));
        }
        if (password == null || password.length() < 6) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WEAK_PASSWORD",
                    "The given password is invalid. [ Password should be at least 6 characters ]"));
        }
        Account account = newAccount(key(email), email, null);
        account.password = password;
        return signedIn(account);
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (!isEmail(email)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", MSG_BAD_EMAIL));
        }
        Account account = accounts.get(key(email));
        if (account == null) {
            return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", MSG_NO_USER));
        }
        Exception e = check(account, EmailAuthProvider.getCredential(email, password));
        return e == null ? signedIn(account) : Tasks.<AuthResult>forException(e);
    }

    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (EmailAuthProvider.PROVIDER_ID.equals(credential.provider)) {
            return signInWithEmailAndPassword(credential.email, credential.secret);
        }
        JSONObject profile = decodeToken(credential.secret);
        if (profile == null || !credential.secret.startsWith(prefix(credential.provider) + ".")) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL",
                    "The supplied auth credential is malformed or has expired."));
        }
        String email = profile.optString("email", "");
        String key = isEmail(email) ? key(email) : credential.provider + ":" + profile.optString("id");
        Account account = accounts.get(key);
        if (account == null) {
            account = newAccount(key, isEmail(email) ? email : null, profile.optString("name", null));
        }
        // The provider vouches for the address.
        account.emailVerified = true;
        return signedIn(account);
    }

    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        if (!isEmail(email)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", MSG_BAD_EMAIL));
        }
        Account account = accounts.get(key(email));
        if (account == null) {
            return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", MSG_NO_USER));
        }
        // No mail is sent; the count is only read back by the passwordResetsSent test hook.
        account.passwordResetsSent++;
        return Tasks.forResult(null);
    }

    /** Test hook: the owner of the address opens the verification mail. False if no such account. */
    public static synchronized boolean verifyEmail(String email) {
        Account account = getInstance().accounts.get(key(email));
        if (account == null) {
            return false;
        }
        account.emailVerified = true;
        return true;
    }

    /** Test hook: how many password-reset mails were sent to the address. */
    public static synchronized int passwordResetsSent(String email) {
        Account account = getInstance().accounts.get(key(email));
        return account == null ? 0 : account.passwordResetsSent;
    }

    /** Test hook: forgets every account and signs out. */
    public static synchronized void reset() {
        instance = null;
    }

    synchronized Exception check(Account account, AuthCredential credential) {
        if (EmailAuthProvider.PROVIDER_ID.equals(credential.provider)) {
            if (account.password == null || !account.password.equals(credential.secret)) {
                return new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", MSG_WRONG_PASSWORD);
            }
            return null;
        }
        JSONObject profile = decodeToken(credential.secret);
        if (profile == null || account.email == null || !account.email.equalsIgnoreCase(profile.optString("email"))) {
            return new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL",
                    "The supplied auth credential is malformed or has expired.");
        }
        return null;
    }

    synchronized void deleteAccount(Account account) {
        accounts.remove(account.key);
        if (currentUser != null && currentUser.account == account) {
            currentUser = null;
        }
    }

    private Account newAccount(String key, String email, String displayName) {
        Account account = new Account();
        account.uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
        account.key = key;
        account.email = email;
        account.displayName = displayName;
        accounts.put(key, account);
        return account;
    }

    private Task<AuthResult> signedIn(Account account) {
        // The current user is set before the Task is returned already complete, whereas Firebase
        // completes a sign-in only after a network round trip.
        currentUser = new FirebaseUser(this, account);
        return Tasks.<AuthResult>forResult(new AuthResult() {
        });
    }

    private static String prefix(String provider) {
        return FacebookAuthProvider.PROVIDER_ID.equals(provider) ? "fb" : "google";
    }

    private static JSONObject decodeToken(String token) {
        try {
            // The payload is read with no signature or expiry check, unlike Firebase, which has
            // the provider verify the token.
            String payload = token.substring(token.indexOf('.') + 1);
            return new JSONObject(new String(Base64.decode(payload, Base64.URL_SAFE | Base64.NO_WRAP), "UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean isEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase();
    }
}
