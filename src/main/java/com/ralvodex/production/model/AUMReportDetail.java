/*
 * Gson model of the assets-under-management reply; each field is mapped from the JSON key named in
 * its @SerializedName. The status is read from lowercase "response", and the report rows from
 * "ObjectResponse".
 */
package com.ralvodex.production.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of AUMReportDetail: the partner's assets under management, one row per AMC or per scheme (ReportType).
 */
public class AUMReportDetail {

    @Expose
    @SerializedName("response")
    private Response response;
    @Expose
    @SerializedName("TotalAUM")
    private double totalAUM;
    @Expose
    @SerializedName("ObjectResponse")
    private List<Row> rows;

    public Response getResponse() {
        return response;
    }

    public double getTotalAUM() {
        return totalAUM;
    }

    public List<Row> getRows() {
        return rows;
    }

    /**
     * One report row: a code, a display name and its asset value.
     */
    public static class Row {
        @Expose
        @SerializedName("Code")
        private String code;
        @Expose
        @SerializedName("Name")
        private String name;
        @Expose
        @SerializedName("AUM")
        private double aum;

        public String getName() {
            return name;
        }

        public double getAum() {
            return aum;
        }
    }
}
