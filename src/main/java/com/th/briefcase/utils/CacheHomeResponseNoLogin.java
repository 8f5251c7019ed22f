/*
 * Caches a raw JSON response per request URL in a local ActiveAndroid table, stamped with its
 * creation time and the article date it belongs to. saveResponse keeps one row per URL by deleting
 * any earlier row first, and findByUrl returns that row only when it has JSON text. deleteExpired
 * drops rows whose article date is a week or more old, and getLatestArticleJson reports the newest
 * article date. The object also travels as a Parcelable.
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

@Table(name = "CacheHomeResponseNoLogin")
public class CacheHomeResponseNoLogin extends Model implements Parcelable {

    @Column(name = "jsonResponse")
    @SerializedName("jsonResponse")
    @Expose
    private String jsonResponse;
    /**
     * Milliseconds when the object was built, not when it was saved or read.
     */
    @Column(name = "lastModified")
    @SerializedName("lastModified")
    @Expose
    private long lastModified;
    @Column(name = "networkCallUrl")
    @SerializedName("networkCallUrl")
    @Expose
    private String networkCallUrl;
    /**
     * Milliseconds of the article's date. deleteExpired and getLatestArticleJson both use this
     * field, not lastModified.
     */
    @Column(name = "articleDate")
    @SerializedName("articleDate")
    @Expose
    private long articleDate;

    public CacheHomeResponseNoLogin() {
    }

    private CacheHomeResponseNoLogin(Parcel in) {
        jsonResponse = in.readString();
        lastModified = in.readLong();
        networkCallUrl = in.readString();
        articleDate = in.readLong();
    }

    public CacheHomeResponseNoLogin(String jsonResponse, String networkCallUrl, String articleDate) {
        this.jsonResponse = jsonResponse;
        this.lastModified = BriefcaseUtils.getNowMillis();
        this.networkCallUrl = networkCallUrl;
        // A null or empty date string falls back to the current time, so such a row is kept for a
        // full week from its creation.
        this.articleDate = !TextUtils.isEmpty(articleDate) ? BriefcaseUtils.parseDateTimeToMillis(articleDate)
                : BriefcaseUtils.getNowMillis();
    }

    public static CacheHomeResponseNoLogin findByUrl(String networkCallUrl){
        try {
            CacheHomeResponseNoLogin response = new Select().from(CacheHomeResponseNoLogin.class).where("networkCallUrl=?", networkCallUrl).executeSingle();
            // A row with empty JSON counts as a miss, and a query exception also returns null, so
            // callers cannot tell a miss from a failure.
            if (response != null && !TextUtils.isEmpty(response.getJsonResponse())){
                return response;
            }else {
                return null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static void deleteExpired(){
        try {
            // 604,800,000 ms is 7 × 24 × 60 × 60 × 1000, one week. The <= comparison also removes
            // a row that sits exactly on the boundary.
            long weekMillis = BriefcaseUtils.getNowMillis() - 604800000L;
            new Delete().from(CacheHomeResponseNoLogin.class).where("articleDate <=?", weekMillis).execute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void saveResponse(CacheHomeResponseNoLogin response){
        // A null response or an empty URL is ignored without saving, since the URL is the lookup
        // key.
        if (response == null || TextUtils.isEmpty(response.getNetworkCallUrl())){
            return;
        }
        // Removing any existing row for the URL before saving keeps findByUrl's single-row result
        // current.
        if (new Select().from(CacheHomeResponseNoLogin.class).where("networkCallUrl=?", response.getNetworkCallUrl()).executeSingle() != null){
            new Delete().from(CacheHomeResponseNoLogin.class).where("networkCallUrl =?", response.getNetworkCallUrl()).execute();
        }
        response.save();
    }

    public static String getLatestArticleJson(){
        // Orders all rows newest article date first and returns that date formatted by
        // BriefcaseUtils, not the JSON. An empty table gives null.
        List<CacheHomeResponseNoLogin> data = new Select().from(CacheHomeResponseNoLogin.class).orderBy("articleDate DESC").execute();
        if (data != null && data.size() > 0){
            return BriefcaseUtils.formatDate(data.get(0).getArticleDate());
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order the Parcel constructor reads: JSON, lastModified, URL, article
        // date.
        dest.writeString(this.jsonResponse);
        dest.writeLong(this.lastModified);
        dest.writeString(this.networkCallUrl);
        dest.writeLong(this.articleDate);
    }

    public static final Parcelable.Creator<CacheHomeResponseNoLogin> CREATOR = new Parcelable.Creator<CacheHomeResponseNoLogin>() {
        public CacheHomeResponseNoLogin createFromParcel(Parcel parcel) {
            return new CacheHomeResponseNoLogin(parcel);
        }

        public CacheHomeResponseNoLogin[] newArray(int size) {
            return new CacheHomeResponseNoLogin[size];
        }
    };
}
