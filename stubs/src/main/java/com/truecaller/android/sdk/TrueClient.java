// Stand-in for com.truecaller.android.sdk.TrueClient (Truecaller SDK 0.x). The profile request is answered
// by the host (the Truecaller app): getTruecallerUserProfile starts it for a result, and onActivityResult
// reads the answer and tells the ITrueCallback; it returns false for request codes it does not own.
// A test plays the answer with answer(profile) or answerError(type).
package com.truecaller.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class TrueClient {
    public static final String ACTION_SHARE_PROFILE = "com.truecaller.android.sdk.SHARE_PROFILE";
    public static final int REQUEST_CODE = 100;
    static final String EXTRA_PROFILE = "truecaller.profile";
    static final String EXTRA_ERROR = "truecaller.error";

    private final ITrueCallback callback;

    public TrueClient(Context context, ITrueCallback callback) {
        this.callback = callback;
    }

    public void getTruecallerUserProfile(Activity activity) {
        activity.startActivityForResult(new Intent(ACTION_SHARE_PROFILE), REQUEST_CODE);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return false;
        }
        TrueProfile profile = data == null ? null : (TrueProfile) data.getSerializableExtra(EXTRA_PROFILE);
        if (resultCode == Activity.RESULT_OK && profile != null) {
            callback.onSuccesProfileShared(profile);
        } else {
            TrueError error = data == null ? null : (TrueError) data.getSerializableExtra(EXTRA_ERROR);
            callback.onFailureProfileShared(error != null ? error : new TrueError(TrueError.ERROR_TYPE_USER_DENIED));
        }
        return true;
    }

    /** Test hook: the result intent of the Truecaller app when the user shares this profile. */
    public static Intent answer(TrueProfile profile) {
        return new Intent().putExtra(EXTRA_PROFILE, profile);
    }

    /** Test hook: the result intent of the Truecaller app when the profile is not shared. */
    public static Intent answerError(int errorType) {
        return new Intent().putExtra(EXTRA_ERROR, new TrueError(errorType));
    }
}
