/*
 * One answer choice with an id, its text and a flag marking it correct. Gson parses it from JSON,
 * and it is parcelable so that EquipResponse can carry a list of them.
 */
package com.th.briefcase.ui.article.dto.equip;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Option implements Parcelable {

    /**
     * Field initializers run before a constructor body whatever their place in the source, so the
     * value read from the Parcel replaces the false default.
     */
    private Option(Parcel in) {
        optionId = in.readString();
        text = in.readString();
        correct = in.readByte() != 0;
    }

    public static final Creator<Option> CREATOR = new Creator<Option>() {
        @Override
        public Option createFromParcel(Parcel in) {
            return new Option(in);
        }

        @Override
        public Option[] newArray(int size) {
            return new Option[size];
        }
    };

    @Expose
    @SerializedName("id")
    private String optionId;

    @Expose
    @SerializedName("text")
    private String text;

    /**
     * False is also the primitive default, so a missing isCorrect key reads as false.
     */
    @Expose
    @SerializedName("isCorrect")
    private boolean correct = false;

    public String getText() {
        return text;
    }

    /**
     * Autoboxes the primitive flag, so the result is never null.
     */
    public Boolean isCorrect() {
        return correct;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "Class [id = "+optionId+", text = "+text+", isCorrect = "+correct+"]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(optionId);
        dest.writeString(text);
        // The flag is written as byte 1 or 0, and the constructor reads any non-zero byte back as
        // true.
        dest.writeByte((byte) (correct ? 1 : 0));
    }
}
