/*
 * Holds a reply made of a Response status and a message, which Gson maps from "response" and
 * "Message". It parcels the Response first and the message second. The Parcel constructor, reached
 * through CREATOR, reads them back in that order.
 */
package com.ralvodex.production.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PauseSIPResponse implements Parcelable {

    @Expose
    @SerializedName("response")
    private Response response;
    @Expose
    @SerializedName("Message")
    private String message;

    protected PauseSIPResponse(Parcel in) {
        // The class loader lets readParcelable find Response's CREATOR, and a response written as
        // null reads back as null.
        response = in.readParcelable(Response.class.getClassLoader());
        message = in.readString();
    }

    /**
     * Android factory for rebuilding replies, and arrays of them, from a Parcel.
     */
    public static final Creator<PauseSIPResponse> CREATOR = new Creator<PauseSIPResponse>() {
        @Override
        public PauseSIPResponse createFromParcel(Parcel in) {
            return new PauseSIPResponse(in);
        }

        @Override
        public PauseSIPResponse[] newArray(int size) {
            return new PauseSIPResponse[size];
        }
    };

    public String getMessage() {
        return message;
    }

    public Response getResponse() {
        return response;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Passes the flags through to the nested Response, then appends the message.
        parcel.writeParcelable(response, i);
        parcel.writeString(message);
    }
}
