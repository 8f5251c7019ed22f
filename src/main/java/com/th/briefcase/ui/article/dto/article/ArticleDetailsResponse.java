/*
 * Holds an article's details as Gson parses them from JSON under the @SerializedName keys, and
 * lets the object be passed between Android components as a Parcel. writeToParcel flattens the
 * fields and the protected Parcel constructor rebuilds them. The two must use the same field
 * order, because a Parcel carries no field names. Related articles travel as a typed list of
 * Articles, so that class must itself be Parcelable and expose a CREATOR.
 */
package com.th.briefcase.ui.article.dto.article;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.th.briefcase.ui.home.dto.Articles;

import java.util.ArrayList;

public class ArticleDetailsResponse implements Parcelable {

    /**
     * List of related Articles, or null when the key is absent. writeTypedList marks a null list,
     * and createTypedArrayList reads that mark back as null rather than an empty list.
     */
    @Expose
    @SerializedName("related_articles")
    private ArrayList<Articles> relatedArticles;
    @Expose
    @SerializedName("article_id")
    private String articleId;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("article_content")
    private String content;
    @Expose
    @SerializedName("tag")
    private String tag;
    @Expose
    @SerializedName("video")
    private String video;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("post_date")
    private String postDate;
    @Expose
    @SerializedName("photo_credits")
    private String photoCredits;
    @Expose
    @SerializedName("link")
    private String link;
    @Expose
    @SerializedName("category")
    private String category;

    /**
     * The platform uses this factory to rebuild instances from a Parcel, and newArray to size
     * arrays of them.
     */
    public static final Creator<ArticleDetailsResponse> CREATOR = new Creator<ArticleDetailsResponse>() {
        @Override
        public ArticleDetailsResponse createFromParcel(Parcel in) {
            return new ArticleDetailsResponse(in);
        }

        @Override
        public ArticleDetailsResponse[] newArray(int size) {
            return new ArticleDetailsResponse[size];
        }
    };

    public ArrayList<Articles> getRelatedArticles() {
        return relatedArticles;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    public String getTag() {
        return tag;
    }

    public String getLink() {
        return link;
    }

    public String getVideo() {
        return video;
    }

    public String getPhotoCredits() {
        return photoCredits;
    }

    public String getImage() {
        return image;
    }

    public String getPostDate() {
        return postDate;
    }

    public String getCategory() {
        // TextUtils.isEmpty treats both null and "" as empty. For example, null or "" returns the
        // literal "category", while "Sports" comes back unchanged.
        if (!TextUtils.isEmpty(category)) {
            return category;
        }
        return "category";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in the Parcel constructor. A new field must be
        // added at the same position in both.
        dest.writeTypedList(relatedArticles);
        dest.writeString(articleId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(tag);
        dest.writeString(video);
        dest.writeString(image);
        dest.writeString(postDate);
        dest.writeString(photoCredits);
        dest.writeString(link);
        dest.writeString(category);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Since all but the first are
     * strings, a mismatched order would put values into the wrong fields without any error.
     */
    protected ArticleDetailsResponse(Parcel in) {
        relatedArticles = in.createTypedArrayList(Articles.CREATOR);
        articleId = in.readString();
        title = in.readString();
        content = in.readString();
        tag = in.readString();
        video = in.readString();
        image = in.readString();
        postDate = in.readString();
        photoCredits = in.readString();
        link = in.readString();
        category = in.readString();
    }

}
