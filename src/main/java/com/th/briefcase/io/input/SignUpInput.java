/*
 * Gson sign-up body of seven Strings set once by the constructor. Each is written under its
 * @SerializedName key.
 */
package com.th.briefcase.io.input;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Sign-up body sent through Gson to users/signup. The e-mail and provider token travel in the
 * signUpToken header, not in this body.
 */
public class SignUpInput {
    /**
     * The key is fixed by the annotation, so renaming the Java field leaves the JSON unchanged.
     */
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("loginType")
    @Expose
    private String loginType;
    @SerializedName("deviceId")
    @Expose
    private String deviceId;
    @SerializedName("platform")
    @Expose
    private String platform;
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;
    @SerializedName("pinCode")
    @Expose
    private String pinCode;
    @SerializedName("country")
    @Expose
    private String country;

    /**
     * All seven parameters are Strings, so the arguments must follow this exact order.
     */
    public SignUpInput(String userName, String loginType, String deviceId, String platform, String phoneNumber,
                       String pinCode, String country) {
        this.userName = userName;
        this.loginType = loginType;
        this.deviceId = deviceId;
        this.platform = platform;
        this.phoneNumber = phoneNumber;
        this.pinCode = pinCode;
        this.country = country;
    }
}
