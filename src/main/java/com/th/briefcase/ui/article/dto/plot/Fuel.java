/*
 * Fuel-price record filled by Gson and also Parcelable. The parcel holds petrol and then diesel. A
 * new field must keep both methods in step.
 */
package com.th.briefcase.ui.article.dto.plot;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Petrol and diesel prices of the plot page, as the Strings sent in JSON.
 */
public class Fuel implements Parcelable {

    @SerializedName("petrol")
    @Expose
    private String petrol;
    @SerializedName("diesel")
    @Expose
    private String diesel;

    /**
     * The reads follow writeToParcel in order.
     */
    private Fuel(Parcel in) {
        // Reversing these two reads would swap the petrol and diesel prices silently.
        petrol = in.readString();
        diesel = in.readString();
    }

    public String getPetrol() {
        return petrol;
    }

    public String getDiesel() {
        return diesel;
    }

    public static final Creator<Fuel> CREATOR = new Creator<Fuel>() {
        @Override
        public Fuel createFromParcel(Parcel in) {
            return new Fuel(in);
        }

        @Override
        public Fuel[] newArray(int size) {
            return new Fuel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Null prices survive, since writeString accepts null.
        out.writeString(petrol);
        out.writeString(diesel);
    }
}
