/*
 * Wraps the list returned under the JSON key IFSCCODEServiceResult and lets it travel as a
 * Parcelable. The only parcelled state is that list, which is written and read as a typed list.
 */
package com.ralvodex.production.model.ShriramFDModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetBankNamesResponse implements Parcelable {
    @SerializedName("IFSCCODEServiceResult")
    @Expose
    private List<IFSCCODEServiceResult> iFSCCODEServiceResult = null;

    public static final Creator<GetBankNamesResponse> CREATOR = new Creator<GetBankNamesResponse>() {
        @Override
        public GetBankNamesResponse createFromParcel(Parcel source) {
            return new GetBankNamesResponse(source);
        }

        @Override
        public GetBankNamesResponse[] newArray(int size) {
            return new GetBankNamesResponse[size];
        }
    };

    public List<IFSCCODEServiceResult> getiFSCCODEServiceResult() {
        return iFSCCODEServiceResult;
    }

    public void setiFSCCODEServiceResult(List<IFSCCODEServiceResult> iFSCCODEServiceResult) {
        this.iFSCCODEServiceResult = iFSCCODEServiceResult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as length -1 and comes back null from createTypedArrayList. Each
        // element type needs the CREATOR used in the constructor.
        dest.writeTypedList(iFSCCODEServiceResult);
    }

    protected GetBankNamesResponse(Parcel in) {
        iFSCCODEServiceResult = in.createTypedArrayList(IFSCCODEServiceResult.CREATOR);
    }
}
