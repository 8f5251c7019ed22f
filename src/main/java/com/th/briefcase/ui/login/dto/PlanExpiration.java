/*
 * Holds a date, a timezone type and a timezone name as three strings, mapped from the JSON keys
 * date, timezone_type and timezone. The values are stored in the PlanExpiration table through
 * ActiveAndroid and passed between components as a Parcelable. Nothing is parsed here: getDate
 * returns the raw string. deleteAll clears the table.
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

@Table(name = "PlanExpiration")
public class PlanExpiration extends Model implements Parcelable {

    public static final Parcelable.Creator<PlanExpiration> CREATOR = new Parcelable.Creator<PlanExpiration>() {
        @Override
        public PlanExpiration createFromParcel(Parcel source) {
            return new PlanExpiration(source);
        }

        @Override
        public PlanExpiration[] newArray(int size) {
            return new PlanExpiration[size];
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

    public PlanExpiration() {
    }

    /**
     * Must read in the order writeToParcel writes: date, then timezoneType, then timeZone.
     */
    private PlanExpiration(Parcel in) {
        this.date = in.readString();
        this.timezoneType = in.readString();
        this.timeZone = in.readString();
    }

    /**
     * Deletes every row whenever the query before it returns a non-null list, even an empty one.
     */
    public static void deleteAll() {
        List<PlanExpiration> planExpiration = queryAll();
        if (planExpiration != null)
            new Delete().from(PlanExpiration.class).execute();
    }

    private static List<PlanExpiration> queryAll() {
        return new Select().from(PlanExpiration.class).execute();
    }

    public String getDate() {
        return date;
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
