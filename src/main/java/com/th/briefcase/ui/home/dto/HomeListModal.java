/*
 * Holds one row of the home list: an item type plus whichever of id, title, author, category,
 * link, subtitle and image URL that kind of row uses. It can also travel in a Parcel. Each
 * constructor fills a different subset of fields, so a getter returns null for a field its
 * constructor left unset, except getCategory. The quick-link constructor sets a content source
 * kind instead of an item type.
 */
package com.th.briefcase.ui.home.dto;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.th.briefcase.utils.AppConstants;

public class HomeListModal implements Parcelable {
    /**
     * Parcel readers use this to rebuild rows through the private parcel constructor; newArray
     * only allocates the array.
     */
    public static final Creator<HomeListModal> CREATOR = new Creator() {
        public HomeListModal createFromParcel(Parcel parcel) {
            return new HomeListModal(parcel);
        }

        public HomeListModal[] newArray(int size) {
            return new HomeListModal[size];
        }
    };
    private String articleId;
    private String author;
    private String category;
    private AppConstants.FeedItemType itemType;
    private String link;
    private String extra;
    private String subtitle;
    private String title;
    private AppConstants.ContentSource kind;
    private String imageUrl;

    /**
     * Reads the strings in exactly the order writeToParcel writes them, so changing the order on
     * either side shifts every later field.
     */
    private HomeListModal(Parcel parcel) {
        this.articleId = parcel.readString();
        this.title = parcel.readString();
        this.author = parcel.readString();
        this.link = parcel.readString();
        this.subtitle = parcel.readString();
        this.extra = parcel.readString();
        this.imageUrl = parcel.readString();
        this.category = parcel.readString();
    }

    public HomeListModal(AppConstants.FeedItemType itemType) {
        this.itemType = itemType;
    }

    /**
     * HomePresenter uses this for the poll row, so imageUrl then holds the poll string rather than
     * an image address.
     */
    public HomeListModal(String imageUrl, AppConstants.FeedItemType itemType) {
        this.itemType = itemType;
        this.imageUrl = imageUrl;
    }

    /**
     * HomePresenter uses this for the lead image row and passes the article image into the
     * subtitle slot.
     */
    public HomeListModal(String articleId, AppConstants.FeedItemType itemType, String subtitle) {
        this.articleId = articleId;
        this.subtitle = subtitle;
        this.itemType = itemType;
    }

    public HomeListModal(String link, String subtitle, AppConstants.ContentSource quickLinkKind) {
        this.link = link;
        this.subtitle = subtitle;
        this.kind = quickLinkKind;
    }

    /**
     * For ordinary article rows, HomePresenter passes the article tag as author, the video as link
     * and the image as subtitle.
     */
    public HomeListModal(String articleId, String title, String author, String category, String link, String subtitle, AppConstants.FeedItemType itemType) {
        this.articleId = articleId;
        this.title = title;
        this.author = author;
        this.link = link;
        this.subtitle = subtitle;
        this.itemType = itemType;
        this.category = category;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public String getAuthor() {
        return this.author;
    }

    public AppConstants.ContentSource getKind() {
        return this.kind;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getArticleId() {
        return this.articleId;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getCategory() {
        // Returns the literal "category" when the field is null or empty, for example on a row
        // built with the image or poll constructor.
        return !TextUtils.isEmpty(this.category) ? this.category : "category";
    }

    public AppConstants.FeedItemType getItemType() {
        return this.itemType;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.articleId);
        parcel.writeString(this.title);
        parcel.writeString(this.author);
        parcel.writeString(this.link);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.extra);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.category);
    }
}
