package com.ralvodex.production.model.GetClientDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The client's profile as the client-detail reply carries it; handed between screens as an
 * Intent extra.
 */
public class ClientCreationBean implements Serializable {
    @SerializedName("ClientMasterMFD")
    @Expose
    private ClientMasterMFD clientMasterMFD;

    public ClientMasterMFD getClientMasterMFD() {
        return clientMasterMFD;
    }
}
