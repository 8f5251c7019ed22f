/*
 * Holds one plan as Gson maps it from JSON, stores it in the CurrentPlan table through
 * ActiveAndroid, and passes it between Android components as a Parcelable. The parcel constructor
 * and writeToParcel handle the same six strings in the same order, and that shared order keeps a
 * round trip intact. deleteAll empties the table through a private query helper.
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

@Table(name = "CurrentPlan")
public class CurrentPlan extends Model implements Parcelable {

    /**
     * Rebuilds instances through the private Parcel constructor; newArray only allocates an empty
     * array.
     */
    public static final Parcelable.Creator<CurrentPlan> CREATOR = new Parcelable.Creator<CurrentPlan>() {
        @Override
        public CurrentPlan createFromParcel(Parcel source) {
            return new CurrentPlan(source);
        }

        @Override
        public CurrentPlan[] newArray(int size) {
            return new CurrentPlan[size];
        }
    };
    /**
     * Each field pairs a JSON key with a column. All values are plain strings, including prices
     * and the month count, so no numeric conversion happens in this class.
     */
    @SerializedName("id")
    @Expose
    @Column(name = "planId")
    private String planId;

    @SerializedName("duration_in_months")
    @Expose
    @Column(name = "durationInMonths")
    private String durationInMonths;

    @SerializedName("discounted_price")
    @Expose
    @Column(name = "discountedPrice")
    private String discountedPrice;

    @SerializedName("actual_price")
    @Expose
    @Column(name = "actualPrice")
    private String actualPrice;

    @SerializedName("currency")
    @Expose
    @Column(name = "currency")
    private String currency;

    @SerializedName("name")
    @Expose
    @Column(name = "name")
    private String name;

    public CurrentPlan() {
    }

    /**
     * Must read in exactly the order writeToParcel writes. Swapping two reads would silently put,
     * for example, the currency into actualPrice.
     */
    private CurrentPlan(Parcel in) {
        this.planId = in.readString();
        this.durationInMonths = in.readString();
        this.discountedPrice = in.readString();
        this.actualPrice = in.readString();
        this.currency = in.readString();
        this.name = in.readString();
    }

    /**
     * Queries the whole table, then deletes every row whenever that list is non-null, even when it
     * is empty. The list is not used for anything else.
     */
    public static void deleteAll() {
        List<CurrentPlan> currentPlan= queryAll();
        if(currentPlan!=null)
            new Delete().from(CurrentPlan.class).execute();
    }

    private static List<CurrentPlan> queryAll() {
        return new Select().from(CurrentPlan.class).execute();
    }

    public String getPlanName() {
        return name;
    }

    /**
     * Returns the same value as getPlanName.
     */
    public String getName() {
        return getPlanName();
    }

    public String getPlanId() {
        return planId;
    }

    public String getDurationInMonths() {
        return durationInMonths;
    }

    /**
     * The plan length in months, e.g. "3".
     */
    public String getValidityPeriod() {
        return getDurationInMonths();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only these six fields are written. State held by the ActiveAndroid Model base, such as its
     * row id, does not travel in the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.planId);
        dest.writeString(this.durationInMonths);
        dest.writeString(this.discountedPrice);
        dest.writeString(this.actualPrice);
        dest.writeString(this.currency);
        dest.writeString(this.name);
    }
}
