/*
 * Holds the percentage string returned after a poll answer, which Gson reads from
 * "poll_percentage" and which is parcelled as a single string.
 */
package com.th.briefcase.ui.article.dto.poll;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PollAnswerResponse implements Parcelable {

    @SerializedName("poll_percentage")
    @Expose
    private String pollPercentage;

    private PollAnswerResponse(Parcel in) {
        pollPercentage = in.readString();
    }

    public String getPollPercentage() {
        // Maps the literal "nan" to "0" so callers can show or parse it. The check is
        // case-sensitive, so "NaN" passes through unchanged. TextUtils.equals treats a null field
        // as unequal to "nan", so a null is returned as it is.
        if(TextUtils.equals(pollPercentage, "nan")) {
            return "0";
        } else
        return pollPercentage;
    }

    public static final Creator<PollAnswerResponse> CREATOR = new Creator<PollAnswerResponse>()
    {
        @Override
        public PollAnswerResponse createFromParcel(Parcel in)
        {
            return new PollAnswerResponse(in);
        }

        @Override
        public PollAnswerResponse[] newArray(int size)
        {
            return new PollAnswerResponse[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i)
    {
        out.writeString(pollPercentage);
    }
}
