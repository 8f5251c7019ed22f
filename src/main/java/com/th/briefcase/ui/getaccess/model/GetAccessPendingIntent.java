/*
 * Carries screen and article state between components as a Parcelable whose fields Gson can also
 * map through their serialized names: screen type, article ids and date, an id list with a current
 * position, availability flags, a user plan, title, category, and two enum choices stored as their
 * names. The full constructor fills an empty title or category from cached article-details JSON.
 * The enum getters turn the stored names back into constants, using fixed defaults when a name
 * does not match. The parcel constructor and writeToParcel must keep one shared field order.
 */
package com.th.briefcase.ui.getaccess.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.th.briefcase.io.ApiClient;
import com.th.briefcase.ui.article.dto.article.ArticleDetailsResponse;
import com.th.briefcase.ui.subscription.model.UserPlan;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.CacheHomeResponseNoLogin;
import com.th.briefcase.utils.CacheNetworkResponse;

import java.lang.reflect.Modifier;
import java.util.ArrayList;

public class GetAccessPendingIntent implements Parcelable {
    @SerializedName("screenType")
    private String screenType;
    @SerializedName("articleId")
    private String articleId;

    @SerializedName("parentArticleId")
    private String parentArticleId;

    @SerializedName("articleDate")
    private String articleDate;

    /**
     * The JSON key carries an "is" prefix that the field lacks; Gson maps by the key shown here.
     */
    @SerializedName("isOneAccessArticle")
    private boolean oneAccessArticle;

    @SerializedName("articleIdList")
    private ArrayList<String> articleIdList;

    @SerializedName("currentItemPosition")
    private int currentItemPosition;

    @SerializedName("isFolioAvailable")
    private boolean folioAvailable;

    @SerializedName("isPlotAvailable")
    private boolean plotAvailable;
    @SerializedName("isEquipAvailable")
    private boolean equipAvailable;

    @SerializedName("isEquipAvailableAlt")
    private boolean equipAvailableAlt;

    @SerializedName("shouldClearLastScreens")
    private boolean shouldClearLastScreens;

    /**
     * Holds the name of an AppConstants.BackTarget constant rather than the constant, so the value
     * parcels as a plain string; getLoginMoveType converts it back.
     */
    @SerializedName("loginMoveType")
    private String loginMoveType;

    @SerializedName("userPlan")
    private UserPlan userPlan;

    @SerializedName("articleTitle")
    private String articleTitle;

    /**
     * Holds the name of an AppConstants.EntryPoint constant, set from name() in the full
     * constructor and read back by getLaunchType.
     */
    @SerializedName("launchType")
    private String launchType;

    @SerializedName("articleCategory")
    private String articleCategory;

    /**
     * Booleans come back from one byte each, where any non-zero byte means true, and the reads
     * follow exactly the order of writeToParcel.
     */
    protected GetAccessPendingIntent(Parcel in) {
        screenType = in.readString();
        articleId = in.readString();
        parentArticleId = in.readString();
        articleDate = in.readString();
        oneAccessArticle = in.readByte() != 0;
        articleIdList = in.createStringArrayList();
        currentItemPosition = in.readInt();
        folioAvailable = in.readByte() != 0;
        plotAvailable = in.readByte() != 0;
        equipAvailable = in.readByte() != 0;
        equipAvailableAlt = in.readByte() != 0;
        shouldClearLastScreens = in.readByte() != 0;
        loginMoveType = in.readString();
        // The class loader lets the Parcel locate UserPlan's class when it rebuilds the plan from
        // the class name written ahead of it.
        userPlan = in.readParcelable(UserPlan.class.getClassLoader());
        articleTitle = in.readString();
        launchType = in.readString();
        articleCategory = in.readString();
    }

    /**
     * Leaves every field null, false or 0; getLaunchType and getLoginMoveType then return DIRECT
     * and HOME, because valueOf with a null name throws and the getters catch it.
     */
    public GetAccessPendingIntent() {
    }

    /**
     * Sets only the back target and plan; all article fields stay null, so getArticleId returns
     * null.
     */
    public GetAccessPendingIntent(String loginMoveType, UserPlan userPlan) {
        this.loginMoveType = loginMoveType;
        this.userPlan = userPlan;
    }

