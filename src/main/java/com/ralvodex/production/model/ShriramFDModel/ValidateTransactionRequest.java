/*
 * Collects, through setters, the fields of a transaction check that Gson sends under each
 * SerializedName key, and lets the filled object travel between Android components as a
 * Parcelable. The public no-argument constructor leaves every field unset for the setters to fill.
 * The Parcel constructor rebuilds an instance by reading the eleven fields in the order
 * writeToParcel wrote them.
 */
package com.ralvodex.production.model.ShriramFDModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The transaction check sent with the bank-details form (buy or sell, scheme, who places it).
 */
public class ValidateTransactionRequest implements Parcelable {

    @SerializedName("AllRedeem")
    @Expose
    private String allRedeem;
    @SerializedName("BuySell")
    @Expose
    private String buySell;
    @SerializedName("BuySellType")
    @Expose
    private String buySellType;
    @SerializedName("CreatedBy")
    @Expose
    private String createdBy;
    /**
     * The JSON key here starts with a lower-case i, unlike IPAddress in UserRequest, so the two
     * requests send the address under differently cased keys.
     */
    @SerializedName("iPAddress")
    @Expose
    private String iPAddress;
    @SerializedName("Platform")
    @Expose
    private String platform;
    /**
     * A primitive int, so a role that is never set goes out, and through the Parcel, as 0 rather
     * than as a missing value.
     */
    @SerializedName("RoleType")
    @Expose
    private int roleType;
    @SerializedName("SchemeCode")
    @Expose
    private String schemeCode;
    @SerializedName("Source")
    @Expose
    private String source;
    @SerializedName("SubbrokerCode")
    @Expose
    private String subbrokerCode;
    @SerializedName("UserId")
    @Expose
    private String userId;

    public static final Creator<ValidateTransactionRequest> CREATOR = new Creator<ValidateTransactionRequest>() {
        @Override
        public ValidateTransactionRequest createFromParcel(Parcel source) {
            return new ValidateTransactionRequest(source);
        }

        @Override
        public ValidateTransactionRequest[] newArray(int size) {
            return new ValidateTransactionRequest[size];
        }
    };

    public ValidateTransactionRequest() {
    }

    protected ValidateTransactionRequest(Parcel in) {
        allRedeem = in.readString();
        buySell = in.readString();
        buySellType = in.readString();
        createdBy = in.readString();
        iPAddress = in.readString();
        platform = in.readString();
        // roleType is the only int among strings. This readInt must stay in the seventh place,
        // matching writeInt in writeToParcel, or every later field is read from the wrong bytes.
        roleType = in.readInt();
        schemeCode = in.readString();
        source = in.readString();
        subbrokerCode = in.readString();
        userId = in.readString();
    }

    public void setAllRedeem(String allRedeem) {
        this.allRedeem = allRedeem;
    }

    public void setBuySell(String buySell) {
        this.buySell = buySell;
    }

    public void setBuySellType(String buySellType) {
        this.buySellType = buySellType;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * The setter name keeps the field's lower-case i, so it is setiPAddress here but setIPAddress
     * in UserRequest.
     */
    public void setiPAddress(String iPAddress) {
        this.iPAddress = iPAddress;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public void setSchemeCode(String schemeCode) {
        this.schemeCode = schemeCode;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSubbrokerCode(String subbrokerCode) {
        this.subbrokerCode = subbrokerCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor field for field. A new field has to be
        // added at the same position in both.
        dest.writeString(allRedeem);
        dest.writeString(buySell);
        dest.writeString(buySellType);
        dest.writeString(createdBy);
        dest.writeString(iPAddress);
        dest.writeString(platform);
        dest.writeInt(roleType);
        dest.writeString(schemeCode);
        dest.writeString(source);
        dest.writeString(subbrokerCode);
        dest.writeString(userId);
    }
}
