/*
 * Holds one bank record returned as JSON, with every value a string: account number, branch, bank
 * name, a "content" text, mobile and email. Gson maps each field by its SerializedName key, so
 * JSON keys such as "Bank_Branch" must match exactly. The record can move between Android
 * components as a Parcelable and, because it also implements Serializable, through Java
 * serialization. Parcelling writes Bank_Name first, then BankAccountNo, Bank_Branch, content,
 * Mobile and Email. The Parcel constructor reads them in that same order, which differs from the
 * order the fields are declared in.
 */
package com.ralvodex.production.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The Serializable path uses Java's default field serialization, which does not depend on the
 * order used for the Parcel.
 */
public class GetInitialBankDetailsAsPerFolioObjectResponse implements Parcelable, Serializable{

    @Expose
    @SerializedName("BankAccountNo")
    private String BankAccountNo;
    @Expose
    @SerializedName("Bank_Branch")
    private String Bank_Branch;
    @Expose
    @SerializedName("Bank_Name")
    private String Bank_Name;
    @Expose
    @SerializedName("content")
    private String content;
    @Expose
    @SerializedName("Mobile")
    private String Mobile;
    @Expose
    @SerializedName("Email")
    private String Email;

    /**
     * Reading starts with Bank_Name, not BankAccountNo, to match writeToParcel. Reordering only
     * one side would put the account number into the bank-name field and shift every later value.
     */
    protected GetInitialBankDetailsAsPerFolioObjectResponse(Parcel in) {
        Bank_Name = in.readString();
        BankAccountNo = in.readString();
        Bank_Branch = in.readString();
        content = in.readString();
        Mobile = in.readString();
        Email = in.readString();
    }

    /**
     * Android's factory for rebuilding records, and arrays of them, from a Parcel.
     */
    public static final Creator<GetInitialBankDetailsAsPerFolioObjectResponse> CREATOR = new Creator<GetInitialBankDetailsAsPerFolioObjectResponse>() {
        @Override
        public GetInitialBankDetailsAsPerFolioObjectResponse createFromParcel(Parcel in) {
            return new GetInitialBankDetailsAsPerFolioObjectResponse(in);
        }

        @Override
        public GetInitialBankDetailsAsPerFolioObjectResponse[] newArray(int size) {
            return new GetInitialBankDetailsAsPerFolioObjectResponse[size];
        }
    };

    public String getBankAccountNo() {
        return BankAccountNo;
    }

    public String getBank_Branch() {
        return Bank_Branch;
    }

    public String getBank_Name() {
        return Bank_Name;
    }

    public String getContent() {
        return content;
    }

    public String getEmail() {
        return Email;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setBankAccountNo(String BankAccountNo) {
        this.BankAccountNo = BankAccountNo;
    }

    public void setBank_Branch(String Bank_Branch) {
        this.Bank_Branch = Bank_Branch;
    }

    public void setBank_Name(String Bank_Name) {
        this.Bank_Name = Bank_Name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Bank_Name);
        parcel.writeString(BankAccountNo);
        parcel.writeString(Bank_Branch);
        parcel.writeString(content);
        parcel.writeString(Mobile);
        parcel.writeString(Email);
    }
}
