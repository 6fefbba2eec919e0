/*
 * Request body for cancelling a registration, identified by client code, folio number and
 * registration number, with an attached UserRequest. Gson maps each field to the JSON key in its
 * annotation. Android parceling passes the three strings between components in a fixed order that
 * writeToParcel and the Parcel constructor share.
 */
package com.ralvodex.production.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancelSIPRequest implements Parcelable {

    @Expose
    @SerializedName("clientcode")
    String ClientCode;
    @Expose
    @SerializedName("FolioNo")
    String FolioNo;
    @Expose
    @SerializedName("RegistrationNumber")
    String RegistrationNumber;
    @Expose
    @SerializedName("UserRequest")
    private UserRequest userRequest;

    /**
     * Reads the strings in the same order writeToParcel writes them; reordering either side would
     * swap values without any error. userRequest is not in the parcel, so it comes back null.
     */
    public CancelSIPRequest(Parcel in) {
        ClientCode = in.readString();
        FolioNo = in.readString();
        RegistrationNumber = in.readString();
    }

    /**
     * Empty constructor for Gson, or for callers that fill the fields through the setters.
     */
    public CancelSIPRequest() {

    }

    /**
     * Lets Android rebuild instances from a parcel; newArray only allocates an array of nulls.
     */
    public static final Creator<CancelSIPRequest> CREATOR = new Creator<CancelSIPRequest>() {
        @Override
        public CancelSIPRequest createFromParcel(Parcel in) {
            return new CancelSIPRequest(in);
        }

        @Override
        public CancelSIPRequest[] newArray(int size) {
            return new CancelSIPRequest[size];
        }
    };

    public String getClientCode() {
        return ClientCode;
    }

    public void setClientCode(String clientCode) {
        ClientCode = clientCode;
    }

    public String getFolioNo() {
        return FolioNo;
    }

    public void setFolioNo(String folioNo) {
        FolioNo = folioNo;
    }

    public String getRegistrationNumber() {
        return RegistrationNumber;
    }

    public void setRegistrationNumber(String registrationNumber) {
        RegistrationNumber = registrationNumber;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ClientCode);
        dest.writeString(FolioNo);
        dest.writeString(RegistrationNumber);
    }
}
