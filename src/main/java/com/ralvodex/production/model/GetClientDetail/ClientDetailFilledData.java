/*
 * Gson model of the client-detail reply body, holding only its ClientDetails object.
 */
package com.ralvodex.production.model.GetClientDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * ObjectResponse of GetClientDetailV2_S.
 */
public class ClientDetailFilledData {

    @Expose
    @SerializedName("ClientDetails")
    private ClientDetails clientDetails;

    public ClientDetails getClientDetails() {
        return clientDetails;
    }
}
