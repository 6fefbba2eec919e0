/*
 * Carries a two-field reply, a Response status and a message text, which Gson reads from
 * "response" and "Message". Parcelling writes the Response first and the message second, and the
 * Parcel constructor reads them back in that order.
 */
package com.ralvodex.production.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NomineeSubmitResponse implements Parcelable{

     @Expose
     @SerializedName("response")
     private Response response;
    @Expose
    @SerializedName("Message")
     private String message;

    /**
     * The read order must mirror writeToParcel: Response first, then the message string.
     */
    protected NomineeSubmitResponse(Parcel in) {
        response = in.readParcelable(Response.class.getClassLoader());
        message = in.readString();
    }

    /**
     * Android calls this factory to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<NomineeSubmitResponse> CREATOR = new Creator<NomineeSubmitResponse>() {
        @Override
        public NomineeSubmitResponse createFromParcel(Parcel in) {
            return new NomineeSubmitResponse(in);
        }

        @Override
        public NomineeSubmitResponse[] newArray(int size) {
            return new NomineeSubmitResponse[size];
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
        // A null Response is written as a null entry, and readParcelable turns it back into null.
        parcel.writeParcelable(response,i);
        parcel.writeString(message);
    }
}
