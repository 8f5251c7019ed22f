/*
 * Market-index record filled by Gson and also Parcelable, so it can pass between screens. The
 * parcel holds name, open and close in that order. Any new field must be added at the same
 * position in both the writer and the reader.
 */
package com.th.briefcase.ui.article.dto.plot;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One market index of the plot page. Values are kept as the Strings sent in JSON and may contain commas.
 */
public class Stock implements Parcelable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("open")
    @Expose
    private String open;
    @SerializedName("close")
    @Expose
    private String close;

    /**
     * The reads follow writeToParcel in order.
     */
    private Stock(Parcel in) {
        // All three fields are Strings, so a wrong read order still works but mixes up the values.
        name = in.readString();
        open = in.readString();
        close = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getOpen() {
        return open;
    }

    public String getClose() {
        return close;
    }

    public static final Creator<Stock> CREATOR = new Creator<Stock>() {
        @Override
        public Stock createFromParcel(Parcel in) {
            return new Stock(in);
        }

        @Override
        public Stock[] newArray(int size) {
            return new Stock[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Values such as "1,234.50" pass through as text, commas kept.
        out.writeString(name);
        out.writeString(open);
        out.writeString(close);
    }
}
