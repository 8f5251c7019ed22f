/*
 * Exchange-rate record filled by Gson from the four JSON keys. It is also Parcelable, so it can
 * travel in a Bundle or Intent. The parcel holds value, change, changePercentage and trend in that
 * order. A new field must go into writeToParcel and the private constructor at the same place.
 */
package com.th.briefcase.ui.article.dto.plot;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Rupee exchange rate of the plot page. trend is "UP" or "DOWN"; the numbers are the Strings sent in JSON.
 */
public class Currency implements Parcelable {

    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("change")
    @Expose
    private String change;
    @SerializedName("change_percentage")
    @Expose
    private String changePercentage;
    @SerializedName("trend")
    @Expose
    private String trend;

    /**
     * The reads follow writeToParcel in order.
     */
    private Currency(Parcel in) {
        value = in.readString();
        change = in.readString();
        changePercentage = in.readString();
        trend = in.readString();
    }

    public String getValue() {
        return value;
    }

    public String getChange() {
        return change;
    }

    public String getChangePercentage() {
        return changePercentage;
    }

    public String getTrend() {
        return trend;
    }

    /**
     * Parcelable needs a public static field named exactly CREATOR to rebuild instances.
     */
    public static final Creator<Currency> CREATOR = new Creator<Currency>() {
        @Override
        public Currency createFromParcel(Parcel in) {
            return new Currency(in);
        }

        @Override
        public Currency[] newArray(int size) {
            return new Currency[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // writeString accepts null, so a missing JSON value comes back as null after the round
        // trip.
        out.writeString(value);
        out.writeString(change);
        out.writeString(changePercentage);
        out.writeString(trend);
    }
}
