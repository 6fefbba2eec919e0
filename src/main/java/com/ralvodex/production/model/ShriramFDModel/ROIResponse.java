package com.ralvodex.production.model.ShriramFDModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of GetRoiDetails: the scheme's rate tables (FDR by payout frequency, SDR for cumulative).
 */
public class ROIResponse {
    @SerializedName("FetchSchemeRatesResult")
    private List<FetchSchemeRatesResult> fetchSchemeRatesResult;

    public List<FetchSchemeRatesResult> getFetchSchemeRatesResult() {
        return fetchSchemeRatesResult;
    }
}
