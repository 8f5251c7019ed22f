/*
 * Carries the result of a Google purchase: the user, an order id and a transaction status, each
 * read by Gson from the JSON key in its @SerializedName. It implements Parcelable, so the parcel
 * constructor must read the three fields in the same order that writeToParcel writes them.
 */
package com.th.briefcase.ui.subscription.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.th.briefcase.ui.login.dto.User;

public class GooglePurchaseUpdate implements Parcelable {
    @Expose
    @SerializedName("user")
    private User user;

    @Expose
    @SerializedName("order_id")
    private String orderId;

    @Expose
    @SerializedName("transaction_status")
    private String transactionStatus;

    /**
     * Reads the user first, then orderId, then transactionStatus. This mirrors writeToParcel, and
     * any change to one order needs the same change in the other.
     */
    private GooglePurchaseUpdate(Parcel input) {
        user = input.readParcelable(User.class.getClassLoader());
        orderId = input.readString();
        transactionStatus = input.readString();
    }

    public static final Parcelable.Creator<GooglePurchaseUpdate> CREATOR = new Parcelable.Creator<GooglePurchaseUpdate>() {
        @Override
        public GooglePurchaseUpdate createFromParcel(Parcel in) {
            return new GooglePurchaseUpdate(in);
        }

        @Override
        public GooglePurchaseUpdate[] newArray(int size) {
            return new GooglePurchaseUpdate[size];
        }
    };

    public User getUser() {
        return user;
    }

    public String getOrderId() {
        return orderId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The user is written as a nested Parcelable with the same flags, so User needs its own
        // Parcelable support for this to round-trip.
        dest.writeParcelable(user, flags);
        dest.writeString(orderId);
        dest.writeString(transactionStatus);
    }
}
