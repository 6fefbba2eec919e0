/*
 * Carries one quick-search scheme (code, name and ISIN) between Android components as a
 * Parcelable. writeToParcel writes the three strings in a fixed order, and the Parcel constructor
 * reads them back in that same order. A field added to one must be added at the same place in the
 * other, or values land in the wrong fields.
 */
package com.ralvodex.production.model.quickSearch;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A scheme found by the quick search; the STP form takes it as the scheme to transfer into.
 */
public class SchemeList implements Parcelable {
    private String SchemeCode;
    private String SchemeName;
    private String ISIN;

    public SchemeList() {
    }

    public SchemeList(String schemeCode, String schemeName, String isin) {
        SchemeCode = schemeCode;
        SchemeName = schemeName;
        ISIN = isin;
    }

    protected SchemeList(Parcel in) {
        SchemeCode = in.readString();
        SchemeName = in.readString();
        ISIN = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild objects from a Parcel; newArray
     * sizes arrays of them.
     */
    public static final Creator<SchemeList> CREATOR = new Creator<SchemeList>() {
        @Override
        public SchemeList createFromParcel(Parcel in) {
            return new SchemeList(in);
        }

        @Override
        public SchemeList[] newArray(int size) {
            return new SchemeList[size];
        }
    };

    public String getSchemeCode() {
        return SchemeCode;
    }

    public String getSchemeName() {
        return SchemeName;
    }

    public void setSchemeName(String schemeName) {
        SchemeName = schemeName;
    }

    public String getISIN() {
        return ISIN;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(SchemeCode);
        dest.writeString(SchemeName);
        dest.writeString(ISIN);
    }
}
