/*
 * Holds a reply that Gson fills from "response", "Message" and "DataObject": a Response status, a
 * message and a list of StatusDataObject entries. When the reply is parcelled, the Response goes
 * first, the message second and the typed list last. The Parcel constructor, called through
 * CREATOR, reads them back in that same sequence, so the two methods must stay aligned.
 */
package com.ralvodex.production.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetStatusResponse implements Parcelable {

    @Expose
    @SerializedName("response")
    private Response response;
    @Expose
    @SerializedName("Message")
    private String message;
    @Expose
    @SerializedName("DataObject")
    private List<StatusDataObject> dataObject = null;

    protected GetStatusResponse(Parcel in) {
        response = in.readParcelable(Response.class.getClassLoader());
        message = in.readString();
        // Rebuilds each list entry through StatusDataObject.CREATOR, following the count that
        // writeTypedList stored.
        dataObject = in.createTypedArrayList(StatusDataObject.CREATOR);
    }

    /**
     * Android factory for rebuilding replies, and arrays of them, from a Parcel.
     */
    public static final Creator<GetStatusResponse> CREATOR = new Creator<GetStatusResponse>() {
        @Override
        public GetStatusResponse createFromParcel(Parcel in) {
            return new GetStatusResponse(in);
        }

        @Override
        public GetStatusResponse[] newArray(int size) {
            return new GetStatusResponse[size];
        }
    };

    public List<StatusDataObject> getDataObject() {
        return dataObject;
    }

    public String getMessage() {
        return message;
    }

    public Response getResponse() {
        return response;
    }

    public void setDataObject(List<StatusDataObject> dataObject) {
        this.dataObject = dataObject;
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
        // Writes in the order the Parcel constructor reads: Response, message, then list.
        parcel.writeParcelable(response,i);
        parcel.writeString(message);
        parcel.writeTypedList(dataObject);
    }
}
