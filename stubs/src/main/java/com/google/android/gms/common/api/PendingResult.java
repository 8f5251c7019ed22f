// Stand-in for Google Play services' com.google.android.gms.common.api.PendingResult
// (a result that the API delivers later to the callback set on it).
package com.google.android.gms.common.api;

public abstract class PendingResult<R extends Result> {

    public abstract void setResultCallback(ResultCallback<? super R> callback);
}
