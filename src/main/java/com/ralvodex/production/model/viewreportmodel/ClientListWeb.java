/*
 * Gson fills the four fields from the JSON keys named in each SerializedName. Callers get getters
 * only for code and name, and setters for name, holding type and status, so the code cannot be
 * changed through them.
 */
package com.ralvodex.production.model.viewreportmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A client of the partner, as listed by GetSubBrokerClientList_Web.
 */
public class ClientListWeb {

    @Expose
    @SerializedName("Client_code")
    private String client_code;
    @Expose
    @SerializedName("Client_name")
    private String client_name;
    @Expose
    @SerializedName("HoldingType")
    private String holdingType;
    /**
     * Stays 0 when the reply omits the key.
     */
    @Expose
    @SerializedName("Status")
    private int status;

    public String getClient_code() {
        return client_code;
    }

    public String getClient_name() {
        return client_name;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }

    public void setHoldingType(String holdingType) {
        this.holdingType = holdingType;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
