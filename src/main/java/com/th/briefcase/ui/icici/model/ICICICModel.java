/*
 * Parcelable, Gson-mapped model that holds the payment page URL read from the "url" field of the
 * payment response. ICICIPresenter casts the response body to this type and hands its URL to the
 * view. It also serves as the screen's ICICICallback user store through UserSessionStore.
 */
package com.th.briefcase.ui.icici.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.th.briefcase.ui.base.model.UserSessionStore;
import com.th.briefcase.ui.icici.contract.ICICIContract;

/**
 * Model for storing ICICI details
 */

public class ICICICModel extends UserSessionStore implements Parcelable, ICICIContract.ICICICallback {

    public static final Parcelable.Creator<ICICICModel> CREATOR =
            new Parcelable.Creator<ICICICModel>() {

                @Override
                public ICICICModel[] newArray(int size) {
                    return new ICICICModel[size];
                }

                @Override
                public ICICICModel createFromParcel(Parcel source) {
                    // Rebuilds the model by reading the single URL string written by
                    // writeToParcel.
                    return new ICICICModel(source);
                }
            };

    @Expose
    @SerializedName("url")
    private String url;

    /**
     * Reads exactly the one string that writeToParcel writes, so the two must stay in step.
     */
    private ICICICModel(Parcel source) {
        url = source.readString();
    }

    public ICICICModel(String url) {
        this.url = url;
    }


    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        // Zero means no special objects, such as file descriptors, are in the parcel.
        return 0;
    }

    @Override
    public String toString() {
        // Produces, for example, ICICICModel{url='abc'} for the URL "abc".
        return "ICICICModel{" +
                "url='" + url + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }
}
