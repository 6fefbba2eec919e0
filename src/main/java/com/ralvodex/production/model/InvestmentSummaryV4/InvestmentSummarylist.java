/*
 * Holds one row of a client's holdings as Gson fills it from a server reply, and lets that row
 * move between Android components as a Parcelable. Gson sets each field by its serialized name.
 * The Parcel constructor and writeToParcel must move the same fields in the same order: seven
 * strings first, then seven boxed doubles. A Parcel is read back strictly in the order it was
 * written, so the two lists must stay in step. Android rebuilds the object from a Parcel through
 * CREATOR.
 */
package com.ralvodex.production.model.InvestmentSummaryV4;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One holding of the client's investment summary: scheme, folio, units, NAV and values. Numbers may be absent (null).
 */
public class InvestmentSummarylist implements Parcelable {
    @Expose
    @SerializedName("SchemeName")
    private String schemeName;
    @Expose
    @SerializedName("FolioNo")
    private String folioNo;
    @Expose
    @SerializedName("RTASchemeCode")
    private String rTASchemeCode;
    @Expose
    @SerializedName("AMCCode")
    private String aMCCode;
    @Expose
    @SerializedName("SchemeCategoryType")
    private String schemeCategoryType;
    @Expose
    @SerializedName("ArrowDirection")
    private String arrowDirection;
    @Expose
    @SerializedName("SWPFlag")
    private String sWPFlag;
    /**
     * These are boxed Double rather than double so a number absent from the reply stays null
     * instead of turning into 0.0; code that unboxes them must check for null first.
     */
    @Expose
    @SerializedName("FreeUnits")
    private Double freeUnits;
    @Expose
    @SerializedName("FreeUnitsValue")
    private Double freeUnitsValue;
    @Expose
    @SerializedName("NAV")
    private Double nAV;
    @Expose
    @SerializedName("Units")
    private Double units;
    @Expose
    @SerializedName("CurrentTotalValue")
    private Double currentTotalValue;
    @Expose
    @SerializedName("TotalInvestment")
    private Double totalInvestment;
    @Expose
    @SerializedName("ChangePercentage")
    private Double changePercentage;

    /**
     * Gson uses a no-argument constructor when one exists, so it builds instances through this one
     * before setting the fields.
     */
    public InvestmentSummarylist() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field here without the same change there shifts every later value into the
     * wrong field.
     */
    protected InvestmentSummarylist(Parcel in) {
        schemeName = in.readString();
        folioNo = in.readString();
        rTASchemeCode = in.readString();
        aMCCode = in.readString();
        schemeCategoryType = in.readString();
        arrowDirection = in.readString();
        sWPFlag = in.readString();
        // readValue with Double's class loader returns either a Double or null, matching the
        // writeValue calls below, so a null number survives the round trip; readDouble could not
        // carry null.
        freeUnits = (Double) in.readValue(Double.class.getClassLoader());
        freeUnitsValue = (Double) in.readValue(Double.class.getClassLoader());
        nAV = (Double) in.readValue(Double.class.getClassLoader());
        units = (Double) in.readValue(Double.class.getClassLoader());
        currentTotalValue = (Double) in.readValue(Double.class.getClassLoader());
        totalInvestment = (Double) in.readValue(Double.class.getClassLoader());
        changePercentage = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Android looks up this static field by its name when it unparcels the object, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<InvestmentSummarylist> CREATOR = new Creator<InvestmentSummarylist>() {
        @Override
        public InvestmentSummarylist createFromParcel(Parcel in) {
            return new InvestmentSummarylist(in);
        }

        @Override
        public InvestmentSummarylist[] newArray(int size) {
            // Parcel calls this when it unpacks arrays; every element starts as null until it is
            // filled.
            return new InvestmentSummarylist[size];
        }
    };

    public String getSchemeName() {
        return schemeName;
    }

    public String getFolioNo() {
        return folioNo;
    }

    public String getRTASchemeCode() {
        return rTASchemeCode;
    }

    public String getaMCCode() {
        return aMCCode;
    }

    public String getSchemeCategoryType() {
        return schemeCategoryType;
    }

    public String getArrowDirection() {
        return arrowDirection;
    }

    public String getsWPFlag() {
        return sWPFlag;
    }

    public Double getFreeUnits() {
        return freeUnits;
    }

    public Double getFreeUnitsValue() {
        return freeUnitsValue;
    }

    public Double getNAV() {
        return nAV;
    }

    public Double getUnits() {
        return units;
    }

    public Double getCurrentTotalValue() {
        return currentTotalValue;
    }

    public Double getTotalInvestment() {
        return totalInvestment;
    }

    public Double getChangePercentage() {
        return changePercentage;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The strings are written first, in the order the Parcel constructor reads them.
        dest.writeString(schemeName);
        dest.writeString(folioNo);
        dest.writeString(rTASchemeCode);
        dest.writeString(aMCCode);
        dest.writeString(schemeCategoryType);
        dest.writeString(arrowDirection);
        dest.writeString(sWPFlag);
        // writeValue writes a type tag before each value, so a null number is written as null and
        // read back as null rather than failing.
        dest.writeValue(freeUnits);
        dest.writeValue(freeUnitsValue);
        dest.writeValue(nAV);
        dest.writeValue(units);
        dest.writeValue(currentTotalValue);
        dest.writeValue(totalInvestment);
        dest.writeValue(changePercentage);
    }
}
