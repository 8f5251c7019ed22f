/*
 * Holds one image and message pair that Gson reads from a JSON object and that can be passed
 * between Android components as a Parcelable, written and read back as two strings in a fixed
 * order.
 */
package com.th.briefcase.ui.getaccess.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Carousel implements Parcelable {
    /**
     * Gson matches the JSON key given here, not the field name, so the field can be renamed
     * without changing which JSON key it reads.
     */
    @SerializedName("carousalImage")
    @Expose
    private String image;
    @SerializedName("carousalMessage")
    @Expose
    private String message;

    /**
     * Reads in the same order writeToParcel writes; swapping the reads would put the image text
     * into message and the message text into image.
     */
    private Carousel(Parcel in) {
        image = in.readString();
        message = in.readString();
    }

    public static final Creator<Carousel> CREATOR = new Creator<Carousel>() {
        @Override
        public Carousel createFromParcel(Parcel in) {
            return new Carousel(in);
        }

        @Override
        public Carousel[] newArray(int size) {
            return new Carousel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeString(message);
    }
}
