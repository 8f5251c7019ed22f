/*
 * Carries the home endpoint's payload: the article list, an optional poll, equip data, a folio
 * article, an offer tag line and force-update version info. Gson fills the fields from the JSON
 * keys named in @SerializedName. The class can also be written to a Parcel and rebuilt from one.
 */
package com.th.briefcase.ui.home.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.th.briefcase.ui.article.dto.article.ArticleDetailsResponse;
import com.th.briefcase.ui.article.dto.equip.EquipResponse;
import com.th.briefcase.ui.splash.dto.AndroidAppVersion;

import java.util.ArrayList;

public class HomeResponse implements Parcelable {
    public static final Creator<HomeResponse> CREATOR = new Creator() {
        public HomeResponse createFromParcel(Parcel parcel) {
            return new HomeResponse(parcel);
        }

        public HomeResponse[] newArray(int size) {
            return new HomeResponse[size];
        }
    };
    @Expose
    @SerializedName("articles")
    private ArrayList<ArticleDetailsResponse> articles;
    @Expose
    @SerializedName("equip")
    private EquipResponse equip;
    @Expose
    @SerializedName("force_update")
    private AndroidAppVersion forceUpdate;
    @Expose
    @SerializedName("folio")
    private ArticleDetailsResponse folio;
    @Expose
    @SerializedName("offer_tag_line")
    private String offerTagLine;
    @Expose
    @SerializedName("poll")
    private String poll;

    /**
     * Reads in the same order writeToParcel writes: articles, poll, equip, folio, offer tag line,
     * force update. The two methods must change together.
     */
    protected HomeResponse(Parcel parcel) {
        this.articles = parcel.createTypedArrayList(ArticleDetailsResponse.CREATOR);
        this.poll = parcel.readString();
        this.equip = parcel.readParcelable(EquipResponse.class.getClassLoader());
        this.folio = parcel.readParcelable(ArticleDetailsResponse.class.getClassLoader());
        this.offerTagLine = parcel.readString();
        this.forceUpdate = parcel.readParcelable(AndroidAppVersion.class.getClassLoader());
    }

    /**
     * HomePresenter stores this as the session token and uses an empty string when it is missing.
     */
    public String getOfferTagLine() {
        return this.offerTagLine;
    }

    /**
     * Can be null or empty; HomePresenter checks for both before it builds rows and falls back to
     * a cache otherwise.
     */
    public ArrayList<ArticleDetailsResponse> getArticles() {
        return this.articles;
    }

    public String getPoll() {
        return this.poll;
    }

    public EquipResponse getEquip() {
        return this.equip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArticleDetailsResponse getFolio() {
        return this.folio;
    }

    public AndroidAppVersion getForceUpdate() {
        return this.forceUpdate;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A null article list is written as a null marker, so createTypedArrayList gives back null
        // rather than an empty list.
        parcel.writeTypedList(this.articles);
        parcel.writeString(this.poll);
        parcel.writeParcelable(this.equip, flags);
        parcel.writeParcelable(this.folio, flags);
        parcel.writeString(this.offerTagLine);
        parcel.writeParcelable(this.forceUpdate, flags);
    }
}
