/*
 * Describes one subscription plan, filled by Gson from JSON and stored as a row of the
 * ActiveAndroid table "UserPlan". It is also a Parcelable so it can be passed through a Parcel.
 * Every plan holds both rupee and dollar prices as strings. getPrice, getStrikePrice,
 * getFormattedPrice and getCurrencySymbol each apply the same test on the current user's country:
 * a set country other than "india" selects the USD fields and "$", and anything else selects INR
 * and the rupee sign. The static methods read or clear the whole table.
 */
package com.th.briefcase.ui.subscription.model;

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
import com.th.briefcase.ui.login.dto.User;
import com.th.briefcase.utils.BriefcaseUtils;

import java.util.List;
import java.util.Locale;

@Table(name = "UserPlan")
public class UserPlan extends Model implements Parcelable {

    @Column(name = "planId")
    @Expose
    @SerializedName("id")
    private String planId;

    @Column(name = "duration")
    @Expose
    @SerializedName("duration_in_months")
    private String duration;

    @Column(name = "price")
    @Expose
    @SerializedName("discounted_price_INR")
    private String price;

    @Column(name = "actualPrice")
    @Expose
    @SerializedName("actual_price_INR")
    private String actualPrice;

    @Column(name = "discountedPriceUSD")
    @Expose
    @SerializedName("discounted_price_USD")
    private String discountedPriceUsd;

    @Column(name = "actualPriceUSD")
    @Expose
    @SerializedName("actual_price_USD")
    private String actualPriceUsd;

    @Column(name = "currency")
    @Expose
    @SerializedName("currency")
    private String currency;

    @Column(name = "name")
    @Expose
    @SerializedName("name")
    private String name;

    @Column(name = "productId")
    @Expose
    @SerializedName("apple_product_id")
    private String productId;

    /**
     * ActiveAndroid creates loaded rows through a no-argument constructor, so this constructor has
     * to stay.
     */
    public UserPlan() {
    }

    /**
     * Loads every stored plan row with an unfiltered ActiveAndroid select.
     */
    public static List<UserPlan> getAllPlans() {
        return new Select().from(UserPlan.class).execute();
    }

    /**
     * Runs a full select first and deletes all rows only when that select returns a non-null list.
     */
    public static void deleteAll() {
        if (getAllPlans() != null) {
            new Delete().from(UserPlan.class).execute();
        }
    }

    /**
     * Reads the nine plan fields in exactly the order writeToParcel writes them. Only these fields
     * cross the Parcel.
     */
    protected UserPlan(Parcel in) {
        planId = in.readString();
        duration = in.readString();
        price = in.readString();
        actualPrice = in.readString();
        discountedPriceUsd = in.readString();
        actualPriceUsd = in.readString();
        currency = in.readString();
        name = in.readString();
        productId = in.readString();
    }

    // Users outside India see dollar prices, everyone else rupees.
    private String getCurrencySymbol() {
        // Starts from the rupee sign. It switches to "$" only when a current user exists, the
        // country is not empty, and the lowercased country is not "india". So "India" gives the
        // rupee sign, "USA" gives "$", and no user gives the rupee sign.
        String symbol = "\u20B9";
        if (User.getCurrentUser() != null && !TextUtils.isEmpty(User.getCurrentUser().getCountry().toLowerCase()) && !TextUtils.equals(User.getCurrentUser().getCountry().toLowerCase(Locale.ROOT), "india")) {
            symbol = "$";
        }
        return symbol;
    }

    public static final Parcelable.Creator<UserPlan> CREATOR = new Parcelable.Creator<UserPlan>() {
        @Override
        public UserPlan createFromParcel(Parcel in) {
            return new UserPlan(in);
        }

        @Override
        public UserPlan[] newArray(int size) {
            return new UserPlan[size];
        }
    };

    public String getPlanId() {
        return this.planId;
    }

    public String getDisplayName() {
        return this.getName();
    }

    /**
     * Both parts use the same country test, so the symbol always matches the currency of the
     * amount that is formatted.
     */
    public String getFormattedPrice() {
        String formattedPrice = BriefcaseUtils.formatTwoDecimals(getPrice());
        return getCurrencySymbol() + formattedPrice;
    }

    public String getPrice() {
        // Defaults to the discounted INR price. A user whose country is set and is not India gets
        // discountedPriceUsd instead. The string comes back unformatted.
        String plnPrice = price;
        if (User.getCurrentUser() != null && !TextUtils.isEmpty(User.getCurrentUser().getCountry().toLowerCase()) && !TextUtils.equals(User.getCurrentUser().getCountry().toLowerCase(Locale.ROOT), "india")){
            plnPrice = discountedPriceUsd;
        }
        return plnPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getStrikePrice(){
        // Picks the undiscounted price in the same currency that getPrice uses.
        String actualPlanPrice = actualPrice;

        if (User.getCurrentUser() != null && !TextUtils.isEmpty(User.getCurrentUser().getCountry().toLowerCase()) && !TextUtils.equals(User.getCurrentUser().getCountry().toLowerCase(Locale.ROOT), "india")){
            actualPlanPrice = actualPriceUsd;
        }

        String discountedPrice = BriefcaseUtils.formatTwoDecimals(getPrice());
        String strikePrice = BriefcaseUtils.formatTwoDecimals(actualPlanPrice);
        // Compares the two formatted strings rather than numbers. Example: price "399" against
        // actualPrice "499" returns the symbol plus the formatted 499, while "499" against "499"
        // returns "". An empty string therefore means there is no discount.
        if(TextUtils.equals(discountedPrice,strikePrice)){
            return "";
        }else {
            return getCurrencySymbol() + strikePrice;
        }
    }

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the parcel constructor. A mismatch would swap fields
        // silently, because all nine are plain strings.
        dest.writeString(planId);
        dest.writeString(duration);
        dest.writeString(price);
        dest.writeString(actualPrice);
        dest.writeString(discountedPriceUsd);
        dest.writeString(actualPriceUsd);
        dest.writeString(currency);
        dest.writeString(name);
        dest.writeString(productId);
    }
}
