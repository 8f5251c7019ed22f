/*
 * Carries a poll answer (the chosen option index, a date string and an answered flag held as a
 * string) as a Gson-mapped object that can also be passed between Android components as a
 * Parcelable. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, so a new field must go at the same position in both.
 */
package com.th.briefcase.io.input;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PollAnswerInput implements Parcelable {
    @SerializedName("selectedIndex")
    @Expose
    private int selectedIndex;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("has_user_answered")
    @Expose
    private String hasUserAnswered;

    public PollAnswerInput(int selectedIndex, String date, String hasUserAnswered) {
        this.selectedIndex = selectedIndex;
        this.date = date;
        this.hasUserAnswered = hasUserAnswered;
    }

    private PollAnswerInput(Parcel in) {
        selectedIndex = in.readInt();
        date = in.readString();
        hasUserAnswered = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(selectedIndex);
        dest.writeString(date);
        dest.writeString(hasUserAnswered);
    }

    public static final Creator<PollAnswerInput> CREATOR = new Creator<PollAnswerInput>() {
        @Override
        public PollAnswerInput createFromParcel(Parcel in) {
            return new PollAnswerInput(in);
        }

        @Override
        public PollAnswerInput[] newArray(int size) {
            return new PollAnswerInput[size];
        }
    };
}
