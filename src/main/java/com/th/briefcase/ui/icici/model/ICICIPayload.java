/*
 * Request body for starting an ICICI payment, carrying an amount, a plan id and a platform. It is
 * serialized by Gson through its exposed fields and can also travel in a Parcel. ICICIPresenter
 * builds one per payment request and passes it to makeICICIPayment.
 */
package com.th.briefcase.ui.icici.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Payload model for ICICI
 */

public class ICICIPayload implements Parcelable {

    public static final Parcelable.Creator<ICICIPayload> CREATOR =
            new Parcelable.Creator<ICICIPayload>() {

                @Override
                public ICICIPayload[] newArray(int size) {
                    return new ICICIPayload[size];
                }

                @Override
                public ICICIPayload createFromParcel(Parcel source) {
                    return new ICICIPayload(source);
                }
            };


    @Expose
    @SerializedName("txnAmount")
    private String txnAmount;

    @Expose
    @SerializedName("planId")
    private String planId;

    @Expose
    @SerializedName("platform")
    private String platform;


    /**
     * Fields are read back in the same order writeToParcel writes them (txnAmount, planId,
     * platform); changing one order without the other would swap values.
     */
    private ICICIPayload(Parcel source) {
        txnAmount = source.readString();
        planId = source.readString();
        platform = source.readString();

    }

    /**
     * Every payload built here reports platform "mobile"; only a payload restored from a Parcel
     * can carry another value.
     */
    public ICICIPayload(String txnAmount, String planId) {
        this.txnAmount = txnAmount;
        this.planId = planId;
        this.platform = "mobile";
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(txnAmount);
        dest.writeString(planId);
        dest.writeString(platform);
    }


}
