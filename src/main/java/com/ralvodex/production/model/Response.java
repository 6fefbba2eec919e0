/*
 * Status block shared by many server replies. Gson fills statusCode and message from either
 * spelling of each key, and the class is Parcelable so a status can be passed between Android
 * components.
 */
package com.ralvodex.production.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The status block of a server reply: "status_code" (also sent as "StatusCode") and "message" ("Message").
 */
public class Response implements Parcelable {
    /**
     * Primitive int, so a reply without either key leaves 0. A missing code cannot be told apart
     * from an explicit 0. If a reply holds both spellings, Gson keeps the value that comes last.
     */
    @Expose
    @SerializedName(value = "status_code", alternate = {"StatusCode"})
    private int statusCode;
    @Expose
    @SerializedName(value = "message", alternate = {"Message"})
    private String message;

    public Response() {
    }

    /**
     * Reads the int first and then the string, the same order writeToParcel uses; changing one
     * order without the other corrupts both values.
     */
    protected Response(Parcel in) {
        statusCode = in.readInt();
        message = in.readString();
    }

    public static final Creator<Response> CREATOR = new Creator<Response>() {
        @Override
        public Response createFromParcel(Parcel in) {
            return new Response(in);
        }

        @Override
        public Response[] newArray(int size) {
            return new Response[size];
        }
    };

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(statusCode);
        dest.writeString(message);
    }
}
