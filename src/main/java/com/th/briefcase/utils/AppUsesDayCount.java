/*
 * Keeps a launch-date record in a local ActiveAndroid table and uses it to log retention
 * analytics. updateRetention creates the record on first use and counts whole days since
 * launchDate through daysSinceLaunch, parseDate and daysBetween. When the count falls in the 7,
 * 15, 30 or 60-day band, it logs one Firebase event and saves that band's type as the last fired
 * event. The record also travels as a Parcelable, written and read in field order.
 */
package com.th.briefcase.utils;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.th.briefcase.App;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@Table(name = "AppUsesDayCount")
public class AppUsesDayCount extends Model implements Parcelable {

    /**
     * Stored as yyyy-MM-dd text, the pattern parseDate uses to read it back.
     */
    @Column(name = "launchDate")
    @SerializedName("launchDate")
    @Expose
    private String launchDate;
    /**
     * Holds a TrialPeriod name; getLastEventFiredType maps it back and uses START for anything
     * unreadable.
     */
    @Column(name = "lastEventFiredType")
    @SerializedName("lastEventFiredType")
    @Expose
    private String lastEventFiredType;
    @Column(name = "lastEventFiredDate")
    @SerializedName("lastEventFiredDate")
    @Expose
    private String lastEventFiredDate;

    public AppUsesDayCount() {
    }

    private AppUsesDayCount(Parcel in) {
        launchDate = in.readString();
        lastEventFiredType = in.readString();
        lastEventFiredDate = in.readString();
    }

    /**
     * Stores the enum by name, so renaming a TrialPeriod constant makes existing rows read back as
     * START.
     */
    private AppUsesDayCount(String launchDate, AppConstants.TrialPeriod lastEventType, String lastEventFiredDate) {
        this.launchDate = launchDate;
        this.lastEventFiredType = lastEventType.name();
        this.lastEventFiredDate = lastEventFiredDate;
    }

    private static long daysBetween(Date day1, Date day2) {
        long difference;

        // Despite the local names, the steps turn milliseconds into seconds, minutes, hours and
        // then days, each step truncating. For example, 8 days is 691,200,000 ms, giving 691,200,
        // then 11,520, 192 and 8, while 7 days 23 hours gives 7.
        long miliseconds = (day2.getTime() - day1.getTime()) / 1000;
        long seconds = miliseconds / 60;
        long minutes = seconds / 60;
        difference = minutes / 24;

        return difference;
    }

    /**
     * Any text that fails to parse falls back to the current date, so daysSinceLaunch then yields
     * 0.
     */
    private static Date parseDate(String date) {
        // The parsed date is midnight of that day in the default time zone, so the day count
        // advances at each following local midnight.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return inputFormat.parse(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new Date();
    }

    /**
     * Clears every row before saving, so after a successful delete the table holds only newTerm
     * and getAllRecords().get(0) finds it.
     */
    public static void resetPlanAndSave(AppUsesDayCount newTerm) {
        try {
            // A failure clearing the old rows is ignored so the new row is still saved.
            new Delete().from(AppUsesDayCount.class).execute();
        }catch (Exception ignored){}
        newTerm.save();
    }

    public static void updateRetention(){
        // With no rows, or a failed query that gives null, a record is created with type START.
        // Its launch date and last-event date both come from
        // AppPreferences.getSettingViewArchiveDate().
        if (AppUsesDayCount.getAllRecords() == null || AppUsesDayCount.getAllRecords().size() <= 0){
            AppUsesDayCount.resetPlanAndSave(new AppUsesDayCount(AppPreferences.getSettingViewArchiveDate(), AppConstants.TrialPeriod.START, AppPreferences.getSettingViewArchiveDate()));
        }
        // The first row is treated as the only record.
        AppUsesDayCount retention = getAllRecords().get(0);
        long appUses = AppUsesDayCount.daysSinceLaunch();
        // Bands are checked from lowest to highest, and at most one fires per call. Each band also
        // needs the stored type's ordinal to be below its bound (1, 2, 3, 4). A user first counted
        // at day 40 can only match the 30-day band, so the earlier bands are never logged for
        // them.
        if (appUses >= 7L && appUses < 15L
                && retention.getLastEventFiredType().ordinal() < 1) {
            // Every band logs the same event name with an empty Bundle.
            App.getInstance().getFirebaseAnalytics().logEvent("user_retention", new Bundle());
            retention.setLastEventFiredType(AppConstants.TrialPeriod.SEVEN_DAYS);
            retention.save();
        } else if (appUses >= 15L && appUses < 30L
                && retention.getLastEventFiredType().ordinal() < 2) {
            App.getInstance().getFirebaseAnalytics().logEvent("user_retention", new Bundle());
            retention.setLastEventFiredType(AppConstants.TrialPeriod.FIFTEEN_DAYS);
            retention.save();
        } else if (appUses >= 30L && appUses < 60L
                && retention.getLastEventFiredType().ordinal() < 3) {
            App.getInstance().getFirebaseAnalytics().logEvent("user_retention", new Bundle());
            retention.setLastEventFiredType(AppConstants.TrialPeriod.THIRTY_DAYS);
            retention.save();
        } else if (appUses >= 60L
                && retention.getLastEventFiredType().ordinal() < 4) {
            App.getInstance().getFirebaseAnalytics().logEvent("user_retention", new Bundle());
            retention.setLastEventFiredType(AppConstants.TrialPeriod.SIXTY_DAYS);
            retention.save();
        }
    }

    public String getLaunchDate() {
        return launchDate;
    }

    public void setLastEventFiredType(AppConstants.TrialPeriod type){
        this.lastEventFiredType = type.name();
    }

    /**
     * Enum.valueOf throws for a null or unknown name; either case is read as START.
     */
    public AppConstants.TrialPeriod getLastEventFiredType() {
        try {
            return AppConstants.TrialPeriod.valueOf(lastEventFiredType);
        } catch (Exception ex) {
            return AppConstants.TrialPeriod.START;
        }
    }

    /**
     * Returns 0 when there is no record or when any step throws.
     */
    private static long daysSinceLaunch() {
        long days = 0;
        try {
            // getAllRecords runs the query again on each call, up to three times here.
            if (AppUsesDayCount.getAllRecords() != null && AppUsesDayCount.getAllRecords().size() > 0){
                Date setupDate = parseDate(AppUsesDayCount.getAllRecords().get(0).getLaunchDate());
                Date todayDate = new Date();
                days = daysBetween(setupDate, todayDate);
            }
        } catch (Exception e) {
        }
        return days;
    }

    /**
     * Returns null instead of an empty list when the query throws.
     */
    private static List<AppUsesDayCount> getAllRecords() {
        try {
            return new Select()
                    .from(AppUsesDayCount.class)
                    .execute();

        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match the Parcel constructor: launch date, event type, event date.
        dest.writeString(this.launchDate);
        dest.writeString(this.lastEventFiredType);
        dest.writeString(this.lastEventFiredDate);
    }

    public static final Parcelable.Creator<AppUsesDayCount> CREATOR = new Parcelable.Creator<AppUsesDayCount>() {
        public AppUsesDayCount createFromParcel(Parcel parcel) {
            return new AppUsesDayCount(parcel);
        }

        public AppUsesDayCount[] newArray(int size) {
            return new AppUsesDayCount[size];
        }
    };
}
