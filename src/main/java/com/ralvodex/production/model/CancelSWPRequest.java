/*
 * Request body for cancelling a registration by client code, folio number and registration number,
 * plus an attached UserRequest, with Gson writing each field under the JSON key in its annotation.
 * When parceled between Android components, only the three strings travel, in an order that
 * writeToParcel and the Parcel constructor must keep identical.
 */
package com.ralvodex.production.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancelSWPRequest implements Parcelable {

    @Expose
    @SerializedName("clientcode")
    private String clientcode;

    @Expose
    @SerializedName("FolioNo")
    private String folioNo;

    @Expose
    @SerializedName("RegistrationNumber")
    private String registrationNumber;

    @Expose
    @SerializedName("UserRequest")
    private UserRequest userRequest;

    /**
     * Android calls createFromParcel to unpack an instance, which delegates to the Parcel
     * constructor; newArray returns an array of nulls of the requested size.
     */
    public static final Creator<CancelSWPRequest> CREATOR = new Creator<CancelSWPRequest>() {
        @Override
        public CancelSWPRequest createFromParcel(Parcel in) {
            return new CancelSWPRequest(in);
        }

        @Override
        public CancelSWPRequest[] newArray(int size) {
            return new CancelSWPRequest[size];
        }
    };

    public String getClientcode() {
        return clientcode;
    }

    public void setClientcode(String clientcode) {
        this.clientcode = clientcode;
    }

    public String getFolioNo() {
        return folioNo;
    }

    public void setFolioNo(String folioNo) {
        this.folioNo = folioNo;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public UserRequest getUserRequest() {
        return userRequest;
    }

    public void setUserRequest(UserRequest userRequest) {
        this.userRequest = userRequest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keeps the same order as the Parcel constructor; userRequest is not written, so it is null
     * after a round trip.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(clientcode);
        parcel.writeString(folioNo);
        parcel.writeString(registrationNumber);
    }

    /**
     * No-arg constructor for Gson or callers that set fields afterwards.
     */
    public CancelSWPRequest() {

    }

    public CancelSWPRequest(Parcel source) {
        clientcode = source.readString();
        folioNo = source.readString();
        registrationNumber = source.readString();
    }
}
