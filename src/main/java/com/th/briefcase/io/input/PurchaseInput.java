/*
 * Holds a purchase record: order, package and product ids, time, state, token, a renewal flag and
 * a free-trial source. Gson maps each field to the JSON key in its annotation, and the object can
 * be passed between Android components as a Parcelable. The only constructor declared reads a
 * Parcel. After that, only the free-trial source can be changed, and only the token and product id
 * can be read.
 */
package com.th.briefcase.io.input;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaseInput implements Parcelable {
    @SerializedName("orderId")
    @Expose
    private String orderId;

    @SerializedName("packageName")
    @Expose
    private String packageName;

    @SerializedName("productId")
    @Expose
    private String productId;

    @SerializedName("purchaseTime")
    @Expose
    private long purchaseTime;

    @SerializedName("purchaseState")
    @Expose
    private int purchaseState;
    @SerializedName("purchaseToken")
    @Expose
    private String purchaseToken;
    @SerializedName("autoRenewing")
    @Expose
    private boolean autoRenewing;

    @SerializedName("free_trial_source")
    @Expose
    private String freeTrialSource;


    /**
     * Reads the fields in the same order writeToParcel writes them, so both lists must change
     * together. The boolean comes back from a single byte, where any non-zero value means true.
     */
    protected PurchaseInput(Parcel in) {
        orderId = in.readString();
        packageName = in.readString();
        productId = in.readString();
        purchaseTime = in.readLong();
        purchaseState = in.readInt();
        purchaseToken = in.readString();
        autoRenewing = in.readByte() != 0;
        freeTrialSource = in.readString();
    }

    public static final Creator<PurchaseInput> CREATOR = new Creator<PurchaseInput>() {
        @Override
        public PurchaseInput createFromParcel(Parcel in) {
            return new PurchaseInput(in);
        }

        @Override
        public PurchaseInput[] newArray(int size) {
            return new PurchaseInput[size];
        }
    };

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setFreeTrialSource(String freeTrialSource) {
        this.freeTrialSource = freeTrialSource;
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(packageName);
        dest.writeString(productId);
        dest.writeLong(purchaseTime);
        dest.writeInt(purchaseState);
        dest.writeString(purchaseToken);
        // The boolean is stored as byte 1 or 0, which is the form the Parcel constructor decodes.
        dest.writeByte((byte) (autoRenewing ? 1 : 0));
        dest.writeString(freeTrialSource);
    }
}
