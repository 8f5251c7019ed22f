/*
 * Holds one particulate reading as two strings, a description and a value, which Gson maps from
 * the "desc" and "value" keys. They are parcelled as desc and then value. The value stays a
 * string, so callers have to parse any number it holds.
 */
package com.th.briefcase.ui.article.dto.plot;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pm implements Parcelable {

    @SerializedName("desc")
    @Expose
    private String desc;
    @SerializedName("value")
    @Expose
    private String value;

    private Pm(Parcel in) {
        desc = in.readString();
        value = in.readString();
    }

    public String getDesc() {
        return desc;
    }

    public String getValue() {
        return value;
    }

    public static final Creator<Pm> CREATOR = new Creator<Pm>()
    {
        @Override
        public Pm createFromParcel(Parcel in)
        {
            return new Pm(in);
        }

        @Override
        public Pm[] newArray(int size)
        {
            return new Pm[size];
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
        out.writeString(desc);
        out.writeString(value);
    }
}
