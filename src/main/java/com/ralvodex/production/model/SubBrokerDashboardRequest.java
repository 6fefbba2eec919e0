/*
 * Filled through setters and written by Gson as the request body. The class reads none of its
 * fields back.
 */
package com.ralvodex.production.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of getSubBrokerDashBoard_S2.
 */
public class SubBrokerDashboardRequest {

    @Expose
    @SerializedName("SubBrokerCode")
    private String subBrokerCode;
    @Expose
    @SerializedName("AppOrWeb")
    private String appOrWeb;
    /**
     * Nested under the UserRequest key as a JSON object. AppOrWeb is sent both here and inside
     * that object, and each copy is set on its own.
     */
    @Expose
    @SerializedName("UserRequest")
    private UserRequest userRequest;

    public void setSubBrokerCode(String subBrokerCode) {
        this.subBrokerCode = subBrokerCode;
    }

    public void setAppOrWeb(String appOrWeb) {
        this.appOrWeb = appOrWeb;
    }

    public void setUserRequest(UserRequest userRequest) {
        this.userRequest = userRequest;
    }
}
