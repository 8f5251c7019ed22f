/*
 * Longitude and latitude as strings, exactly as Gson reads them from "lon" and "lat". The class is
 * parcelable so that CityResponse can nest it inside its own Parcel.
 */
package com.th.briefcase.ui.article.dto.cities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Coord implements Parcelable {

    @Expose
    @SerializedName("lon")
    private String longitude;
    @Expose
    @SerializedName("lat")
    private String latitude;

    /**
     * readParcelable in CityResponse locates this CREATOR through the class loader it is given.
     */
    public static final Creator<Coord> CREATOR = new Creator<Coord>() {
        @Override
        public Coord createFromParcel(Parcel in) {
            return new Coord(in);
        }

        @Override
        public Coord[] newArray(int size) {
            return new Coord[size];
        }
    };

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(longitude);
        dest.writeString(latitude);
    }

    /**
     * Private, so it can only be reached through CREATOR. It reads longitude before latitude,
     * matching writeToParcel.
     */
    private Coord(Parcel in) {
        longitude = in.readString();
        latitude = in.readString();
    }
}
