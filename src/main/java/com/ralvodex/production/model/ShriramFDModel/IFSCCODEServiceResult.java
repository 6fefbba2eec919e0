/*
 * Holds the bank description and branch that Gson fills from a lookup reply's BnkDescr and
 * BankBranch keys, and lets Android pass the result between components as a Parcelable.
 * writeToParcel writes the two strings in the order the Parcel constructor reads them, so a change
 * to one must be mirrored in the other.
 */
package com.ralvodex.production.model.ShriramFDModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Bank and branch found for an IFSC code.
 */
public class IFSCCODEServiceResult implements Parcelable {

    @SerializedName("BnkDescr")
    @Expose
    private String bnkDescr;
    @SerializedName("BankBranch")
    @Expose
    private String bankBranch;

    public static final Creator<IFSCCODEServiceResult> CREATOR = new Creator<IFSCCODEServiceResult>() {
        @Override
        public IFSCCODEServiceResult createFromParcel(Parcel source) {
            return new IFSCCODEServiceResult(source);
        }

        @Override
        public IFSCCODEServiceResult[] newArray(int size) {
            return new IFSCCODEServiceResult[size];
        }
    };

    /**
     * Parcel keeps no field names, so this read order is the contract: swap these two lines and
     * the bank text lands in the branch.
     */
    protected IFSCCODEServiceResult(Parcel in) {
        bnkDescr = in.readString();
        bankBranch = in.readString();
    }

    public String getBnkDescr() {
        return bnkDescr;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bnkDescr);
        dest.writeString(bankBranch);
    }
}
