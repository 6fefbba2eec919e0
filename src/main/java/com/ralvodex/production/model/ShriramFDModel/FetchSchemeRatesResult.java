/*
 * Wraps two lists of scheme rate entries, read by Gson from the keys "SchemeFetchFDR" and
 * "SchemeFetchSDR". It parcels them as two typed lists, FDR first, in the order the Parcel
 * constructor reads them back.
 */
package com.ralvodex.production.model.ShriramFDModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FetchSchemeRatesResult implements Parcelable
{

    @Expose
    @SerializedName("SchemeFetchFDR")
    private List<SchemeFetchFDR> schemeFetchFDR = null;
    @Expose
    @SerializedName("SchemeFetchSDR")
    private List<SchemeFetchSDR> schemeFetchSDR = null;
    public final static Parcelable.Creator<FetchSchemeRatesResult> CREATOR = new Creator<FetchSchemeRatesResult>() {


        @SuppressWarnings({
                "unchecked"
        })
        public FetchSchemeRatesResult createFromParcel(Parcel in) {
            return new FetchSchemeRatesResult(in);
        }

        public FetchSchemeRatesResult[] newArray(int size) {
            return (new FetchSchemeRatesResult[size]);
        }

    }
            ;

    /**
     * createTypedArrayList rebuilds each item through its element type's CREATOR and returns null
     * when the written list was null. A list missing from the JSON therefore stays null after
     * parcelling instead of becoming empty.
     */
    protected FetchSchemeRatesResult(Parcel in) {
        this.schemeFetchFDR = in.createTypedArrayList(SchemeFetchFDR.CREATOR);
        this.schemeFetchSDR = in.createTypedArrayList(SchemeFetchSDR.CREATOR);
    }

    public List<SchemeFetchFDR> getSchemeFetchFDR() {
        return schemeFetchFDR;
    }

    public List<SchemeFetchSDR> getSchemeFetchSDR() {
        return schemeFetchSDR;
    }

    public void setSchemeFetchFDR(List<SchemeFetchFDR> schemeFetchFDR) {
        this.schemeFetchFDR = schemeFetchFDR;
    }

    public void setSchemeFetchSDR(List<SchemeFetchSDR> schemeFetchSDR) {
        this.schemeFetchSDR = schemeFetchSDR;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * writeTypedList accepts a null list and marks it so the reader sees null. Swapping these two
     * lines would feed FDR bytes into the SDR creator.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(schemeFetchFDR);
        dest.writeTypedList(schemeFetchSDR);
    }

}
