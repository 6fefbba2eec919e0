package com.ralvodex.production.model.viewreportmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A sub-broker the logged-in partner may act for, as listed by GetSubBrokerClientList_Web.
 */
public class SubBrokerListWeb {

    @Expose
    @SerializedName("SubBroker_Code")
    private String subBroker_Code;
    @Expose
    @SerializedName("Name")
    private String name;

    public String getSubBroker_Code() {
        return subBroker_Code;
    }

    public String getName() {
        return name;
    }
}
