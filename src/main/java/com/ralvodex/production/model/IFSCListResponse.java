package com.ralvodex.production.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of GetIFSC_Autofill: the IFSC codes that start with the typed prefix.
 */
public class IFSCListResponse {
    @SerializedName("Response")
    private Response response;
    @SerializedName("IFSCCodes")
    private List<String> iFSCCodes;

    public Response getResponse() {
        return response;
    }

    public List<String> getiFSCCodes() {
        return iFSCCodes;
    }
}
