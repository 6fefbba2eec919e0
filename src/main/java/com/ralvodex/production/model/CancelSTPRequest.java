/*
 * Request body for cancelling a registration by client code, folio number and registration number,
 * plus an attached UserRequest; Gson serialises each field under the JSON key in its annotation.
 * For passing between Android components, the three strings are parceled in a fixed order that the
 * Parcel constructor mirrors.
 */
package com.ralvodex.production.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancelSTPRequest implements Parcelable {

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

    public static final Creator<CancelSTPRequest> CREATOR = new Creator<CancelSTPRequest>() {
        @Override
        public CancelSTPRequest createFromParcel(Parcel in) {
            return new CancelSTPRequest(in);
        }

        @Override
        public CancelSTPRequest[] newArray(int size) {
            return new CancelSTPRequest[size];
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
     * Writes only the three strings, in the order the Parcel constructor reads them, so a
     * UserRequest set before parceling is lost on the other side.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(clientcode);
        parcel.writeString(folioNo);
        parcel.writeString(registrationNumber);
    }

    /**
     * Leaves every field null until the setters fill it, as Gson or a caller building the request
     * does.
     */
    public CancelSTPRequest() {

    }

    /**
     * Reads clientcode, then folioNo, then registrationNumber; adding a field means adding it at
     * the same position here and in writeToParcel.
     */
    public CancelSTPRequest(Parcel source) {
        clientcode = source.readString();
        folioNo = source.readString();
        registrationNumber = source.readString();
    }
}
