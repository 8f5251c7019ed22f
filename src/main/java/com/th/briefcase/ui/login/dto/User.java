/*
 * Holds the signed-in user both as a Gson target for server JSON and as an ActiveAndroid row. It
 * moves between components as a Parcel whose field order is set by writeToParcel and matched by
 * the private Parcel constructor. The static helpers work on the stored row: getCurrentUser reads
 * the first row of the User table, clearCurrentUser empties the User and DisplayValue tables, and
 * getSubscriptionStatus derives a status from the stored text fields. The nested plan, expiration,
 * start and display-value objects are model classes of their own, referenced from their columns.
 */
package com.th.briefcase.ui.login.dto;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.th.briefcase.utils.AppConstants;

/**
 * The signed-in user as the server sends it, stored in the "User" table (one row) and passed in
 * Parcels. accessToken is the local sign-in id (Firebase uid or phone id), not sent by the server.
 */
@Table(name = "User")
public class User extends Model implements Parcelable {

    /**
     * Android rebuilds a User through this creator, which hands the Parcel to the private
     * constructor; newArray only sizes an empty array.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @SerializedName("name")
    @Expose
    @Column(name = "name")
    private String name;

    @SerializedName("email")
    @Expose
    @Column(name = "email")
    private String email;

    @SerializedName("phone")
    @Expose
    @Column(name = "phone")
    private String phone;

    @SerializedName("country")
    @Expose
    @Column(name = "country")
    private String country;

    @SerializedName("pin_code")
    @Expose
    @Column(name = "pinCode")
    private String pinCode;

    /**
     * Has a column but no SerializedName or Expose, so the server's snake_case keys never set it;
     * it comes from the six-argument constructor or setAccessToken and is still stored and
     * parcelled.
     */
    @Column(name = "accessToken")
    private String accessToken;

    /**
     * Plan records are saved before the user, so these columns can refer to them.
     */
    @SerializedName("plan")
    @Expose
    @Column(name = "plan")
    private CurrentPlan plan;

    /**
     * A separate record type, saved and restored through its own table and Parcel form like plan.
     */
    @SerializedName("plan_expiration")
    @Expose
    @Column(name = "planExpiration")
    private PlanExpiration planExpiration;

    @SerializedName("plan_start")
    @Expose
    @Column(name = "planStart")
    private PlanStart planStart;

    /**
     * "new", "active" or "expired", in any letter case.
     */
    @SerializedName("plan_status")
    @Expose
    @Column(name = "planStatus")
    private String planStatus;

    @SerializedName("user_type")
    @Expose
    @Column(name = "userType")
    private String userType;

    /**
     * A SubscriptionStatus name such as "ACTIVE_FREE".
     */
    @SerializedName("subscription_status")
    @Expose
    @Column(name = "subscriptionStatus")
    private String subscriptionStatus;

    /**
     * A primitive, so a response without is_auto_renewable leaves it false; it crosses the Parcel
     * as one byte.
     */
    @SerializedName("is_auto_renewable")
    @Expose
    @Column(name = "isAutoRenewable")
    private boolean isAutoRenewable;

    @SerializedName("auto_renew_platform")
    @Expose
    @Column(name = "autoRenewPlatform")
    private String autoRenewPlatform;

    /**
     * A primitive that defaults to 0 when the key is missing; getSubscriptionStatus reads 0 as no
     * paid subscription so far.
     */
    @SerializedName("total_paid_subscriptions_till_date")
    @Expose
    @Column(name = "totalPaidSubscriptionsTillDate")
    private int totalPaidSubscriptionsTillDate;

    @SerializedName("last_paid_subscription_date")
    @Expose
    @Column(name = "lastPaidSubscriptionDate")
    private String lastPaidSubscriptionDate;

    @SerializedName("free_plan_status")
    @Expose
    @Column(name = "freePlanStatus")
    private String freePlanStatus;

    @SerializedName("paid_plan_status")
    @Expose
    @Column(name = "paidPlanStatus")
    private String paidPlanStatus;

    /**
     * No Column annotation, so ActiveAndroid does not store this field; a User read back from the
     * table has it null, while Gson and the Parcel still carry it.
     */
    @SerializedName("free_plan_start_date")
    @Expose
    private PlanExpiration freePlanStartDate;

    /**
     * Like freePlanStartDate, it lives only in the parsed object and its Parcel, not in the table.
     */
    @SerializedName("free_plan_expiration_date")
    @Expose
    private PlanExpiration freePlanExpirationDate;

