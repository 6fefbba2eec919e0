/*
 * Builds a four-string request body that Gson serializes under the keys "clientcode",
 * "RegistrationType", "RegistrationNumber" and "NoOfInstalments": client code, registration type,
 * registration number and instalment count. A caller creates it with the no-argument constructor
 * and fills it through the setters. It can also be passed between Android components as a Parcel,
 * written and read in the order client code, registration type, registration number, instalment
 * count.
 */
package com.ralvodex.production.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

 public class PauseSIPRequest implements Parcelable {

     /**
      * The JSON key is all lowercase even though the field is ClientCode, and the server sees only
      * the key.
      */
     @Expose
     @SerializedName("clientcode")
     String ClientCode;
     @Expose
     @SerializedName("RegistrationType")
     String RegistrationType;
     @Expose
     @SerializedName("RegistrationNumber")
     String RegistrationNumber;
     /**
      * The instalment count is kept as a String, so no numeric check happens here and any text
      * that is set is sent unchanged.
      */
     @Expose
     @SerializedName("NoOfInstalments")
     String NoOfInstalments;




    /**
     * Creates an empty request; every field stays null until its setter is called.
     */
    public PauseSIPRequest() {

    }

    /**
     * Reads in the same order that writeToParcel writes; changing one side alone would swap values
     * between fields.
     */
    protected PauseSIPRequest(Parcel in) {
        ClientCode = in.readString();
        RegistrationType = in.readString();
        RegistrationNumber = in.readString();
        NoOfInstalments = in.readString();
    }

    public static final Creator<PauseSIPRequest> CREATOR = new Creator<PauseSIPRequest>() {
        @Override
        public PauseSIPRequest createFromParcel(Parcel in) {
            return new PauseSIPRequest(in);
        }

        @Override
        public PauseSIPRequest[] newArray(int size) {
            return new PauseSIPRequest[size];
        }
    };

    public String getClientCode() {
        return ClientCode;
    }

    public String getNoOfInstalments() {
        return NoOfInstalments;
    }

    public String getRegistrationNumber() {
        return RegistrationNumber;
    }

    public String getRegistrationType() {
        return RegistrationType;
    }

    /**
     * The setters assign the capitalised fields directly, so the parameter names do not shadow
     * them.
     */
    public void setClientCode(String clientCode) {
        ClientCode = clientCode;
    }

    public void setNoOfInstalments(String noOfInstalments) {
        NoOfInstalments = noOfInstalments;
    }

    public void setRegistrationNumber(String registrationNumber) {
        RegistrationNumber = registrationNumber;
    }

    public void setRegistrationType(String registrationType) {
        RegistrationType = registrationType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(ClientCode);
        dest.writeString(RegistrationType);
        dest.writeString(RegistrationNumber);
        dest.writeString(NoOfInstalments);
    }
}
