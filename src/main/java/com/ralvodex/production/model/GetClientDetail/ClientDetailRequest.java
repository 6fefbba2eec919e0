/*
 * Request body for the client-detail call. The caller fills it through setters before it is
 * serialized, and each field goes out under its @SerializedName key.
 */
package com.ralvodex.production.model.GetClientDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvodex.production.model.UserRequest;

/**
 * The body of GetClientDetailV2_S.
 */
public class ClientDetailRequest {

    @Expose
    @SerializedName("SubBrokerCode")
    private String subBrokerCode;
    @Expose
    @SerializedName("ClientCode")
    private String clientCode;
    @Expose
    @SerializedName("AppOrWeb")
    private String appOrWeb;
    /**
     * A nested object serialized inside this body under "UserRequest".
     */
    @Expose
    @SerializedName("UserRequest")
    private UserRequest userRequest;

    public void setSubBrokerCode(String subBrokerCode) {
        this.subBrokerCode = subBrokerCode;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public void setAppOrWeb(String appOrWeb) {
        this.appOrWeb = appOrWeb;
    }

    public void setUserRequest(UserRequest userRequest) {
        this.userRequest = userRequest;
    }
}
