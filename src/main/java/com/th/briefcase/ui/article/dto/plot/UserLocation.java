/*
 * Keeps the user's location as a row in the UserLocation table through ActiveAndroid, and also
 * serves as a Gson DTO and a Parcelable with three string fields. replaceStoredLocation clears the
 * table and saves the given row. loadSavedLocation reads one row back and falls back to city
 * "Delhi", country code "IN" and an empty nearby city when nothing is stored or the query throws.
 * Parcel reads and writes use the order city, countryCode, nearByCity.
 */
package com.th.briefcase.ui.article.dto.plot;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Table(name = "UserLocation")
public class UserLocation extends Model implements Parcelable {

    @Column(name = "city")
    @SerializedName("city")
    @Expose
    private String city;

    @Column(name = "countryCode")
    @SerializedName("countryCode")
    @Expose
    private String countryCode;

    @Column(name = "nearByCity")
    @SerializedName("nearByCity")
    @Expose
    private String nearByCity;

    /**
     * This public no-argument constructor is kept for ActiveAndroid, which needs it to build Model
     * instances when it loads rows.
     */
    public UserLocation() {

    }

    private UserLocation(Parcel in) {
        city = in.readString();
        countryCode = in.readString();
        nearByCity = in.readString();
    }

    public UserLocation(String city, String countryCode, String nearByCity) {
        this.city = city;
        this.countryCode = countryCode;
        this.nearByCity = nearByCity;
    }

    /**
     * Deletes every stored row before saving, so normally at most one location is kept. If the
     * delete throws, the error is printed and the save still runs.
     */
    public static void replaceStoredLocation(UserLocation location) {
        try {
            new Delete().from(UserLocation.class).execute();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        // A null location throws NullPointerException here, after the table has already been
        // emptied.
        location.save();
    }

    public static UserLocation loadSavedLocation() {
        try {
            // executeSingle returns the first row of the select, or null when there is none; when
            // a single row is stored, that row is the last one saved by replaceStoredLocation.
            UserLocation location = new Select().from(UserLocation.class).executeSingle();
            return location == null ? new UserLocation("Delhi", "IN", "") : location;
        } catch (Exception ex) {
            // Any failure in the query yields the same default as an empty table, and that default
            // is a new object that has not been saved.
            return new UserLocation("Delhi", "IN", "");
        }
    }

    public String getCity() {
        return city;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getNearByCity() {
        return nearByCity;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<UserLocation> CREATOR = new Creator<UserLocation>()
    {
        @Override
        public UserLocation createFromParcel(Parcel in)
        {
            return new UserLocation(in);
        }

        @Override
        public UserLocation[] newArray(int size)
        {
            return new UserLocation[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int i)
    {
        out.writeString(city);
        out.writeString(countryCode);
        out.writeString(nearByCity);
    }

}
