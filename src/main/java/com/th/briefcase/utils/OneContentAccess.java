/*
 * Records, for each date string, which piece of content a user opened, with its type, article id
 * and title and any poll answer, in an ActiveAndroid table. findByDate and getTodayAccess scan all
 * rows for a matching date, the latter using the archive date from AppPreferences. saveIfAbsent
 * keeps the first record for a date, replaceAll clears the table before saving, and deleteExpired
 * removes records whose date is thirty days old or more.
 */
package com.th.briefcase.utils;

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

@Table(name = "OneContentAccess")
public class OneContentAccess extends Model implements Parcelable {

    public static final Creator<OneContentAccess> CREATOR = new Creator<OneContentAccess>() {
        @Override
        public OneContentAccess createFromParcel(Parcel in) {
            return new OneContentAccess(in);
        }

        @Override
        public OneContentAccess[] newArray(int size) {
            return new OneContentAccess[size];
        }
    };
    /**
     * Only set from a parcel; both public constructors leave it false.
     */
    @SerializedName("isTodayContentSelected")
    @Expose
    @Column(name = "isTodayContentSelected")
    private boolean isTodayContentSelected;
    @SerializedName("contentType")
    @Expose
    @Column(name = "contentType")
    private String contentType;
    @SerializedName("date")
    @Expose
    @Column(name = "date")
    private String date;
    @SerializedName("articleId")
    @Expose
    @Column(name = "articleId")
    private String articleId;
    @SerializedName("articleTitle")
    @Expose
    @Column(name = "articleTitle")
    private String articleTitle;
    @SerializedName("hasUserAnsweredPoll")
    @Expose
    @Column(name = "hasUserAnsweredPoll")
    private boolean hasUserAnsweredPoll;
    /**
     * Stays 0 when the four-argument constructor is used.
     */
    @SerializedName("userSelectedOptionPoll")
    @Expose
    @Column(name = "userSelectedOptionPoll")
    private int userSelectedOptionPoll;

    public OneContentAccess() {
    }

    /**
     * Booleans travel as single bytes, 1 for true; the read order must match writeToParcel.
     */
    protected OneContentAccess(Parcel in) {
        isTodayContentSelected = in.readByte() != 0;
        contentType = in.readString();
        date = in.readString();
        articleId = in.readString();
        articleTitle = in.readString();
        hasUserAnsweredPoll = in.readByte() != 0;
        userSelectedOptionPoll = in.readInt();
    }

    public OneContentAccess(String contentType, String date, String articleId, String articleTitle) {
        this.contentType = contentType;
        this.date = date;
        this.articleId = articleId;
        this.articleTitle = articleTitle;
    }

    public OneContentAccess(String contentType, String date, String articleId,
                            boolean hasUserAnsweredPoll, int userSelectedOptionPoll, String articleTitle) {
        this.contentType = contentType;
        this.date = date;
        this.articleId = articleId;
        this.hasUserAnsweredPoll = hasUserAnsweredPoll;
        this.userSelectedOptionPoll = userSelectedOptionPoll;
        this.articleTitle = articleTitle;
    }

    /**
     * Each getAll call is a separate full-table query, and up to three run here. It returns the
     * first row whose date equals the argument, which is null-safe so a null date matches a null
     * date, or null when there is no match or the query fails.
     */
    public static OneContentAccess findByDate(String date) {
        if (getAll() != null && getAll().size() > 0) {
            for (OneContentAccess user : getAll()) {
                if (TextUtils.equals(user.getDate(), date)) {
                    return user;
                }
            }
        }

        return null;
    }

    /**
     * Keeps dates unique only for rows saved through this method. If the lookup throws, the record
     * is saved anyway without the check.
     */
    public static void saveIfAbsent(OneContentAccess oneContentAccess) {

        try {

            OneContentAccess existing = new Select()
                    .from(OneContentAccess.class)
                    .where("date=?", oneContentAccess.getDate())
                    .executeSingle();

            if (existing == null) {
                oneContentAccess.save();
            }
        } catch (Exception e) {
            oneContentAccess.save();
        }
    }

    public static void replaceAll(OneContentAccess oneContentAccess) {

        try {

            // Removes every row, so after a successful delete the passed record is the only one in
            // the table.
            new Delete()
                    .from(OneContentAccess.class)
                    .execute();

        } catch (Exception e) {
            oneContentAccess.save();
        }

        oneContentAccess.save();
    }

    /**
     * Matches on the selected archive date from preferences, so the stored date string must use
     * the same format to be found.
     */
    public static OneContentAccess getTodayAccess() {
        String selectedDate = AppPreferences.getSettingViewArchiveDate();
        if (getAll() != null && getAll().size() > 0) {
            for (OneContentAccess user : getAll()) {
                if (TextUtils.equals(user.getDate(), selectedDate)) {
                    return user;
                }
            }
        }

        return null;
    }

    public static void deleteExpired() {

        try {

            // 60 × 60 × 24 × 1000 × 30 = 2,592,000,000 ms, thirty days.
            long thirtyDays = (60L * 60L * 24L * 1000L * 30L);
            long timeDiff = (BriefcaseUtils.getNowMillis() - thirtyDays);

            List<OneContentAccess> oneContentAccessList = getAll();
            if (oneContentAccessList != null && oneContentAccessList.size() > 0) {
                for (OneContentAccess oneContentAccess : oneContentAccessList) {
                    // A date that fails to parse throws and ends the loop, so later rows are not
                    // checked until the next call.
                    if (BriefcaseUtils.parseDateToMillis(oneContentAccess.getDate()) <= timeDiff) {
                        oneContentAccess.delete();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null instead of throwing on a query failure, which is why callers check for null
     * before iterating.
     */
    private static List<OneContentAccess> getAll() {
        try {
            return new Select()
                    .from(OneContentAccess.class)
                    .execute();
        } catch (Exception e) {
            return null;
        }
    }

    public String getContentType() {
        return contentType;
    }

    public String getDate() {
        return date;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean getHasUserAnsweredPoll() {
        return hasUserAnsweredPoll;
    }

    public int getUserSelectedOptionPoll() {
        return userSelectedOptionPoll;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isTodayContentSelected ? 1 : 0));
        dest.writeString(contentType);
        dest.writeString(date);
        dest.writeString(articleId);
        dest.writeString(articleTitle);
        dest.writeByte((byte) (hasUserAnsweredPoll ? 1 : 0));
        dest.writeInt(userSelectedOptionPoll);
    }
}
