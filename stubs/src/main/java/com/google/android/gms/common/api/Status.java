// Stand-in for Google Play services' com.google.android.gms.common.api.Status
// (a status code, with an optional PendingIntent that resolves it).
package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

public final class Status implements Result {

    private final int statusCode;
    private final PendingIntent pendingIntent;

    public Status(int statusCode) {
        this(statusCode, null, null);
    }

    public Status(int statusCode, String statusMessage, PendingIntent pendingIntent) {
        this.statusCode = statusCode;
        this.pendingIntent = pendingIntent;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /** Codes up to 0 (SUCCESS_CACHE is -1, SUCCESS is 0) are successes. */
    public boolean isSuccess() {
        return statusCode <= 0;
    }

    /** Starts the resolution for a result to the activity; does nothing when there is none. */
    public void startResolutionForResult(Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        if (pendingIntent != null) {
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, null, 0, 0, 0);
        }
    }
}
