/*
 * Holds one related-article entry that Gson fills from the response keys named in its annotations,
 * and that travels between Android components as a Parcel through CREATOR, the protected Parcel
 * constructor and writeToParcel.
 */
package com.th.briefcase.ui.home.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of an article's related_articles list.
 */
public class Articles implements Parcelable {

    @Expose
    @SerializedName("article_id")
    private String articleId;
    @Expose
    @SerializedName("tag")
    private String tag;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("category")
    private String category;

    /**
     * Android looks up CREATOR to rebuild instances from a Parcel; each call passes the Parcel to
     * the protected constructor, and newArray returns an empty array of the requested size.
     */
    public static final Creator<Articles> CREATOR = new Creator<Articles>() {
        @Override
        public Articles createFromParcel(Parcel in) {
            return new Articles(in);
        }

        @Override
        public Articles[] newArray(int size) {
            return new Articles[size];
        }
    };

    /**
     * Reads the four strings in the exact order writeToParcel writes them; changing one side
     * without the other shifts every later field into the wrong member.
     */
    protected Articles(Parcel in) {
        articleId = in.readString();
        tag = in.readString();
        title = in.readString();
        category = in.readString();
    }

    public String getArticleId() {
        return articleId;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(articleId);
        dest.writeString(tag);
        dest.writeString(title);
        dest.writeString(category);
    }
}
