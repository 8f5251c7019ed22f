/*
 * Carries an app's version code and package name between Android components as a Parcelable.
 * writeToParcel and the private Parcel constructor must keep the same field order: the int first,
 * then the string.
 */
package com.th.briefcase.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Model object to store application info
 */
public class AppPackageInfo implements Parcelable{

    private int versionCode;
    private String packageName;

    public AppPackageInfo(int versionCode, String packageName) {
        this.versionCode = versionCode;
        this.packageName = packageName;
    }

    /**
     * Reached only through CREATOR; it reads the fields in the order writeToParcel wrote them.
     */
    private AppPackageInfo(Parcel in){
        this.versionCode = in.readInt();
        this.packageName = in.readString();
    }

    public int getVersionCode() {
        return versionCode;
    }

    public static final Parcelable.Creator<AppPackageInfo> CREATOR = new Parcelable.Creator<AppPackageInfo>() {
        public AppPackageInfo createFromParcel(Parcel parcel) {
            return new AppPackageInfo(parcel);
        }

        public AppPackageInfo[] newArray(int size) {
            return new AppPackageInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(versionCode);
        dest.writeString(packageName);
    }
}