    /**
     * parentArticleId is not a parameter and stays null until setParentArticleId is called.
     * launchType must be non-null because name() is called on it.
     */
    public GetAccessPendingIntent(String screenType, String articleId, String articleDate, boolean oneAccessArticle, ArrayList<String> articleIdList, int currentItemPosition, boolean folioAvailable, boolean plotAvailable, boolean equipAvailable, boolean equipAvailableAlt, boolean shouldClearLastScreens, String loginMoveType, UserPlan userPlan, String articleTitle, AppConstants.EntryPoint launchType, String articleCategory) {
        this.screenType = screenType;
        this.articleId = articleId;
        this.articleDate = articleDate;
        this.oneAccessArticle = oneAccessArticle;
        this.articleIdList = articleIdList;
        this.currentItemPosition = currentItemPosition;
        this.folioAvailable = folioAvailable;
        this.plotAvailable = plotAvailable;
        this.equipAvailable = equipAvailable;
        this.equipAvailableAlt = equipAvailableAlt;
        this.shouldClearLastScreens = shouldClearLastScreens;
        this.loginMoveType = loginMoveType;
        this.userPlan = userPlan;
        this.launchType = launchType.name();
        // Missing category and title are taken from a cached article details response
        if (!TextUtils.isEmpty(articleCategory))
            this.articleCategory = articleCategory;
        else {
            // Any exception during the lookup or JSON parsing is caught and leaves the category as
            // an empty string instead of failing construction.
            try {
                // Starts empty, so an empty articleId or a miss in both caches leaves the category
                // as "".
                String mArticleCategory = "";
                if (!TextUtils.isEmpty(articleId)) {
                    // The key must equal the URL under which article responses were cached; for
                    // example, articleId "123" looks up BASE_URL followed by
                    // "articles/getArticles?id=123".
                    String url = ApiClient.BASE_URL + "articles/getArticles?id=" + articleId;
                    // The network-response cache is checked first; the no-login home cache is read
                    // only when the first has no entry or an empty JSON body.
                    if (CacheNetworkResponse.findByUrl(url) != null && !TextUtils.isEmpty(CacheNetworkResponse.findByUrl(url).getJsonResponse())) {
                        // Excludes final, transient and static fields
                        ArticleDetailsResponse articleDetailsResponse = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create().fromJson(CacheNetworkResponse.findByUrl(url).getJsonResponse(), ArticleDetailsResponse.class);
                        mArticleCategory = articleDetailsResponse.getCategory();

                    } else if (CacheHomeResponseNoLogin.findByUrl(url) != null && !TextUtils.isEmpty(CacheHomeResponseNoLogin.findByUrl(url).getJsonResponse())) {
                        ArticleDetailsResponse articleDetailsResponse = (new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create().fromJson(CacheHomeResponseNoLogin.findByUrl(url).getJsonResponse(), ArticleDetailsResponse.class));
                        mArticleCategory = articleDetailsResponse.getCategory();
                    }
                }
                this.articleCategory = mArticleCategory;
            } catch (Exception e) {
                this.articleCategory = "";
            }
        }
        // Title lookup repeats the cache search on its own, so a given title skips it even when
        // the category needed one.
        if (!TextUtils.isEmpty(articleTitle))
            this.articleTitle = articleTitle;
        else {
            // As with the category, a parse or lookup failure leaves the title as an empty string.
            try {
                String mArticleTitle = "";
                if (!TextUtils.isEmpty(articleId)) {
                    String url = ApiClient.BASE_URL + "articles/getArticles?id=" + articleId;
                    if (CacheNetworkResponse.findByUrl(url) != null && !TextUtils.isEmpty(CacheNetworkResponse.findByUrl(url).getJsonResponse())) {
                        ArticleDetailsResponse articleDetailsResponse = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create().fromJson(CacheNetworkResponse.findByUrl(url).getJsonResponse(), ArticleDetailsResponse.class);
                        mArticleTitle = articleDetailsResponse.getTitle();

                    } else if (CacheHomeResponseNoLogin.findByUrl(url) != null && !TextUtils.isEmpty(CacheHomeResponseNoLogin.findByUrl(url).getJsonResponse())) {
                        ArticleDetailsResponse articleDetailsResponse = (new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create().fromJson(CacheHomeResponseNoLogin.findByUrl(url).getJsonResponse(), ArticleDetailsResponse.class));
                        mArticleTitle = articleDetailsResponse.getTitle();
                    }
                }
                this.articleTitle = mArticleTitle;
            } catch (Exception e) {
                this.articleTitle = "";
            }
        }

    }

