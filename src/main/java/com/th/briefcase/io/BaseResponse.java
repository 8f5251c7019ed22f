/*
 * Wraps each API reply as an error message, a status code and a typed payload, which Gson fills
 * from the fields marked @Expose. It can travel in a Parcel, but only the message and status code
 * are written and read, in that order, so the payload is null after unparcelling.
 */
package com.th.briefcase.io;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResponse<T> implements Parcelable {
    @Expose
    @SerializedName("errorMessage")
    private String errorMessage;
    @Expose
    @SerializedName("statusCode")
    private int statusCode;
    @Expose
    @SerializedName("response")
    private T response;

    public BaseResponse() { }

    /**
     * Reads fields in the same order writeToParcel writes them; changing one side means changing
     * the other.
     */
    protected BaseResponse(Parcel in) {
        errorMessage = in.readString();
        statusCode = in.readInt();
    }

    public static final Creator<BaseResponse> CREATOR = new Creator<BaseResponse>() {
        @Override
        public BaseResponse createFromParcel(Parcel in) {
            return new BaseResponse(in);
        }

        @Override
        public BaseResponse[] newArray(int size) {
            return new BaseResponse[size];
        }
    };

    public int getStatusCode() {
        return statusCode;
    }

    public T getResponse() {
        return response;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(errorMessage);
        dest.writeInt(statusCode);
    }
}
