/*
 * Holds one registered SIP row that Gson fills from the JSON keys in @SerializedName and that
 * moves between Android components as a Parcelable. The Parcel constructor and writeToParcel must
 * read and write the same fields in the same order, with a presence byte ahead of the nullable
 * amount. compareTo orders rows by the numeric value of dayOfSIP, so a sorted list runs from the
 * smallest day upward.
 */
package com.ralvodex.production.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActiveSIPList implements Parcelable, Comparable<ActiveSIPList> {
    /**
     * Android calls createFromParcel to rebuild an instance from a Parcel, and newArray when it
     * needs a typed array of them.
     */
    public static final Creator<ActiveSIPList> CREATOR = new Creator<ActiveSIPList>() {
        @Override
        public ActiveSIPList createFromParcel(Parcel in) {
            return new ActiveSIPList(in);
        }

        @Override
        public ActiveSIPList[] newArray(int size) {
            return new ActiveSIPList[size];
        }
    };
    @SerializedName("ClientCode")
    @Expose
    private String clientCode;
    @SerializedName("Folio")
    @Expose
    private String folio;
    @SerializedName("DayOfSIP")
    @Expose
    private String dayOfSIP;
    @SerializedName("StartDate")
    @Expose
    private String startDate;
    /**
     * Boxed Double, so a missing or null JSON amount stays null; the Parcel code writes a flag
     * byte to keep that null across the round trip.
     */
    @SerializedName("Amount")
    @Expose
    private Double amount;
    @SerializedName("Frequency")
    @Expose
    private String frequency;
    @SerializedName("SchemeCode")
    @Expose
    private String schemeCode;
    @SerializedName("RegistrationDate")
    @Expose
    private String registrationDate;
    @SerializedName("SIPStatus")
    @Expose
    private String SIPStatus;
    /**
     * Primitive ints: with no no-arg constructor, Gson allocates the object without running a
     * constructor, so an absent key leaves 0.
     */
    @SerializedName("MinimumPauseInstallments")
    @Expose
    private int MinimumPauseInstallments;
    @SerializedName("MaximumPauseInstallments")
    @Expose
    private int MaximumPauseInstallments;
    @SerializedName("PauseSIP")
    @Expose
    private String PauseSIP;
    @SerializedName("SIPRegNo")
    @Expose
    private String SIPRegNo;
    @SerializedName("SchemeName")
    @Expose
    private String SchemeName;

    /**
     * Reads fields in exactly the order writeToParcel wrote them; reordering either side shifts
     * every later value into the wrong field.
     */
    protected ActiveSIPList(Parcel in) {
        clientCode = in.readString();
        folio = in.readString();
        dayOfSIP = in.readString();
        startDate = in.readString();
        // Byte 0 means the amount was null and no double follows; byte 1 means a double follows,
        // e.g. 2500.0 is stored as 1 then 2500.0.
        if (in.readByte() == 0) {
            amount = null;
        } else {
            amount = in.readDouble();
        }
        frequency = in.readString();
        schemeCode = in.readString();
        registrationDate = in.readString();
        SIPStatus = in.readString();
        MinimumPauseInstallments = in.readInt();
        MaximumPauseInstallments = in.readInt();
        PauseSIP = in.readString();
        SIPRegNo = in.readString();
        SchemeName = in.readString();
    }

    public String getClientCode() {
        return clientCode;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public String getFolio() {
        return folio;
    }

    public void setFolio(String folio) {
        this.folio = folio;
    }

    public String getDayOfSIP() {
        return dayOfSIP;
    }

    public void setDayOfSIP(String dayOfSIP) {
        this.dayOfSIP = dayOfSIP;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getSchemeCode() {
        return schemeCode;
    }

    public void setSchemeCode(String schemeCode) {
        this.schemeCode = schemeCode;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public void setRegistrationDate(String registrationDate) {
        this.registrationDate = registrationDate;
    }

    public String getSIPStatus() {
        return SIPStatus;
    }

    public void setSIPStatus(String SIPStatus) {
        this.SIPStatus = SIPStatus;
    }

    /**
     * A second accessor pair over the same SIPStatus field; setting through either one changes
     * what both getters return.
     */
    public String get_str_SIPStatus() {
        return SIPStatus;
    }

    public void set_str_SIPStatus(String SIPStatus) {
        this.SIPStatus = SIPStatus;
    }

    public int getMinimumPauseInstallments() {
        return MinimumPauseInstallments;
    }

    public void setMinimumPauseInstallments(int minimumPauseInstallments) {
        MinimumPauseInstallments = minimumPauseInstallments;
    }

    public int getMaximumPauseInstallments() {
        return MaximumPauseInstallments;
    }

    public void setMaximumPauseInstallments(int maximumPauseInstallments) {
        MaximumPauseInstallments = maximumPauseInstallments;
    }

    /**
     * Despite the is prefix it returns the PauseSIP string, the same value as getPauseSIP.
     */
    public String isPauseSIP() {
        return PauseSIP;
    }

    public void setPauseSIP(String pauseSIP) {
        PauseSIP = pauseSIP;
    }

    public String getSIPRegNo() {
        return SIPRegNo;
    }

    public void setSIPRegNo(String SIPRegNo) {
        this.SIPRegNo = SIPRegNo;
    }

    public String getSchemeName() {
        return SchemeName;
    }

    public void setSchemeName(String schemeName) {
        SchemeName = schemeName;
    }

    public String getPauseSIP() {
        return PauseSIP;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clientCode);
        dest.writeString(folio);
        dest.writeString(dayOfSIP);
        dest.writeString(startDate);
        // Mirrors the flag read in the Parcel constructor; writing the double without it would
        // misalign every field after it.
        if (amount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(amount);
        }
        dest.writeString(frequency);
        dest.writeString(schemeCode);
        dest.writeString(registrationDate);
        dest.writeString(SIPStatus);
        dest.writeInt(MinimumPauseInstallments);
        dest.writeInt(MaximumPauseInstallments);
        dest.writeString(PauseSIP);
        dest.writeString(SIPRegNo);
        dest.writeString(SchemeName);
    }

    @Override
    public int compareTo(ActiveSIPList activeSIPList) {
        int dayOfSIPValue = 0;
        if (activeSIPList != null && activeSIPList.dayOfSIP != null && activeSIPList.dayOfSIP.length() != 0) {
            dayOfSIPValue = Integer.parseInt(activeSIPList.dayOfSIP);
        }

        int currentDayOfSIP = 0;
        if (this.dayOfSIP != null && this.dayOfSIP != null && this.dayOfSIP.length() != 0) {
            currentDayOfSIP = Integer.parseInt(this.dayOfSIP);
        }
        return currentDayOfSIP - dayOfSIPValue;
    }
}