    public String getScreenType() {
        return screenType;
    }

    public void setUserPlan(UserPlan userPlan) {
        this.userPlan = userPlan;
    }

    /**
     * Does not redo the title or category lookup, which happens only in the full constructor.
     */
    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setLoginMoveType(String loginMoveType) {
        this.loginMoveType = loginMoveType;
    }

    public String getArticleDate() {
        return articleDate;
    }

    public void setParentArticleId(String parentArticleId) {
        this.parentArticleId = parentArticleId;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public boolean isOneAccessArticle() {
        return oneAccessArticle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<String> getArticleIdList() {
        return articleIdList;
    }

    public int getCurrentItemPosition() {
        return currentItemPosition;
    }

    public boolean isFolioAvailable() {
        return folioAvailable;
    }

    public boolean isPlotAvailable() {
        return plotAvailable;
    }

    public boolean isEquipAvailable() {
        return equipAvailable;
    }

    public boolean isEquipAvailableAlt() {
        return equipAvailableAlt;
    }

    public String getArticleCategory() {
        return articleCategory;
    }

    /**
     * valueOf throws for a null name or one that matches no constant, and both cases return
     * DIRECT; for example, a stored "XYZ" gives DIRECT.
     */
    public AppConstants.EntryPoint getLaunchType() {
        try {
            return AppConstants.EntryPoint.valueOf(launchType);
        } catch (Exception e) {
            return AppConstants.EntryPoint.DIRECT;
        }
    }

    /**
     * Same conversion as getLaunchType, but a bad or null name prints the stack trace and falls
     * back to HOME.
     */
    public AppConstants.BackTarget getLoginMoveType() {
        try {
            return AppConstants.BackTarget.valueOf(loginMoveType);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return AppConstants.BackTarget.HOME;
        }
    }

    public String getParentArticleId() {
        return parentArticleId;
    }

    public UserPlan getUserPlan() {
        return userPlan;
    }

    /**
     * Any field added here needs a matching read at the same position in the parcel constructor,
     * or every later field is read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(screenType);
        dest.writeString(articleId);
        dest.writeString(parentArticleId);
        dest.writeString(articleDate);
        dest.writeByte((byte) (oneAccessArticle ? 1 : 0));
        // A null list is written as a length of -1, which createStringArrayList turns back into
        // null.
        dest.writeStringList(articleIdList);
        dest.writeInt(currentItemPosition);
        dest.writeByte((byte) (folioAvailable ? 1 : 0));
        dest.writeByte((byte) (plotAvailable ? 1 : 0));
        dest.writeByte((byte) (equipAvailable ? 1 : 0));
        dest.writeByte((byte) (equipAvailableAlt ? 1 : 0));
        dest.writeByte((byte) (shouldClearLastScreens ? 1 : 0));
        dest.writeString(loginMoveType);
        // writeParcelable stores the class name before the content; a null plan is written as a
        // null name and readParcelable returns null for it.
        dest.writeParcelable(userPlan, flags);
        dest.writeString(articleTitle);
        dest.writeString(launchType);
        dest.writeString(articleCategory);
    }

    /**
     * Used by Parcel and Bundle to rebuild instances through the protected parcel constructor.
     */
    public static final Creator<GetAccessPendingIntent> CREATOR = new Creator<GetAccessPendingIntent>() {
        @Override
        public GetAccessPendingIntent createFromParcel(Parcel in) {
            return new GetAccessPendingIntent(in);
        }

        @Override
        public GetAccessPendingIntent[] newArray(int size) {
            return new GetAccessPendingIntent[size];
        }
    };
}
