/*
 * A shared, stateless ResultCallback whose single INSTANCE is created in the static initializer.
 * It casts each Result to Status and passes it to BriefcaseUtils.onStatusResult.
 */
package com.th.briefcase.utils;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

final class StatusCallback
implements ResultCallback
{
    static final ResultCallback INSTANCE;

    static
    {
        INSTANCE = new StatusCallback();
    }

    private StatusCallback()
    {
    }

    @Override
    public void onResult(Result result)
    {
        BriefcaseUtils.onStatusResult((Status)result);
    }
}
