/*
 * Wraps one poll choice's display text, which Gson reads from the "text" key and which is
 * parcelled as one string. PollQuestionResponse keeps a list of these and moves them through a
 * Parcel with writeTypedList and createTypedArrayList, which call writeToParcel here and build
 * instances through CREATOR.
 */
package com.th.briefcase.ui.article.dto.poll;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PollOptions implements Parcelable {

    @SerializedName("text")
    @Expose
    private String text;

    private PollOptions(Parcel in) {
        text = in.readString();
    }

    public String getText() {
        return text;
    }

    public static final Creator<PollOptions> CREATOR = new Creator<PollOptions>()
    {
        @Override
        public PollOptions createFromParcel(Parcel in)
        {
            return new PollOptions(in);
        }

        @Override
        public PollOptions[] newArray(int size)
        {
            return new PollOptions[size];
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
        out.writeString(text);
    }


}
