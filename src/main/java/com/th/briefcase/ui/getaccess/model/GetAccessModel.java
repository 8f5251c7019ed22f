/*
 * Holds a message and a list of Carousel entries that Gson reads from JSON, and passes them
 * between components as a Parcelable. The list goes through writeTypedList and comes back through
 * createTypedArrayList with Carousel.CREATOR, so each entry uses Carousel's own parcel layout.
 */
package com.th.briefcase.ui.getaccess.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetAccessModel implements Parcelable {
    /**
     * Field order here must match writeToParcel: message first, then the typed list.
     */
    private GetAccessModel(Parcel in) {
        message = in.readString();
        carousel = in.createTypedArrayList(Carousel.CREATOR);
    }

    public static final Creator<GetAccessModel> CREATOR = new Creator<GetAccessModel>() {
        @Override
        public GetAccessModel createFromParcel(Parcel in) {
            return new GetAccessModel(in);
        }

        @Override
        public GetAccessModel[] newArray(int size) {
            return new GetAccessModel[size];
        }
    };

    public String getMessage() {
        return message;
    }

    /**
     * Returns the list held by the model itself, so changes made by a caller are seen by later
     * readers of this object.
     */
    public ArrayList<Carousel> getCarousel() {
        return carousel;
    }

    @SerializedName("message")
    @Expose

    private String message;

    @SerializedName("carousel")
    @Expose

    private ArrayList<Carousel> carousel;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        // A null list is written as a length of -1, and createTypedArrayList then rebuilds it as
        // null rather than as an empty list.
        dest.writeTypedList(carousel);
    }
}
