// Stand-in for com.truecaller.android.sdk.TrueError (Truecaller SDK 0.x): 1 network, 2 sharing failed,
// others Truecaller unavailable.
package com.truecaller.android.sdk;

import java.io.Serializable;

public class TrueError implements Serializable {
    public static final int ERROR_TYPE_USER_DENIED = 2;

    private final int errorType;

    public TrueError(int errorType) {
        this.errorType = errorType;
    }

    public int getErrorType() {
        return errorType;
    }
}
