/*
 * Holds one registered SWP row that Gson fills from the keys in @SerializedName and that moves
 * between Android components as a Parcelable. Its shape matches the STP model, but it keeps a
 * single schemeCode and a WithDrawalAmount instead of a pair of scheme codes. The Parcel
 * constructor and writeToParcel must stay in step over the same ten values, with a presence byte
 * before the nullable amount.
 */
package com.ralvodex.production.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActiveSWPList implements Parcelable {
    /**
     * Rebuilds instances from a Parcel through the protected constructor and allocates typed
     * arrays.
     */
    public static final Creator<ActiveSWPList> CREATOR = new Creator<ActiveSWPList>() {
        @Override
        public ActiveSWPList createFromParcel(Parcel in) {
            return new ActiveSWPList(in);
        }

        @Override
        public ActiveSWPList[] newArray(int size) {
            return new ActiveSWPList[size];
        }
    };
    @SerializedName("ClientCode")
    @Expose
    private String clientCode;
    @SerializedName("FolioNo")
    @Expose
    private String FolioNo;
    @SerializedName("SWPRegDate")
    @Expose
    private String SWPRegDate;
    @SerializedName("SWPStartDate")
    @Expose
    private String SWPStartDate;
    /**
     * Boxed so that an absent or null amount stays null; the flag byte in the Parcel methods
     * preserves this.
     */
    @SerializedName("WithDrawalAmount")
    @Expose
    private Double WithDrawalAmount;
    @SerializedName("FrequencyType")
    @Expose
    private String FrequencyType;
    @SerializedName("SchemeCode")
    @Expose
    private String schemeCode;
    @SerializedName("SchemeName")
    @Expose
    private String SchemeName;
    @SerializedName("ClientName")
    @Expose
    private String ClientName;
    @SerializedName("SWPRegNo")
    @Expose
    private String SWPRegNo;

    /**
     * Reads SWPRegDate before SWPStartDate, the reverse of the STP model; what matters is that
     * writeToParcel uses the same order.
     */
    protected ActiveSWPList(Parcel in) {
        clientCode = in.readString();
        FolioNo = in.readString();
        SWPRegDate = in.readString();
        SWPStartDate = in.readString();
        // Flag 0 means the amount is null and nothing follows; flag 1 means a double follows, e.g.
        // 1 then 3000.0.
        if (in.readByte() == 0) {
            WithDrawalAmount = null;
        } else {
            WithDrawalAmount = in.readDouble();
        }
        FrequencyType = in.readString();
        schemeCode = in.readString();
        SchemeName = in.readString();
        ClientName = in.readString();
        SWPRegNo = in.readString();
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

    public String getSWPRegDate() {
        return SWPRegDate;
    }

    public void setSWPRegDate(String SWPRegDate) {
        this.SWPRegDate = SWPRegDate;
    }

    public String getSWPStartDate() {
        return SWPStartDate;
    }

    public void setSWPStartDate(String SWPStartDate) {
        this.SWPStartDate = SWPStartDate;
    }

    public Double getWithDrawalAmount() {
        return WithDrawalAmount;
    }

    public void setWithDrawalAmount(Double withDrawalAmount) {
        WithDrawalAmount = withDrawalAmount;
    }

    public String getFrequencyType() {
        return FrequencyType;
    }

    public void setFrequencyType(String frequencyType) {
        FrequencyType = frequencyType;
    }

    public String getSchemeCode() {
        return schemeCode;
    }

    public void setSchemeCode(String schemeCode) {
        this.schemeCode = schemeCode;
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

    public String getSWPRegNo() {
        return SWPRegNo;
    }

    public void setSWPRegNo(String SWPRegNo) {
        this.SWPRegNo = SWPRegNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clientCode);
        dest.writeString(FolioNo);
        dest.writeString(SWPRegDate);
        dest.writeString(SWPStartDate);
        // writeDouble takes a primitive, so unboxing a null amount would throw; the flag records
        // null instead.
        if (WithDrawalAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(WithDrawalAmount);
        }
        dest.writeString(FrequencyType);
        dest.writeString(schemeCode);
        dest.writeString(SchemeName);
        dest.writeString(ClientName);
        dest.writeString(SWPRegNo);
    }
}
