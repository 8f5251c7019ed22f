// Stand-in for com.google.firebase.auth.FirebaseAuthInvalidUserException (Firebase Auth): no account for the email (or a deleted one).
package com.google.firebase.auth;

public class FirebaseAuthInvalidUserException extends FirebaseAuthException {
    public FirebaseAuthInvalidUserException(String errorCode, String message) {
        super(errorCode, message);
    }
}
