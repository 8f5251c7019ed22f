/*
 * Holds a payment request's fields as strings, with Gson names for JSON. It can be written to a
 * Parcel and rebuilt from one. All ten fields are marked @Expose, so they are included even when
 * Gson is set to require that annotation. Only the merchant id and the order id have getters,
 * which PayTmActivity uses to build its failure record. The only constructor is private and reads
 * a Parcel, so other code gets instances through CREATOR or through reflective deserialisation.
 */
package com.th.briefcase.ui.paytm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload implements Parcelable {
    @SerializedName("MID")
    @Expose
    private String mid;
    @SerializedName("ORDER_ID")
    @Expose
    private String orderId;
    @SerializedName("CUST_ID")
    @Expose
    private String customerId;
    @SerializedName("CHANNEL_ID")
    @Expose
    private String channelId;
    @SerializedName("TXN_AMOUNT")
    @Expose
    private String txnAmount;
    @SerializedName("WEBSITE")
    @Expose
    private String website;
    @SerializedName("CALLBACK_URL")
    @Expose
    private String callbackUrl;
    @SerializedName("INDUSTRY_TYPE_ID")
    @Expose
    private String industryTypeId;
    @SerializedName("MOBILE_NO")
    @Expose
    private String mobileNo;
    @SerializedName("EMAIL")
    @Expose
    private String email;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. If a field is added to one
     * method but not the other, later values shift into the wrong fields.
     */
    private Payload(Parcel in) {
        this.mid = in.readString();
        this.orderId = in.readString();
        this.customerId = in.readString();
        this.channelId = in.readString();
        this.txnAmount = in.readString();
        this.website = in.readString();
        this.callbackUrl = in.readString();
        this.industryTypeId = in.readString();
        this.mobileNo = in.readString();
        this.email = in.readString();
    }

    String getMid() {
        return mid;
    }

    String getOrderId() {
        return orderId;
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mid);
        dest.writeString(this.orderId);
        dest.writeString(this.customerId);
        dest.writeString(this.channelId);
        dest.writeString(this.txnAmount);
        dest.writeString(this.website);
        dest.writeString(this.callbackUrl);
        dest.writeString(this.industryTypeId);
        dest.writeString(this.mobileNo);
        dest.writeString(this.email);

    }

    /**
     * Android looks up this static field by name to rebuild Payloads and arrays of them from a
     * Parcel.
     */
    public static final Parcelable.Creator<Payload> CREATOR = new Parcelable.Creator<Payload>() {

        @Override
        public Payload createFromParcel(Parcel source) {
            return new Payload(source);  //using parcelable constructor
        }

        @Override
        public Payload[] newArray(int size) {
            return new Payload[size];
        }

    };
}
