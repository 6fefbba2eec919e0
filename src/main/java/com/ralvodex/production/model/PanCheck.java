/*
 * A request body that is filled through setters and serialized by Gson for the PAN check call. It
 * has no getters, so its values leave the object only through serialization. Any field left unset
 * stays null, and by Gson's default settings it is omitted from the JSON.
 */
package com.ralvodex.production.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The body of PanCheck_S.
 */
public class PanCheck {

    @Expose
    @SerializedName("ClientCode")
    private String clientCode;
    @Expose
    @SerializedName("MobileNumber")
    private String mobileNumber;
    @Expose
    @SerializedName("PanNumber")
    private String panNumber;
    @Expose
    @SerializedName("SubBrokerCode")
    private String subBrokerCode;

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setPanNumber(String panNumber) {
        this.panNumber = panNumber;
    }

    public void setSubBrokerCode(String subBrokerCode) {
        this.subBrokerCode = subBrokerCode;
    }
}
