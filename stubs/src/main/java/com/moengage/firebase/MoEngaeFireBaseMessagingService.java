// Stand-in for MoEngage's Firebase messaging service base class (com.moengage.firebase), which
// the app's push service extends; delivery comes from the FirebaseMessagingService stand-in.
package com.moengage.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MoEngaeFireBaseMessagingService extends FirebaseMessagingService {
}
