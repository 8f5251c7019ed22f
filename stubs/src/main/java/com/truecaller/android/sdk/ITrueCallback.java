// Stand-in for com.truecaller.android.sdk.ITrueCallback (Truecaller SDK 0.x): the answer of a profile request.
package com.truecaller.android.sdk;

public interface ITrueCallback {
    void onSuccesProfileShared(TrueProfile trueProfile);

    void onFailureProfileShared(TrueError trueError);
}
