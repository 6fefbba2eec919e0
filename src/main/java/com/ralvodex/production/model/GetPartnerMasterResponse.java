/*
 * Wraps a reply holding a Response status, a message and one getMasterPartnerObjectResponse
 * object, which Gson fills from "response", "Message" and "ObjectResponse". For Parcel transport,
 * writeToParcel writes response, message and then the nested object. The Parcel constructor reads
 * them back in that order, using each nested class's own class loader to find its CREATOR.
 */
package com.ralvodex.production.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetPartnerMasterResponse implements Parcelable{

    @Expose
    @SerializedName("response")
    private Response response;
    @Expose
    @SerializedName("Message")
    private String message;
    @Expose
    @SerializedName("ObjectResponse")
    private getMasterPartnerObjectResponse objectResponse;

    protected GetPartnerMasterResponse(Parcel in) {
        response = in.readParcelable(Response.class.getClassLoader());
        message = in.readString();
        // readParcelable needs the class loader of getMasterPartnerObjectResponse so it can locate
        // that class's CREATOR. An object written as null reads back as null.
        objectResponse = in.readParcelable(getMasterPartnerObjectResponse.class.getClassLoader());
    }

    public static final Creator<GetPartnerMasterResponse> CREATOR = new Creator<GetPartnerMasterResponse>() {
        @Override
        public GetPartnerMasterResponse createFromParcel(Parcel in) {
            return new GetPartnerMasterResponse(in);
        }

        @Override
        public GetPartnerMasterResponse[] newArray(int size) {
            return new GetPartnerMasterResponse[size];
        }
    };

    public String getMessage() {
        return message;
    }

    public getMasterPartnerObjectResponse getObjectResponse() {
        return objectResponse;
    }

    public Response getResponse() {
        return response;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObjectResponse(getMasterPartnerObjectResponse objectResponse) {
        this.objectResponse = objectResponse;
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
        // writeParcelable writes each nested object's class name before its fields, and
        // readParcelable later uses that name to pick the right CREATOR.
        parcel.writeParcelable(response,i);
        parcel.writeString(message);
        parcel.writeParcelable(objectResponse, i);
    }
}