    /**
     * Display values of a payment answer; like the plan records, they are saved before the user.
     */
    @SerializedName("current_plan")
    @Expose
    @Column(name = "currentPlan")
    private DisplayValue currentPlan;

    @SerializedName("subscription_expiry")
    @Expose
    @Column(name = "subscriptionExpiry")
    private DisplayValue subscriptionExpiry;

    /**
     * Stored and parcelled as a flag; false when the response omits it.
     */
    @SerializedName("is_expiry_date_formatted")
    @Expose
    @Column(name = "isExpiryDateFormatted")
    private boolean isExpiryDateFormatted;

    /**
     * The no-argument constructor serves ActiveAndroid when it loads rows, and Gson when it parses
     * responses.
     */
    public User() {
    }

    /**
     * Builds a user from sign-in data only; every plan and subscription field stays null, false or
     * 0 until a user from the server replaces this one.
     */
    public User(String name, String email, String phone, String country, String pinCode, String accessToken) {
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.country = country;
        this.pinCode = pinCode;
        this.accessToken = accessToken;
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    private User(Parcel in) {
        // Each read matches the write at the same position in writeToParcel; nested Parcelables
        // are read with their own class loader, and a nonzero byte means true.
        name = in.readString();
        email = in.readString();
        phone = in.readString();
        country = in.readString();
        pinCode = in.readString();
        accessToken = in.readString();
        plan = in.readParcelable(CurrentPlan.class.getClassLoader());
        planExpiration = in.readParcelable(PlanExpiration.class.getClassLoader());
        planStart = in.readParcelable(PlanStart.class.getClassLoader());
        planStatus = in.readString();
        userType = in.readString();
        subscriptionStatus = in.readString();
        isAutoRenewable = in.readByte() != 0;
        autoRenewPlatform = in.readString();
        totalPaidSubscriptionsTillDate = in.readInt();
        lastPaidSubscriptionDate = in.readString();
        freePlanStatus = in.readString();
        paidPlanStatus = in.readString();
        freePlanStartDate = in.readParcelable(PlanExpiration.class.getClassLoader());
        freePlanExpirationDate = in.readParcelable(PlanExpiration.class.getClassLoader());
        currentPlan = in.readParcelable(DisplayValue.class.getClassLoader());
        subscriptionExpiry = in.readParcelable(DisplayValue.class.getClassLoader());
        isExpiryDateFormatted = in.readByte() != 0;
    }

    /**
     * The stored user, or null when nobody is signed in.
     */
    public static User getCurrentUser() {
        try {
            // executeSingle returns the first row of the User table, or null when it is empty; a
            // failing query is logged and also returns null, so callers cannot tell an empty table
            // from an error.
            return new Select().from(User.class).executeSingle();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void clearCurrentUser() {
        // DisplayValue rows go with the user because they hold its payment display values; the
        // plan record tables are not touched here, and BriefcaseUtils.clearUserRecords clears them
        // as well.
        new Delete().from(User.class).execute();
        new Delete().from(DisplayValue.class).execute();
    }

    /**
     * State of the stored user's subscription; UNKNOWN when nobody is signed in.
     */
    public static AppConstants.SubscriptionStatus getSubscriptionStatus() {
        // Each call queries the table again; no status is cached between calls.
        User user = getCurrentUser();
        if (user == null) {
            return AppConstants.SubscriptionStatus.UNKNOWN;
        }
        // A server-sent status takes priority. Its text is compared case-insensitively with every
        // SubscriptionStatus name, so "active_free" maps to ACTIVE_FREE, while text that matches
        // no name falls through to the planStatus checks.
        if (!TextUtils.isEmpty(user.subscriptionStatus)) {
            for (AppConstants.SubscriptionStatus status : AppConstants.SubscriptionStatus.values()) {
                if (status.name().equalsIgnoreCase(user.subscriptionStatus)) {
                    return status;
                }
            }
        }
        if ("new".equalsIgnoreCase(user.planStatus)) {
            return AppConstants.SubscriptionStatus.NEW;
        }
        if ("expired".equalsIgnoreCase(user.planStatus)) {
            return AppConstants.SubscriptionStatus.EXPIRED;
        }
        if ("active".equalsIgnoreCase(user.planStatus)) {
            // Example: empty subscriptionStatus, planStatus "ACTIVE", freePlanStatus "active" and
            // a total of 0 give ACTIVE_FREE; the same with a total of 1, or with freePlanStatus
            // null, give ACTIVE_PAID.
            return "Active".equalsIgnoreCase(user.freePlanStatus) && user.totalPaidSubscriptionsTillDate == 0
                    ? AppConstants.SubscriptionStatus.ACTIVE_FREE : AppConstants.SubscriptionStatus.ACTIVE_PAID;
        }
        // Reached when planStatus is null or any text other than new, expired or active.
        return AppConstants.SubscriptionStatus.UNKNOWN;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Never null.
     */
    public String getCountry() {
        // Only null is replaced; an empty stored country comes back as it is.
        return country == null ? "" : country;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        // Changes only this object; the stored row keeps its old value until the object is saved.
        this.accessToken = accessToken;
    }

    public CurrentPlan getPlan() {
        return plan;
    }

    public PlanExpiration getPlanExpiration() {
        return planExpiration;
    }

    public PlanStart getPlanStart() {
        return planStart;
    }

    public String getPlanStatus() {
        return planStatus;
    }

    public String getUserType() {
        return userType;
    }

    /**
     * The server's subscription status text, e.g. "ACTIVE_FREE".
     */
    public String getUserSubscriptionStatus() {
        return subscriptionStatus;
    }

    public boolean isAutoRenewable() {
        return isAutoRenewable;
    }

    public String getAutoRenewPlatform() {
        return autoRenewPlatform;
    }

    public int getTotalPaidSubscriptionsTillDate() {
        return totalPaidSubscriptionsTillDate;
    }

    public String getLastPaidSubscriptionDate() {
        return lastPaidSubscriptionDate;
    }

    public String getFreePlanStatus() {
        return freePlanStatus;
    }

    public String getPaidPlanStatus() {
        return paidPlanStatus;
    }

    public PlanExpiration getFreePlanStartDate() {
        return freePlanStartDate;
    }

    public PlanExpiration getFreePlanExpirationDate() {
        return freePlanExpirationDate;
    }

    public DisplayValue getCurrentPlan() {
        return currentPlan;
    }

    public DisplayValue getSubscriptionExpiry() {
        return subscriptionExpiry;
    }

    public boolean isExpiryDateFormatted() {
        return isExpiryDateFormatted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel layout. A new field has to be written and read at the same
        // position in both methods, and writeParcelable accepts null, which readParcelable turns
        // back into null.
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeString(country);
        dest.writeString(pinCode);
        dest.writeString(accessToken);
        dest.writeParcelable(plan, flags);
        dest.writeParcelable(planExpiration, flags);
        dest.writeParcelable(planStart, flags);
        dest.writeString(planStatus);
        dest.writeString(userType);
        dest.writeString(subscriptionStatus);
        // The boolean is written as a 1 or 0 byte to match readByte() != 0 in the constructor.
        dest.writeByte(isAutoRenewable ? (byte) 1 : (byte) 0);
        dest.writeString(autoRenewPlatform);
        dest.writeInt(totalPaidSubscriptionsTillDate);
        dest.writeString(lastPaidSubscriptionDate);
        dest.writeString(freePlanStatus);
        dest.writeString(paidPlanStatus);
        dest.writeParcelable(freePlanStartDate, flags);
        dest.writeParcelable(freePlanExpirationDate, flags);
        dest.writeParcelable(currentPlan, flags);
        dest.writeParcelable(subscriptionExpiry, flags);
        dest.writeByte(isExpiryDateFormatted ? (byte) 1 : (byte) 0);
    }

    /**
     * A label and the value shown for it, e.g. the current plan of a payment answer.
     */
    @Table(name = "DisplayValue")
    public static class DisplayValue extends Model implements Parcelable {

        /**
         * Rebuilds display values inside a parcelled User through the private Parcel constructor.
         */
        public static final Parcelable.Creator<DisplayValue> CREATOR = new Parcelable.Creator<DisplayValue>() {
            @Override
            public DisplayValue createFromParcel(Parcel source) {
                return new DisplayValue(source);
            }

            @Override
            public DisplayValue[] newArray(int size) {
                return new DisplayValue[size];
            }
        };

        /**
         * Stored, parsed and parcelled, though only value has a getter.
         */
        @SerializedName("label")
        @Expose
        @Column(name = "label")
        private String label;

        @SerializedName("value")
        @Expose
        @Column(name = "value")
        private String value;

        public DisplayValue() {
        }

        /**
         * Reads label then value, the order writeToParcel writes them.
         */
        private DisplayValue(Parcel in) {
            label = in.readString();
            value = in.readString();
        }

        public String getValue() {
            return value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(label);
            dest.writeString(value);
        }
    }
}
