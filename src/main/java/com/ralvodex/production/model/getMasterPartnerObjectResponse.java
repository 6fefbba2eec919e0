/*
 * Holds a list of NomineeRelation entries read from the JSON key "NomineeRelationList" and parcels
 * it as a single typed list. Its only constructor is the protected Parcel one, which CREATOR
 * calls.
 */
package com.ralvodex.production.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class getMasterPartnerObjectResponse implements Parcelable {

    @Expose
    @SerializedName("NomineeRelationList")
    private List<NomineeRelation> nomineeRelationList = null;
    public final static Parcelable.Creator<getMasterPartnerObjectResponse> CREATOR = new Creator<getMasterPartnerObjectResponse>() {


        @SuppressWarnings({
                "unchecked"
        })
        public getMasterPartnerObjectResponse createFromParcel(Parcel in) {
            return new getMasterPartnerObjectResponse(in);
        }

        public getMasterPartnerObjectResponse[] newArray(int size) {
            return (new getMasterPartnerObjectResponse[size]);
        }

    };

    protected getMasterPartnerObjectResponse(Parcel in) {
        // Rebuilds each element with NomineeRelation.CREATOR; a list written as null reads back as
        // null, not empty.
        this.nomineeRelationList = in.createTypedArrayList(NomineeRelation.CREATOR);
    }

    public List<NomineeRelation> getNomineeRelationList() {
        return nomineeRelationList;
    }

    public void setNomineeRelationList(List<NomineeRelation> nomineeRelationList) {
        this.nomineeRelationList = nomineeRelationList;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Counterpart of createTypedArrayList in the Parcel constructor. A null list is written as
        // a marker, so getNomineeRelationList can return null on either side.
        dest.writeTypedList(nomineeRelationList);
    }

}
