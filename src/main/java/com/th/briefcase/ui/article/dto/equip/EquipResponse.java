/*
 * An equip item as Gson parses it from JSON: description, question, image, share link, photo
 * credits, answer options and a date. It is parcelable, with the options nested as a typed list of
 * Option, so Option's CREATOR must be able to read what Option.writeToParcel wrote. getEquipDate
 * never returns null, so callers can use the date without a null check.
 */
package com.th.briefcase.ui.article.dto.equip;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EquipResponse implements Parcelable {

    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("question")
    private String question;
    @Expose
    @SerializedName("image_url")
    private String imageUrl;
    @Expose
    @SerializedName("share_link")
    private String shareLink;
    @Expose
    @SerializedName("photo_credits")
    private String photoCredits;
    /**
     * Answer choices, or null if the key is missing. The list is written with writeTypedList and
     * read back with Option.CREATOR.
     */
    @Expose
    @SerializedName("options")
    private ArrayList<Option> options;
    @Expose
    @SerializedName("equip_date")
    private String equipDate;

    public static final Creator<EquipResponse> CREATOR = new Creator<EquipResponse>() {
        @Override
        public EquipResponse createFromParcel(Parcel in) {
            return new EquipResponse(in);
        }

        @Override
        public EquipResponse[] newArray(int size) {
            return new EquipResponse[size];
        }
    };

    public String getDescription() {
        return description;
    }

    public String getQuestion() {
        return question;
    }

    public ArrayList<Option> getOptions() {
        return options;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getPhotoCredits() {
        return photoCredits;
    }

    public String getEquipDate() {
        // Both null and "" give "", and any other value is returned as is. A missing date
        // therefore reaches callers as an empty string rather than null.
        if (!TextUtils.isEmpty(equipDate)) {
            return equipDate;
        }
        return "";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(question);
        dest.writeString(imageUrl);
        dest.writeString(shareLink);
        dest.writeString(photoCredits);
        // The options list sits between photoCredits and equipDate in the Parcel, and the
        // constructor reads it at that same position.
        dest.writeTypedList(options);
        dest.writeString(equipDate);
    }

    /**
     * Field order must match writeToParcel exactly, because a Parcel is read positionally.
     */
    private EquipResponse(Parcel in) {
        description = in.readString();
        question = in.readString();
        imageUrl = in.readString();
        shareLink = in.readString();
        photoCredits = in.readString();
        options = in.createTypedArrayList(Option.CREATOR);
        equipDate = in.readString();
    }

}
