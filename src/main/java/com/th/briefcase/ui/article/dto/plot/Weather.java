/*
 * Weather record filled by Gson from seven JSON keys, two of them snake_case, and also Parcelable.
 * The parcel holds city, icon, temperature, description, windSpeed, humidity and sun in that
 * order. The private constructor reads them back in the same order. Every value, temperature
 * included, is a String and is passed on as received.
 */
package com.th.briefcase.ui.article.dto.plot;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Weather of the plot page's city. icon is an OpenWeather code such as "01d", the key into AppConstants.getWeatherIcons().
 */
public class Weather implements Parcelable {

    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("icon")
    @Expose
    private String icon;
    @SerializedName("temperature")
    @Expose
    private String temperature;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * The Java name differs from the JSON key wind_speed, so the annotation is what maps it.
     */
    @SerializedName("wind_speed")
    @Expose
    private String windSpeed;
    @SerializedName("humidity")
    @Expose
    private String humidity;
    @SerializedName("sun")
    @Expose
    private String sun;

    /**
     * The reads follow writeToParcel in order.
     */
    private Weather(Parcel in) {
        // Each of the seven fields is a String, so a misplaced read mixes up the values without
        // any error.
        city = in.readString();
        icon = in.readString();
        temperature = in.readString();
        description = in.readString();
        windSpeed = in.readString();
        humidity = in.readString();
        sun = in.readString();
    }

    public String getCity() {
        return city;
    }

    public String getIcon() {
        return icon;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getDescription() {
        return description;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getSun() {
        return sun;
    }

    /**
     * Parcelable needs a public static field named exactly CREATOR; createFromParcel delegates to
     * the private constructor.
     */
    public static final Creator<Weather> CREATOR = new Creator<Weather>() {
        @Override
        public Weather createFromParcel(Parcel in) {
            return new Weather(in);
        }

        @Override
        public Weather[] newArray(int size) {
            return new Weather[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Null fields are written as null and come back as null, because writeString accepts null.
        out.writeString(city);
        out.writeString(icon);
        out.writeString(temperature);
        out.writeString(description);
        out.writeString(windSpeed);
        out.writeString(humidity);
        out.writeString(sun);
    }
}
