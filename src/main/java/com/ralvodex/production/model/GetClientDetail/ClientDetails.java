/*
 * Gson model of the client's mobile, email and master record, each read from its @SerializedName
 * key.
 */
package com.ralvodex.production.model.GetClientDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The client's contact details and master record in the GetClientDetailV2_S reply.
 */
public class ClientDetails {

    @Expose
    @SerializedName("Mobile")
    private String mobile;
    @Expose
    @SerializedName("Email")
    private String email;
    /**
     * The same master-record type that ClientCreationBean holds.
     */
    @Expose
    @SerializedName("ClientMasterMFD")
    private ClientMasterMFD clientMasterMFD;

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public ClientMasterMFD getClientMasterMFD() {
        return clientMasterMFD;
    }
}
