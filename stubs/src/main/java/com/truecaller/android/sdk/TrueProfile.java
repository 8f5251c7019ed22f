// Stand-in for com.truecaller.android.sdk.TrueProfile (Truecaller SDK 0.x): the shared profile.
package com.truecaller.android.sdk;

import java.io.Serializable;

public class TrueProfile implements Serializable {
    public String firstName;
    public String lastName;
    public String phoneNumber;
    public String email;
    public String zipcode;
}
