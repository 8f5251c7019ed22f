// Stand-in for the PayTM payment SDK's transaction callback interface (kept under the obfuscated
// name the code implements; nothing in the app starts a PayTM transaction).
package com.paytm.pgsdk;

import android.os.Bundle;

public interface g {

    /** The user backed out of the transaction. */
    void a();

    /** The payment page failed to load. */
    void a(int errorCode, String errorReason, String errorMessage);

    /** The transaction finished; the bundle holds the gateway's response fields. */
    void a(Bundle response);

    void a(String message);

    void b(String message);
}
