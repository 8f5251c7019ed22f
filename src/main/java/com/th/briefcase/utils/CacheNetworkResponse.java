/*
 * Caches raw JSON responses in an ActiveAndroid table keyed by request URL, together with the
 * article date used for expiry and for finding the latest home content. storeResponse removes any
 * rows for the same URL before saving, so a URL stored through it has a single row, and findByUrl
 * reads that row back. deleteExpired drops rows whose article date is seven days old or more, and
 * getLatestHomeJson reports the newest HOME row's date. Parcelable support lets instances move
 * between Android components.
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

@Table(name = "CacheNetworkResponse")
public class CacheNetworkResponse extends Model implements Parcelable {

    @SerializedName("jsonResponse")
    @Expose
    @Column(name = "jsonResponse")
    private String jsonResponse;

    @SerializedName("lastModified")
    @Expose
    @Column(name = "lastModified")
    private long lastModified;

    /**
     * Lookup key for findByUrl and storeResponse; compared with exact string equality.
     */
    @SerializedName("networkCallUrl")
    @Expose
    @Column(name = "networkCallUrl")
    private String networkCallUrl;

    /**
     * Epoch milliseconds, either parsed from the article date or the caching time; deleteExpired
     * and getLatestHomeJson use it.
     */
    @SerializedName("articleDate")
    @Expose
    @Column(name = "articleDate")
    private long articleDate;

    @SerializedName("itemType")
    @Expose
    @Column(name = "itemType")
    private String itemType;

    public CacheNetworkResponse() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them, so both methods must change
     * together; the Model row id is not parcelled, so an unparcelled instance carries no row id.
     */
    protected CacheNetworkResponse(Parcel in) {
        jsonResponse = in.readString();
        lastModified = in.readLong();
        networkCallUrl = in.readString();
        articleDate = in.readLong();
        itemType = in.readString();
    }

    public static final Creator<CacheNetworkResponse> CREATOR = new Creator<CacheNetworkResponse>() {
        @Override
        public CacheNetworkResponse createFromParcel(Parcel in) {
            return new CacheNetworkResponse(in);
        }

        @Override
        public CacheNetworkResponse[] newArray(int size) {
            return new CacheNetworkResponse[size];
        }
    };

    /**
     * lastModified is always the creation time. An empty articleDate falls back to now, so such
     * rows expire seven days after caching rather than seven days after any article date.
     */
    public CacheNetworkResponse(String jsonResponse, String networkCallUrl, String articleDate, String itemType) {
        this.jsonResponse = jsonResponse;
        this.lastModified = BriefcaseUtils.getNowMillis();
        this.networkCallUrl = networkCallUrl;
        this.itemType = itemType;
        if (!TextUtils.isEmpty(articleDate)) {
            this.articleDate = BriefcaseUtils.parseDateTimeToMillis(articleDate);
        } else {
            this.articleDate = BriefcaseUtils.getNowMillis();
        }
    }

    /**
     * Returns null when no row matches, when the stored JSON is empty, or when the query throws,
     * so callers must treat null as a cache miss.
     */
    public static CacheNetworkResponse findByUrl(String url) {
        try {

            CacheNetworkResponse cacheNetworkResponse = new Select()
                    .from(CacheNetworkResponse.class)
                    .where("networkCallUrl=?", url)
                    .executeSingle();

            if (cacheNetworkResponse != null && !TextUtils.isEmpty(cacheNetworkResponse.getJsonResponse())) {
                return cacheNetworkResponse;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static void deleteExpired() {

        try {

            // 60 × 60 × 24 × 7 × 1000 = 604,800,000 ms, one week.
            long sevenDays = (60L * 60L * 24L * 7L * 1000L);
            long timeDiff = (BriefcaseUtils.getNowMillis() - sevenDays);

            // Uses <=, so a row dated exactly at the cutoff is deleted; failures are only printed.
            new Delete()
                    .from(CacheNetworkResponse.class)
                    .where("articleDate <=?", timeDiff)
                    .execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null response or an empty URL is ignored. Database errors are not caught here and reach
     * the caller.
     */
    public static void storeResponse(CacheNetworkResponse cacheNetworkResponse) {

        if (cacheNetworkResponse == null
                || TextUtils.isEmpty(cacheNetworkResponse.getNetworkCallUrl())) {
            return;
        }

        CacheNetworkResponse existing = new Select()
                .from(CacheNetworkResponse.class)
                .where("networkCallUrl=?", cacheNetworkResponse.getNetworkCallUrl())
                .executeSingle();

        if (existing != null) {
            // Deletes every row with this URL, not just the one found, before the new row is
            // inserted.
            new Delete()
                    .from(CacheNetworkResponse.class)
                    .where("networkCallUrl =?", cacheNetworkResponse.getNetworkCallUrl())
                    .execute();
        }

        cacheNetworkResponse.save();
    }

    /**
     * Returns the formatted articleDate of the newest HOME row, not its JSON, or null when there
     * is no such row. The descending order puts the newest row first, but the whole result list is
     * still loaded.
     */
    public static String getLatestHomeJson() {
        List<CacheNetworkResponse> oneCachedResponse = new Select()
                .from(CacheNetworkResponse.class)
                .where("itemType=?", AppConstants.LaunchSource.HOME.name())
                .orderBy("articleDate DESC")
                .execute();

        if (oneCachedResponse != null && oneCachedResponse.size() > 0) {
            return BriefcaseUtils.formatDate(oneCachedResponse.get(0).getArticleDate());
        }

        return null;
    }

    public String getJsonResponse() {
        return jsonResponse;
    }

    public long getLastModified() {
        return lastModified;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getNetworkCallUrl() {
        return networkCallUrl;
    }

    public long getArticleDate() {
        return articleDate;
    }

    /**
     * Write order must match the Parcel constructor's read order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jsonResponse);
        dest.writeLong(lastModified);
        dest.writeString(networkCallUrl);
        dest.writeLong(articleDate);
        dest.writeString(itemType);
    }
}
