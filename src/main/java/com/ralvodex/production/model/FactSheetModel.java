package com.ralvodex.production.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One downloadable form: its URL and the month and year it covers (shown as the title).
 */
public class FactSheetModel {

    @Expose
    @SerializedName("Path")
    private String path;
    @Expose
    @SerializedName("FactsheetMonthYear")
    private String factsheetMonthYear;

    public String getPath() {
        return path;
    }

    public String getFactsheetMonthYear() {
        return factsheetMonthYear;
    }
}
