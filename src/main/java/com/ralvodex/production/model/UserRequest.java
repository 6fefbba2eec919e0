/*
 * Filled through setters and nested by Gson inside request bodies such as
 * SubBrokerDashboardRequest. There are no getters, so only the serializer reads it.
 */
package com.ralvodex.production.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Who sends a request: user id, role, channel and device.
 */
public class UserRequest {
    @Expose
    @SerializedName("Uid")
    private String uid;
    @Expose
    @SerializedName("IPAddress")
    private String iPAddress;
    /**
     * A primitive int, so a role id that is never set is sent as 0.
     */
    @Expose
    @SerializedName("LoggedInRoleId")
    private int loggedInRoleId;
    @Expose
    @SerializedName("AppOrWeb")
    private String appOrWeb;
    @Expose
    @SerializedName("Source")
    private String source;
    /**
     * Written as a nested JSON object under DeviceInfo, and left null when never set.
     */
    @Expose
    @SerializedName("DeviceInfo")
    private DeviceInfo deviceInfo;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setIPAddress(String iPAddress) {
        this.iPAddress = iPAddress;
    }

    public void setLoggedInRoleId(int loggedInRoleId) {
        this.loggedInRoleId = loggedInRoleId;
    }

    public void setAppOrWeb(String appOrWeb) {
        this.appOrWeb = appOrWeb;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
