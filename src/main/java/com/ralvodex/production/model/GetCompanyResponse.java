/*
 * Holds a reply that Gson fills from the JSON keys "response", "Message" and "DataObject": a
 * Response status, a message text and a list of CompanyDataObject entries. The same fields can
 * also travel in an Android Parcel. writeToParcel writes them in the order response, message,
 * list, and the Parcel constructor, reached through CREATOR, reads them back in that order, so the
 * two methods must be changed together.
 */
package com.ralvodex.production.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCompanyResponse implements Parcelable {

    @Expose
    @SerializedName("response")
    private Response response;
    @Expose
    @SerializedName("Message")
    private String message;
    @Expose
    @SerializedName("DataObject")
    private List<CompanyDataObject> dataObject = null;

    /**
     * Reads each value in the exact order writeToParcel wrote it, and rebuilds list items through
     * CompanyDataObject.CREATOR.
     */
    protected GetCompanyResponse(Parcel in) {
        response = in.readParcelable(Response.class.getClassLoader());
        message = in.readString();
        dataObject = in.createTypedArrayList(CompanyDataObject.CREATOR);
    }

    /**
     * Android calls this factory to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<GetCompanyResponse> CREATOR = new Creator<GetCompanyResponse>() {
        @Override
        public GetCompanyResponse createFromParcel(Parcel in) {
            return new GetCompanyResponse(in);
        }

        @Override
        public GetCompanyResponse[] newArray(int size) {
            return new GetCompanyResponse[size];
        }
    };

    public List<CompanyDataObject> getDataObject() {
        return dataObject;
    }

    public String getMessage() {
        return message;
    }

    public Response getResponse() {
        return response;
    }

    public void setDataObject(List<CompanyDataObject> dataObject) {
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
        // The flags argument is passed on so that the nested Response is written with the same
        // write flags.
        parcel.writeParcelable(response, i);
        parcel.writeString(message);
        parcel.writeTypedList(dataObject);
    }
}
