/*
 * Carries a plot payload decoded by Gson: a typed list of Stock items, image, share-link and
 * photo-credits strings, and nested AirQuality, Fuel, Weather and Currency objects. Instances come
 * from a Parcel only through CREATOR, which calls the private constructor. That constructor reads
 * the eight fields in exactly the order writeToParcel writes them, so adding or reordering a field
 * needs the same change in both places.
 */
package com.th.briefcase.ui.article.dto.plot;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PlotResponse implements Parcelable {

    @SerializedName("stock")
    @Expose
    private ArrayList<Stock> stock;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("share_link")
    @Expose
    private String shareLink;
    @SerializedName("air_quality")
    @Expose
    private AirQuality airQuality;
    @SerializedName("fuel")
    @Expose
    private Fuel fuel;
    @SerializedName("weather")
    @Expose
    private Weather weather;
    @SerializedName("photo_credits")
    @Expose
    private String photoCredits;
    @SerializedName("currency")
    @Expose
    private Currency currency;

    private PlotResponse(Parcel in) {
        // createTypedArrayList pairs with writeTypedList below, and each element is built by
        // Stock.CREATOR; a null stock list is written as a -1 marker and read back as null, not as
        // an empty list.
        stock = in.createTypedArrayList(Stock.CREATOR);
        image = in.readString();
        shareLink = in.readString();
        airQuality = in.readParcelable(AirQuality.class.getClassLoader());
        fuel = in.readParcelable(Fuel.class.getClassLoader());
        weather = in.readParcelable(Weather.class.getClassLoader());
        photoCredits = in.readString();
        currency = in.readParcelable(Currency.class.getClassLoader());
    }

    public ArrayList<Stock> getStock() {
        return stock;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getImage() {
        return image;
    }

    public AirQuality getAirQuality() {
        return airQuality;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Fuel getFuel() {
        return fuel;
    }

    public Weather getWeather() {
        return weather;
    }

    public String getPhotoCredits() {
        return photoCredits;
    }

    public Currency getCurrency() {
        return currency;
    }

    public static final Creator<PlotResponse> CREATOR = new Creator<PlotResponse>()
    {
        @Override
        public PlotResponse createFromParcel(Parcel in)
        {
            return new PlotResponse(in);
        }

        @Override
        public PlotResponse[] newArray(int size)
        {
            return new PlotResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int i)
    {
        // The order here is the wire format: stock, image, shareLink, airQuality, fuel, weather,
        // photoCredits, currency. If it differs from the constructor, every later read pulls the
        // wrong bytes.
        out.writeTypedList(stock);
        out.writeString(image);
        out.writeString(shareLink);
        out.writeParcelable(airQuality, i);
        out.writeParcelable(fuel, i);
        out.writeParcelable(weather, i);
        out.writeString(photoCredits);
        out.writeParcelable(currency, i);
    }

}
