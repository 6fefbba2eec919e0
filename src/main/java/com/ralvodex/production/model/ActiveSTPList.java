/*
 * Holds one registered STP row that Gson fills from the JSON keys in @SerializedName and that the
 * Parcelable methods carry between Android components. It records both a FromSchemeCode and a
 * ToSchemeCode along with the transfer amount. The Parcel constructor and writeToParcel walk the
 * same eleven values in the same order, with a presence byte ahead of the nullable TransferAmount.
 */
package com.ralvodex.production.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActiveSTPList implements Parcelable {
    /**
     * Used by Android to rebuild instances from a Parcel; it delegates to the protected
     * constructor.
     */
    public static final Creator<ActiveSTPList> CREATOR = new Creator<ActiveSTPList>() {
        @Override
        public ActiveSTPList createFromParcel(Parcel in) {
            return new ActiveSTPList(in);
        }

        @Override
        public ActiveSTPList[] newArray(int size) {
            return new ActiveSTPList[size];
        }
    };
    @SerializedName("ClientCode")
    @Expose
    private String clientCode;
    @SerializedName("FolioNo")
    @Expose
    private String FolioNo;
    @SerializedName("STPStartDate")
    @Expose
    private String STPStartDate;
    @SerializedName("STPRegDate")
    @Expose
    private String STPRegDate;
    /**
     * Boxed so that a JSON null or a missing key stays null instead of 0.0; the Parcel code keeps
     * this apart with a flag byte.
     */
    @SerializedName("TransferAmount")
    @Expose
    private Double TransferAmount;
    @SerializedName("FrequencyType")
    @Expose
    private String FrequencyType;
    /**
     * A transfer records two scheme codes; both sit in the Parcel sequence between FrequencyType
     * and SchemeName.
     */
    @SerializedName("FromSchemeCode")
    @Expose
    private String FromSchemeCode;
    @SerializedName("ToSchemeCode")
    @Expose
    private String ToSchemeCode;
    @SerializedName("SchemeName")
    @Expose
    private String SchemeName;
    @SerializedName("ClientName")
    @Expose
    private String ClientName;
    @SerializedName("STPRegNo")
    @Expose
    private String STPRegNo;

    /**
     * Must read in the order writeToParcel writes. STPStartDate comes before STPRegDate here, and
     * swapping one side alone would swap the two dates.
     */
    protected ActiveSTPList(Parcel in) {
        clientCode = in.readString();
        FolioNo = in.readString();
        STPStartDate = in.readString();
        STPRegDate = in.readString();
        // A 0 flag means null with no double after it; a 1 flag is followed by the value, e.g. 1
        // then 10000.0.
        if (in.readByte() == 0) {
            TransferAmount = null;
        } else {
            TransferAmount = in.readDouble();
        }
        FrequencyType = in.readString();
        FromSchemeCode = in.readString();
        ToSchemeCode = in.readString();
        SchemeName = in.readString();
        ClientName = in.readString();
        STPRegNo = in.readString();
    }

    public String getClientCode() {
        return clientCode;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public String getFolioNo() {
        return FolioNo;
    }

    public void setFolioNo(String folioNo) {
        FolioNo = folioNo;
    }

    public String getSTPStartDate() {
        return STPStartDate;
    }

    public void setSTPStartDate(String STPStartDate) {
        this.STPStartDate = STPStartDate;
    }

    public String getSTPRegDate() {
        return STPRegDate;
    }

    public void setSTPRegDate(String STPRegDate) {
        this.STPRegDate = STPRegDate;
    }

    public Double getTransferAmount() {
        return TransferAmount;
    }

    public void setTransferAmount(Double transferAmount) {
        TransferAmount = transferAmount;
    }

    public String getFrequencyType() {
        return FrequencyType;
    }

    public void setFrequencyType(String frequencyType) {
        FrequencyType = frequencyType;
    }

    public String getFromSchemeCode() {
        return FromSchemeCode;
    }

    public void setFromSchemeCode(String fromSchemeCode) {
        FromSchemeCode = fromSchemeCode;
    }

    public String getToSchemeCode() {
        return ToSchemeCode;
    }

    public void setToSchemeCode(String toSchemeCode) {
        ToSchemeCode = toSchemeCode;
    }

    public String getSchemeName() {
        return SchemeName;
    }

    public void setSchemeName(String schemeName) {
        SchemeName = schemeName;
    }

    public String getClientName() {
        return ClientName;
    }

    public void setClientName(String clientName) {
        ClientName = clientName;
    }

    public String getSTPRegNo() {
        return STPRegNo;
    }

    public void setSTPRegNo(String STPRegNo) {
        this.STPRegNo = STPRegNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clientCode);
        dest.writeString(FolioNo);
        dest.writeString(STPStartDate);
        dest.writeString(STPRegDate);
        // Writing the flag first tells the reader whether eight bytes of double follow.
        if (TransferAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(TransferAmount);
        }
        dest.writeString(FrequencyType);
        dest.writeString(FromSchemeCode);
        dest.writeString(ToSchemeCode);
        dest.writeString(SchemeName);
        dest.writeString(ClientName);
        dest.writeString(STPRegNo);
    }
}
