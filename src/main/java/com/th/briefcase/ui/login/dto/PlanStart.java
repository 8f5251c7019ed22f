/*
 * Holds a date, a timezone type and a timezone name as raw strings, mapped from the same JSON keys
 * PlanExpiration uses. The values are stored in the PlanStart table via ActiveAndroid and passed
 * as a Parcelable. The class exposes no getters, and deleteAll clears the table.
 */
package com.th.briefcase.ui.login.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Table(name = "PlanStart")
public class PlanStart extends Model implements Parcelable {

    public static final Creator<PlanStart> CREATOR = new Creator<PlanStart>() {
        @Override
        public PlanStart createFromParcel(Parcel source) {
            return new PlanStart(source);
        }

        @Override
        public PlanStart[] newArray(int size) {
            return new PlanStart[size];
        }
    };
    @SerializedName("date")
    @Expose
    @Column(name = "date")
    private String date;

    @SerializedName("timezone_type")
    @Expose
    @Column(name = "timezoneType")
    private String timezoneType;

    @SerializedName("timezone")
    @Expose
    @Column(name = "timeZone")
    private String timeZone;

    public PlanStart() {
    }

    /**
     * Reads date, timezoneType and timeZone in the same order writeToParcel writes them; changing
     * either side alone scrambles the fields.
     */
    private PlanStart(Parcel in) {
        this.date = in.readString();
        this.timezoneType = in.readString();
        this.timeZone = in.readString();
    }

    /**
     * Deletes all rows whenever the query returns a non-null list, including an empty one.
     */
    public static void deleteAll() {
        List<PlanStart> planStart = queryAll();
        if (planStart != null)
            new Delete().from(PlanStart.class).execute();
    }

    private static List<PlanStart> queryAll() {
        return new Select().from(PlanStart.class).execute();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        dest.writeString(this.timezoneType);
        dest.writeString(this.timeZone);
    }
}
