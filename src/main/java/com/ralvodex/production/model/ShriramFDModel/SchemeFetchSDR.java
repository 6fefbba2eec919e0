/*
 * Carries one period's cumulative rate, filled by Gson from the Perdmonth and Rate keys, and
 * passes it between Android components as a Parcelable. Both values stay strings, so any
 * calculation must parse them first.
 */
package com.ralvodex.production.model.ShriramFDModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Cumulative deposit rate for one period (Perdmonth, in months), as text.
 */
public class SchemeFetchSDR implements Parcelable {

    @SerializedName("Perdmonth")
    @Expose
    private String perdmonth;
    @SerializedName("Rate")
    @Expose
    private String rate;

    public static final Creator<SchemeFetchSDR> CREATOR = new Creator<SchemeFetchSDR>() {
        @Override
        public SchemeFetchSDR createFromParcel(Parcel source) {
            return new SchemeFetchSDR(source);
        }

        @Override
        public SchemeFetchSDR[] newArray(int size) {
            return new SchemeFetchSDR[size];
        }
    };

    /**
     * Reads the period and then the rate, the order writeToParcel writes them. Parcel has no field
     * names, so order alone keeps the two apart.
     */
    protected SchemeFetchSDR(Parcel in) {
        perdmonth = in.readString();
        rate = in.readString();
    }

    public String getPerdmonth() {
        return perdmonth;
    }

    public String getRate() {
        return rate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(perdmonth);
        dest.writeString(rate);
    }
}
