/*
 * Holds one offline transaction submission as a flat set of client, product and tracking fields.
 * Gson maps these to and from JSON through the serialized name on each field, and Android can pass
 * the object between components as a Parcelable. Callers can build it with the no-argument
 * constructor and the setters, while CREATOR and the Parcel constructor rebuild it on the
 * receiving side. The Parcel constructor must read fields in exactly the order writeToParcel
 * writes them, because a Parcel carries no field names. The two nullable numbers, tenure and
 * amount, travel behind a one-byte presence flag.
 */
package com.ralvodex.production.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveOfflineTransactionsRequest implements Parcelable
{

    @Expose
    @SerializedName("SubBrokerCode")
    private String subBrokerCode;
    @Expose
    @SerializedName("ClientCode")
    private String clientCode;
    @Expose
    @SerializedName("PAN")
    private String pan;
    @Expose
    @SerializedName("mobileNo")
    private String mobileNo;
    @Expose
    @SerializedName("Email")
    private String email;
    @Expose
    @SerializedName("Product")
    private String product;
    @Expose
    @SerializedName("CompanyName")
    private String companyName;
    /**
     * Boxed so an absent tenure stays null instead of defaulting to 0; the parcel code keeps that
     * distinction with a flag byte.
     */
    @Expose
    @SerializedName("Tenure")
    private Integer tenure;
    /**
     * Boxed for the same reason as tenure, so a null amount survives parcelling and JSON as null
     * rather than 0.0.
     */
    @Expose
    @SerializedName("Amount")
    private Double amount;
    /**
     * Kept as a String, so no numeric parsing or range check happens here.
     */
    @Expose
    @SerializedName("PayoutPercent")
    private String payoutPercent;
    @Expose
    @SerializedName("SubmissionDate")
    private String submissionDate;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("Remarks")
    private String remarks;
    @Expose
    @SerializedName("Application_Name")
    private String applicationName;
    @Expose
    @SerializedName("ReceivingDoc_name")
    private String receivingDocName;
    @Expose
    @SerializedName("courier_no")
    private String courierNo;
    @Expose
    @SerializedName("ClientName")
    private String clientName;
    @Expose
    @SerializedName("Source")
    private String source;
    @Expose
    @SerializedName("Platform")
    private String platform;
    @Expose
    @SerializedName("RoleId")
    private String roleId;
    /**
     * Android finds this field by its exact name CREATOR and uses it to rebuild instances from a
     * Parcel and to size arrays of them.
     */
    public final static Parcelable.Creator<SaveOfflineTransactionsRequest> CREATOR = new Creator<SaveOfflineTransactionsRequest>() {


        @SuppressWarnings({
                "unchecked"
        })
        public SaveOfflineTransactionsRequest createFromParcel(Parcel in) {
            return new SaveOfflineTransactionsRequest(in);
        }

        public SaveOfflineTransactionsRequest[] newArray(int size) {
            return (new SaveOfflineTransactionsRequest[size]);
        }

    }
            ;

    /**
     * Reads in the same sequence writeToParcel writes: seven strings, the tenure flag and value,
     * the amount flag and value, then ten strings. Reordering or adding a field on one side only
     * shifts every later read, so values land in the wrong fields or reading runs past the data.
     * Null strings come back as null because Parcel records them distinctly from empty ones.
     */
    public SaveOfflineTransactionsRequest(Parcel in) {
        this.subBrokerCode = in.readString();
        this.clientCode = in.readString();
        this.pan = in.readString();
        this.mobileNo = in.readString();
        this.email = in.readString();
        this.product = in.readString();
        this.companyName = in.readString();
        // A flag byte of 0 means tenure was null and no int follows; any other value means an int
        // comes next. For tenure 12 the parcel holds 1 then 12, and for null it holds just 0.
        if(in.readByte()==0)
            this.tenure = null;
        else
            this.tenure = in.readInt();
        // Same flag scheme as tenure, but the value that follows is a double; for amount 50000.0
        // the parcel holds 1 then 50000.0.
        if(in.readByte()==0)
            this.amount = null;
        else
            this.amount = in.readDouble();
        this.payoutPercent = in.readString();
        this.submissionDate = in.readString();
        this.status = in.readString();
        this.remarks = in.readString();
        this.applicationName = in.readString();
        this.receivingDocName = in.readString();
        this.courierNo = in.readString();
        this.clientName = in.readString();
        this.source = in.readString();
        this.platform = in.readString();
        this.roleId = in.readString();
    }

    /**
     * Used when building a request field by field; every field starts null.
     */
    public SaveOfflineTransactionsRequest() {
    }

    public Double getAmount() {
        return amount;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getClientCode() {
        return clientCode;
    }

    public String getClientName() {
        return clientName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCourierNo() {
        return courierNo;
    }

    public String getEmail() {
        return email;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getPan() {
        return pan;
    }

    public String getPayoutPercent() {
        return payoutPercent;
    }

    public String getPlatform() {
        return platform;
    }

    public String getProduct() {
        return product;
    }

    public String getReceivingDocName() {
        return receivingDocName;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getSource() {
        return source;
    }

    public String getStatus() {
        return status;
    }

    public String getSubBrokerCode() {
        return subBrokerCode;
    }

    public String getSubmissionDate() {
        return submissionDate;
    }

    public Integer getTenure() {
        return tenure;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCourierNo(String courierNo) {
        this.courierNo = courierNo;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setPayoutPercent(String payoutPercent) {
        this.payoutPercent = payoutPercent;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setReceivingDocName(String receivingDocName) {
        this.receivingDocName = receivingDocName;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubBrokerCode(String subBrokerCode) {
        this.subBrokerCode = subBrokerCode;
    }

    public void setSubmissionDate(String submissionDate) {
        this.submissionDate = submissionDate;
    }

    public void setTenure(Integer tenure) {
        this.tenure = tenure;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Defines the parcel layout that the Parcel constructor mirrors. writeString accepts null, so
     * string fields need no flag of their own.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subBrokerCode);
        dest.writeString(clientCode);
        dest.writeString(pan);
        dest.writeString(mobileNo);
        dest.writeString(email);
        dest.writeString(product);
        dest.writeString(companyName);
        // writeInt on a null Integer would throw while unboxing, so the null case writes only the
        // 0 flag and skips the value.
        if(tenure==null)
            dest.writeByte((byte)0);
        else {
            dest.writeByte((byte)1);
            dest.writeInt(tenure);
        }
        // Same guard for amount, since writeDouble on a null Double would also throw on unboxing.
        if(amount==null)
            dest.writeByte((byte)0);
        else {
            dest.writeByte((byte)1);
            dest.writeDouble(amount);
        }
        dest.writeString(payoutPercent);
        dest.writeString(submissionDate);
        dest.writeString(status);
        dest.writeString(remarks);
        dest.writeString(applicationName);
        dest.writeString(receivingDocName);
        dest.writeString(courierNo);
        dest.writeString(clientName);
        dest.writeString(source);
        dest.writeString(platform);
        dest.writeString(roleId);

    }

}
