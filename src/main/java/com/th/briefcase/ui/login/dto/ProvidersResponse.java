/*
 * Carries a list of provider strings and a does_user_exist flag, as Gson maps them from JSON, and
 * passes both between Android components as a Parcelable.
 */
package com.th.briefcase.ui.login.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProvidersResponse implements Parcelable {

    public static final Creator<ProvidersResponse> CREATOR = new Creator<ProvidersResponse>() {
        @Override
        public ProvidersResponse createFromParcel(Parcel source) {
            return new ProvidersResponse(source);
        }

        @Override
        public ProvidersResponse[] newArray(int size) {
            return new ProvidersResponse[size];
        }
    };
    @SerializedName("providers")
    @Expose
    private ArrayList<String> providers;

    @SerializedName("does_user_exist")
    @Expose
    private boolean doesUserExist;

    /**
     * Reads the boolean back from one byte, and any nonzero value counts as true; writeToParcel
     * only ever writes 1 or 0. A null providers list written by writeStringList reads back as
     * null.
     */
    private ProvidersResponse(Parcel in) {
        this.providers = in.createStringArrayList();
        this.doesUserExist = in.readByte() != 0;
    }

    public ArrayList<String> getProviders() {
        return providers;
    }

    public boolean getDoesUserExist() {
        return doesUserExist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.providers);
        dest.writeByte(this.doesUserExist ? (byte) 1 : (byte) 0);
    }
}
