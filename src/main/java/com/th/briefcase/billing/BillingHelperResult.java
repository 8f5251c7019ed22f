package com.th.briefcase.billing;

/**
 * Outcome of a billing helper operation: a Play Billing response code (0 = OK) and a message.
 */
public class BillingHelperResult {

    private final int response;
    private final String message;

    public BillingHelperResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public int getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "BillingHelperResult: " + message + " (" + response + ")";
    }
}
