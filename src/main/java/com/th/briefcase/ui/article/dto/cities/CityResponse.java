/*
 * A city entry parsed from JSON, holding a name, a country, nested coordinates and a distance. The
 * distance can also be replaced after parsing through setDistance. The object is parcelable, with
 * its Coord written inside the same Parcel.
 */
package com.th.briefcase.ui.article.dto.cities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CityResponse implements Parcelable {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("coord")
    private Coord coord;
    /**
     * This is a primitive double, so it stays 0.0 when the JSON key is missing or when it was
     * never set.
     */
    @Expose
    @SerializedName("distanceToCurrentLocation")
    private double distance;

    public static final Creator<CityResponse> CREATOR = new Creator<CityResponse>() {
        @Override
        public CityResponse createFromParcel(Parcel in) {
            return new CityResponse(in);
        }

        @Override
        public CityResponse[] newArray(int size) {
            return new CityResponse[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public Coord getCoord() {
        return coord;
    }

    public double getDistance() {
        return distance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(country);
        // writeParcelable records the Coord's class along with its data, which is why the read
        // side passes Coord's class loader to find the matching CREATOR.
        dest.writeParcelable(coord, flags);
        dest.writeDouble(distance);
    }

    /**
     * Mirrors writeToParcel: the two strings first, then the nested Coord, then the double.
     */
    protected CityResponse(Parcel in) {
        name = in.readString();
        country = in.readString();
        coord = in.readParcelable(Coord.class.getClassLoader());
        distance = in.readDouble();
    }

}
