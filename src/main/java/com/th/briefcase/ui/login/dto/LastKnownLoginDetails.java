package com.th.briefcase.ui.login.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.th.briefcase.utils.AppConstants;

/**
 * The last sign-in, kept as JSON in preferences so the login screen can offer it again.
 */
public class LastKnownLoginDetails {

    /**
     * A LoginType name.
     */
    @SerializedName("loginType")
    @Expose
    private String loginType;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("password")
    @Expose
    private String password;

    public LastKnownLoginDetails() {
    }

    public LastKnownLoginDetails(String loginType, String name) {
        this.loginType = loginType;
        this.name = name;
    }

    public LastKnownLoginDetails(String loginType, String name, String email, String password) {
        this.loginType = loginType;
        this.name = name;
        this.email = email;
        this.password = password;
    }

    /**
     * NOT_LOGGED_IN when the stored name is missing or unknown.
     */
    public AppConstants.LoginType getLoginType() {
        try {
            return AppConstants.LoginType.valueOf(loginType);
        } catch (Exception e) {
            return AppConstants.LoginType.NOT_LOGGED_IN;
        }
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
