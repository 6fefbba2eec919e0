/*
 * Holds one transaction row from a report reply: codes, PAN, contact details, product and company,
 * tenure, amount, payout percent, submission date, status, remarks, and several name and document
 * fields. Gson fills it by the SerializedName keys, whose spelling and case vary ("mobileNo",
 * "status", "courier_no"), so each key must match the server JSON exactly. Rows are parcelled by
 * writeToParcel and rebuilt by the Parcel constructor through CREATOR, which is also how
 * OfflineReportResponse rebuilds its list. Strings go in declaration order, while each of the
 * three nullable numbers gets a presence byte before its value. Both methods must follow the same
 * sequence.
 */
package com.ralvodex.production.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfflineTransactionReport implements Parcelable {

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
     * Boxed so that a missing or null JSON value stays null rather than becoming 0. The parcel
     * code preserves that null by writing a presence byte.
     */
    @Expose
    @SerializedName("Tenure")
    private Integer tenure;
    /**
     * Held as a whole number and boxed like tenure, so a null value survives both JSON and Parcel
     * round trips.
     */
    @Expose
    @SerializedName("Amount")
    private Integer amount;
    /**
     * Boxed like the other numbers, and written with writeDouble after its presence byte.
     */
    @Expose
    @SerializedName("PayoutPercent")
    private Double payoutPercent;
    /**
     * Kept as the raw text from the JSON; no date parsing happens here.
     */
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
    @SerializedName("SubBroker_name")
    private String subBrokerName;
    @Expose
    @SerializedName("Client_Name")
    private String clientName;


    /**
     * Reads strings and numbers in exactly the sequence writeToParcel produced. Any mismatch would
     * shift every later value into the wrong field.
     */
    protected OfflineTransactionReport(Parcel in) {
        subBrokerCode = in.readString();
        clientCode = in.readString();
        pan = in.readString();
        mobileNo = in.readString();
        email = in.readString();
        product = in.readString();
        companyName = in.readString();
        // A 0 byte means the writer had null and wrote no int, so readInt must be skipped; any
        // other byte means an int follows. For example, a tenure of 12 arrives as byte 1 followed
        // by int 12, while a null tenure is just byte 0.
        if (in.readByte() == 0) {
            tenure = null;
        } else {
            tenure = in.readInt();
        }
        if (in.readByte() == 0) {
            amount = null;
        } else {
            amount = in.readInt();
        }
        // Same presence check as above, except the value that follows is a double, read with
        // readDouble.
        if (in.readByte() == 0) {
            payoutPercent = null;
        } else {
            payoutPercent = in.readDouble();
        }
        // The remaining eight strings resume in declaration order. They need no presence byte
        // because writeString and readString carry null themselves.
        submissionDate = in.readString();
        status = in.readString();
        remarks = in.readString();
        applicationName = in.readString();
        receivingDocName = in.readString();
        courierNo = in.readString();
        subBrokerName = in.readString();
        clientName = in.readString();
    }

    public static final Creator<OfflineTransactionReport> CREATOR = new Creator<OfflineTransactionReport>() {
        @Override
        public OfflineTransactionReport createFromParcel(Parcel in) {
            return new OfflineTransactionReport(in);
        }

        @Override
        public OfflineTransactionReport[] newArray(int size) {
            return new OfflineTransactionReport[size];
        }
    };

    public Integer getAmount() {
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

    public Double getPayoutPercent() {
        return payoutPercent;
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

    public String getStatus() {
        return status;
    }

    public String getSubBrokerCode() {
        return subBrokerCode;
    }

    public String getSubBrokerName() {
        return subBrokerName;
    }

    public String getSubmissionDate() {
        return submissionDate;
    }

    public Integer getTenure() {
        return tenure;
    }

    public void setAmount(Integer amount) {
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

    public void setPayoutPercent(Double payoutPercent) {
        this.payoutPercent = payoutPercent;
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

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubBrokerCode(String subBrokerCode) {
        this.subBrokerCode = subBrokerCode;
    }

    public void setSubBrokerName(String subBrokerName) {
        this.subBrokerName = subBrokerName;
    }

    public void setSubmissionDate(String submissionDate) {
        this.submissionDate = submissionDate;
    }

    public void setTenure(Integer tenure) {
        this.tenure = tenure;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings need no null marker because writeString encodes null. Only the boxed numbers need
     * one, since writeInt and writeDouble take primitives and unboxing a null would throw.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(subBrokerCode);
        parcel.writeString(clientCode);
        parcel.writeString(pan);
        parcel.writeString(mobileNo);
        parcel.writeString(email);
        parcel.writeString(product);
        parcel.writeString(companyName);
        // For null, writing byte 0 alone avoids a NullPointerException from unboxing. Otherwise,
        // writing 1 and then the int tells the reader that a value follows.
        if (tenure == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(tenure);
        }
        if (amount == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(amount);
        }
        // A payoutPercent of 2.5 is written as byte 1 followed by the double 2.5, while null
        // writes byte 0 only.
        if (payoutPercent == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeDouble(payoutPercent);
        }
        // The remaining strings go in the same order the constructor reads them.
        parcel.writeString(submissionDate);
        parcel.writeString(status);
        parcel.writeString(remarks);
        parcel.writeString(applicationName);
        parcel.writeString(receivingDocName);
        parcel.writeString(courierNo);
        parcel.writeString(subBrokerName);
        parcel.writeString(clientName);
    }
}
