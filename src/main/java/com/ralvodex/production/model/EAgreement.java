/*
 * Carries an e-agreement link and an integer completion marker read from the JSON keys
 * "EagreementLink" and "IsEAgreementDone". It parcels them as a string followed by an int, the
 * order the protected Parcel constructor reads back.
 */
package com.ralvodex.production.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EAgreement implements Parcelable {

    @Expose
    @SerializedName("EagreementLink")
    private String EagreementLink;
    /**
     * Stored as an int, not a boolean, and it stays 0 when the key is absent from the JSON.
     */
    @Expose
    @SerializedName("IsEAgreementDone")
    private int IsEAgreementDone;

    /**
     * Reads the link and then the int, mirroring writeToParcel; changing the type or order on one
     * side only would misread the parcel.
     */
    protected EAgreement(Parcel in) {
        EagreementLink = in.readString();
        IsEAgreementDone = in.readInt();
    }

    public static final Creator<EAgreement> CREATOR = new Creator<EAgreement>() {
        @Override
        public EAgreement createFromParcel(Parcel in) {
            return new EAgreement(in);
        }

        @Override
        public EAgreement[] newArray(int size) {
            return new EAgreement[size];
        }
    };

    public String getEagreementLink() {
        return EagreementLink;
    }

    public void setEagreementLink(String eagreementLink) {
        EagreementLink = eagreementLink;
    }

    /**
     * Despite the is- prefix, this returns the raw int, so callers must compare the number
     * themselves.
     */
    public int isEAgreementDone() {
        return IsEAgreementDone;
    }

    public void setEAgreementDone(int eAgreementDone) {
        IsEAgreementDone = eAgreementDone;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(EagreementLink);
        parcel.writeInt(IsEAgreementDone);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
