// Stand-in for the YouTube Android Player API's YouTubeInitializationResult (why a player could not start).
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    ;

    /** No failure of this player can be mended by the user. */
    public boolean isUserRecoverableError() {
        return false;
    }

    /** There is no recovery dialog for an error the user cannot mend. */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return null;
    }
}
