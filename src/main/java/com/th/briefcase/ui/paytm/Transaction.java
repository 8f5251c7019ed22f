/*
 * Pairs the user returned by verification with an order id, using Gson names for JSON, and travels
 * between activities as a Parcelable. PayTmActivity sets the order id from the result bundle
 * before putting the object into the checkout intent. The parcel holds the user first and then the
 * order id, the private constructor reads them back in that order, and User must itself be
 * Parcelable.
 */
package com.th.briefcase.ui.paytm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.th.briefcase.ui.login.dto.User;

public class Transaction implements Parcelable {
    @SerializedName("user")
    @Expose
    private User user;
    @SerializedName("orderId")
    @Expose
    private String orderId;

    private Transaction(Parcel in) {
        this.user = (User) in.readParcelable(User.class.getClassLoader());
        this.orderId = in.readString();
    }

    public Transaction(User user, String orderId) {
        this.user = user;
        this.orderId = orderId;
    }

    public User getUser() {
        return user;
    }

    void setOrderId(String orderId) {
        this.orderId = orderId;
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
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.orderId);
    }

    public static final Parcelable.Creator<Transaction> CREATOR = new Parcelable.Creator<Transaction>() {

        @Override
        public Transaction createFromParcel(Parcel source) {
            return new Transaction(source);  //using parcelable constructor
        }

        @Override
        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }

    };
}
