/*
 * Packs a user's profile edits (name, phone number, pin code and country) into an object whose
 * fields Gson maps to the annotated JSON keys, and which can be passed in an Intent or Bundle as a
 * Parcelable. New instances come from the public constructor. The private one is reached only
 * through CREATOR when a Parcel is read back.
 */
package com.th.briefcase.io.input;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateDetailsInput implements Parcelable {

    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;
    @SerializedName("pinCode")
    @Expose
    private String pinCode;
    @SerializedName("country")
    @Expose
    private String country;

    private UpdateDetailsInput(Parcel in) {
        userName = in.readString();
        phoneNumber = in.readString();
        pinCode = in.readString();
        country = in.readString();
    }

    public UpdateDetailsInput(String userName, String phoneNumber, String pinCode, String country) {
        this.userName = userName;
        this.phoneNumber = phoneNumber;
        this.pinCode = pinCode;
        this.country = country;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four strings are written in constructor order. The Parcel constructor must read them
        // in this same order, or values would land in the wrong fields.
        dest.writeString(userName);
        dest.writeString(phoneNumber);
        dest.writeString(pinCode);
        dest.writeString(country);
    }

    public static final Parcelable.Creator<UpdateDetailsInput> CREATOR = new Parcelable.Creator<UpdateDetailsInput>() {
        @Override
        public UpdateDetailsInput createFromParcel(Parcel in) {
            return new UpdateDetailsInput(in);
        }

        @Override
        public UpdateDetailsInput[] newArray(int size) {
            return new UpdateDetailsInput[size];
        }
    };
}
