/*
 * Describes a poll question as received from JSON: share link, image URL, photo credits, question
 * text, a typed list of PollOptions, whether the user has answered, and the selected-option
 * number. The object is read-only through getters and is rebuilt from a Parcel through CREATOR.
 * The constructor reads the seven fields in the same order writeToParcel writes them.
 */
package com.th.briefcase.ui.article.dto.poll;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PollQuestionResponse implements Parcelable {

    @SerializedName("share_link")
    @Expose
    private String shareLink;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("photo_credits")
    @Expose
    private String photoCredits;
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("options")
    @Expose
    private ArrayList<PollOptions> options;

    //user's selected option
    @SerializedName("has_user_answered")
    @Expose
    private String hasUserAnswered;
    /**
     * This is a primitive int, so unlike hasUserAnswered it can never be null. Whether its value
     * means anything depends on that string, and this class does not check what the string holds.
     */
    @SerializedName("user_selected_option")
    @Expose
    private int userSelectedOption;

    private PollQuestionResponse(Parcel in) {
        shareLink = in.readString();
        imageUrl = in.readString();
        photoCredits = in.readString();
        question = in.readString();
        // This read pairs with writeTypedList(options) below. Each element is read with
        // PollOptions.CREATOR, and a null list round-trips as null.
        options = in.createTypedArrayList(PollOptions.CREATOR);
        hasUserAnswered = in.readString();
        userSelectedOption = in.readInt();
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPhotoCredits() {
        return photoCredits;
    }

    public String getQuestion() {
        return question;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<PollQuestionResponse> CREATOR = new Creator<PollQuestionResponse>()
    {
        @Override
        public PollQuestionResponse createFromParcel(Parcel in)
        {
            return new PollQuestionResponse(in);
        }

        @Override
        public PollQuestionResponse[] newArray(int size)
        {
            return new PollQuestionResponse[size];
        }
    };

    public ArrayList<PollOptions> getOptions() {
        return options;
    }

    public String getHasUserAnswered() {
        return hasUserAnswered;
    }

    public int getUserSelectedOption() {
        return userSelectedOption;
    }

    @Override
    public void writeToParcel(Parcel out, int i)
    {
        out.writeString(shareLink);
        out.writeString(imageUrl);
        out.writeString(photoCredits);
        out.writeString(question);
        out.writeTypedList(options);
        out.writeString(hasUserAnswered);
        // userSelectedOption goes last as a raw int, matching the readInt at the end of the
        // constructor.
        out.writeInt(userSelectedOption);
    }
}
