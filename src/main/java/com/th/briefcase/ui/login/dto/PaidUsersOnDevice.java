/*
 * Records an email with a login mode and a long purchaseDate in the PaidUsersOnDevice table via
 * ActiveAndroid; the record can also be mapped from JSON and passed as a Parcelable. The static
 * save uses existsForEmail to remove any earlier row for the same email before inserting, so
 * saving through that path keeps one row per email. getAll returns every stored record.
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

import java.util.List;

@Table(name = "PaidUsersOnDevice")
public class PaidUsersOnDevice extends Model implements Parcelable {
    public static final Parcelable.Creator<PaidUsersOnDevice> CREATOR = new Parcelable.Creator<PaidUsersOnDevice>() {
        @Override
        public PaidUsersOnDevice createFromParcel(Parcel source) {
            return new PaidUsersOnDevice(source);
        }

        @Override
        public PaidUsersOnDevice[] newArray(int size) {
            return new PaidUsersOnDevice[size];
        }
    };

    @SerializedName("userEmail")
    @Expose
    @Column(name = "userEmail")
    private String userEmail;

    @SerializedName("loginMode")
    @Expose
    @Column(name = "loginMode")
    private String loginMode;

    /**
     * Kept as a long with no getter, so outside this class it is only reached through the parcel
     * or the table.
     */
    @SerializedName("purchaseDate")
    @Expose
    @Column(name = "purchaseDate")
    private long purchaseDate;


    public PaidUsersOnDevice() {
    }

    /**
     * Reads in the order writeToParcel writes: two strings, then one long.
     */
    private PaidUsersOnDevice(Parcel in) {
        this.userEmail = in.readString();
        this.loginMode = in.readString();
        this.purchaseDate = in.readLong();
    }

    public PaidUsersOnDevice(String userEmail, String loginMode, long purchaseDate) {
        this.userEmail = userEmail;
        this.loginMode = loginMode;
        this.purchaseDate = purchaseDate;
    }

    public static List<PaidUsersOnDevice> getAll() {
        return new Select().from(PaidUsersOnDevice.class).execute();
    }

    /**
     * Ignores a null record and a record whose email is null or empty, without reporting anything.
     * Otherwise it deletes existing rows for that email and then saves. Saving two records with
     * the same email therefore leaves one row, holding the second record's values.
     */
    public static void save(PaidUsersOnDevice paidUsersOnDevice) {
        if (paidUsersOnDevice != null) {
            if (!TextUtils.isEmpty(paidUsersOnDevice.getUserEmail())) {
                if (existsForEmail(paidUsersOnDevice.getUserEmail())) {
                    new Delete().from(PaidUsersOnDevice.class).where("userEmail=?", paidUsersOnDevice.getUserEmail()).execute();
                }
                paidUsersOnDevice.save();
            }
        }
    }

    /**
     * Swallows any exception from the query and returns false, so a failed lookup looks the same
     * as an absent email. In save, that case skips the delete and still runs the insert.
     */
    public static boolean existsForEmail(String email) {
        try {
            List<PaidUsersOnDevice> paidUsersOnDevices = new Select().from(PaidUsersOnDevice.class).where("userEmail=?", email).execute();
            if (paidUsersOnDevices != null)
                if (paidUsersOnDevices.size() > 0)
                    return true;
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getLoginMode() {
        return loginMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userEmail);
        dest.writeString(this.loginMode);
        dest.writeLong(this.purchaseDate);
    }
}
