/*
 * Holds the minimum-version record that Gson fills from the server and that is passed around as a
 * Parcel. The no-argument constructor serves Gson, while the protected Parcel constructor and
 * writeToParcel share one fixed field order.
 */
package com.th.briefcase.ui.splash.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The server's "force_update" object: the lowest supported version code with the dialog's title
 * and message. Also stored as JSON in AppPreferences (minVersionCodeJson).
 */
public class AndroidAppVersion implements Parcelable {
    /**
     * Gives Android the factory it needs to rebuild this record from Intent extras or Bundles.
     */
    public static final Creator<AndroidAppVersion> CREATOR = new Creator<AndroidAppVersion>() {
        public AndroidAppVersion createFromParcel(Parcel parcel) {
            return new AndroidAppVersion(parcel);
        }

        public AndroidAppVersion[] newArray(int size) {
            return new AndroidAppVersion[size];
        }
    };
    /**
     * A primitive, so a response without version_code leaves 0 here.
     */
    @Expose
    @SerializedName("version_code")
    private int versionCode;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("title")
    private String title;

    public AndroidAppVersion() {
    }

    /**
     * Reads versionCode, then message, then title, the order writeToParcel writes them; swapping
     * the two string reads would exchange the dialog's title and message.
     */
    protected AndroidAppVersion(Parcel parcel) {
        this.versionCode = parcel.readInt();
        this.message = parcel.readString();
        this.title = parcel.readString();
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    public String getMessage() {
        return this.message;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.versionCode);
        parcel.writeString(this.message);
        parcel.writeString(this.title);
    }
}
