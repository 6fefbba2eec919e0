/*
 * Carries one deposit period's non-cumulative rates per payout frequency, as Gson fills them from
 * the rate reply, and moves them between Android components as a Parcelable. Every value stays a
 * string, so any arithmetic on a rate or period means parsing it first. writeToParcel and the
 * Parcel constructor walk the five fields in one fixed order: period, monthly, quarterly,
 * half-yearly, yearly.
 */
package com.ralvodex.production.model.ShriramFDModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Non-cumulative deposit rates for one period (Perdmonth, in months), one rate per payout
 * frequency, as text.
 */
public class SchemeFetchFDR implements Parcelable {

    @SerializedName("Perdmonth")
    @Expose
    private String perdmonth;
    @SerializedName("Monthly")
    @Expose
    private String monthly;
    @SerializedName("Quarterly")
    @Expose
    private String quarterly;
    @SerializedName("HalfYearly")
    @Expose
    private String halfYearly;
    @SerializedName("Yearly")
    @Expose
    private String yearly;

    public static final Creator<SchemeFetchFDR> CREATOR = new Creator<SchemeFetchFDR>() {
        @Override
        public SchemeFetchFDR createFromParcel(Parcel source) {
            return new SchemeFetchFDR(source);
        }

        @Override
        public SchemeFetchFDR[] newArray(int size) {
            return new SchemeFetchFDR[size];
        }
    };

    /**
     * Must read in the same order writeToParcel writes. Parcel has no field names, so a swapped
     * pair here would silently put the quarterly rate under monthly, for example.
     */
    protected SchemeFetchFDR(Parcel in) {
        perdmonth = in.readString();
        monthly = in.readString();
        quarterly = in.readString();
        halfYearly = in.readString();
        yearly = in.readString();
    }

    public String getPerdmonth() {
        return perdmonth;
    }

    public String getMonthly() {
        return monthly;
    }

    public String getQuarterly() {
        return quarterly;
    }

    public String getHalfYearly() {
        return halfYearly;
    }

    public String getYearly() {
        return yearly;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(perdmonth);
        dest.writeString(monthly);
        dest.writeString(quarterly);
        dest.writeString(halfYearly);
        dest.writeString(yearly);
    }
}
