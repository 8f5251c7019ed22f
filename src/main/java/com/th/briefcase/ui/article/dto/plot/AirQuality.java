/*
 * Holds the two particulate readings of an air-quality block, filled by Gson from the "pm10" and
 * "pm25" JSON keys and passed between Android components as a Parcelable. writeToParcel writes
 * pm10 and then pm25, and the Parcel constructor reads them back in that same order, so a change
 * to one must be made in both.
 */
package com.th.briefcase.ui.article.dto.plot;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AirQuality implements Parcelable {

    @SerializedName("pm10")
    @Expose
    private Pm pm10;
    @SerializedName("pm25")
    @Expose
    private Pm pm25;

    private AirQuality(Parcel in) {
        // Each Pm is read with Pm's class loader, and a null written for either field comes back
        // as null.
        pm10 = in.readParcelable(Pm.class.getClassLoader());
        pm25 = in.readParcelable(Pm.class.getClassLoader());
    }

    public Pm getPm10() {
        return pm10;
    }

    public Pm getPm25() {
        return pm25;
    }

    public static final Creator<AirQuality> CREATOR = new Creator<AirQuality>()
    {
        @Override
        public AirQuality createFromParcel(Parcel in)
        {
            return new AirQuality(in);
        }

        @Override
        public AirQuality[] newArray(int size)
        {
            return new AirQuality[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i)
    {
        out.writeParcelable(pm10, i);
        out.writeParcelable(pm25, i);
    }
}
