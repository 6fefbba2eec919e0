/*
 * Holds an AMC code and name read from JSON via the keys "AMCCode" and "AMCName". The pair can be
 * parceled to travel between Android components, with the code written before the name and read
 * back in that same order by the Parcel constructor.
 */
package com.ralvodex.production.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompanyDataObject implements Parcelable {

    @SerializedName("AMCCode")
    @Expose
    private String aMCCode;
    @SerializedName("AMCName")
    @Expose
    private String aMCName;

    /**
     * Getter names keep the field's lower-case leading letter, so callers use getaMCCode rather
     * than getAMCCode.
     */
    public String getaMCCode() {
        return aMCCode;
    }

    public void setaMCCode(String aMCCode) {
        this.aMCCode = aMCCode;
    }

    public String getaMCName() {
        return aMCName;
    }

    public void setaMCName(String aMCName) {
        this.aMCName = aMCName;
    }

    /**
     * Leaves both fields null until they are set.
     */
    public CompanyDataObject() {
    }

    public static final Creator<CompanyDataObject> CREATOR = new Creator<CompanyDataObject>() {
        @Override
        public CompanyDataObject createFromParcel(Parcel in) {
            return new CompanyDataObject(in);
        }

        @Override
        public CompanyDataObject[] newArray(int size) {
            return new CompanyDataObject[size];
        }
    };



    /**
     * Reads the code and then the name; swapping either side against writeToParcel would exchange
     * the two values.
     */
    public CompanyDataObject(Parcel in) {
        aMCCode = in.readString();
        aMCName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(aMCCode);
        dest.writeString(aMCName);
    }

}
