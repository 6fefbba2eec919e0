package com.ralvodex.production.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of GetPartnerProfileSetting. Message "First Time" means the partner has no setting yet; otherwise
 * ObjectResponse is a JSON string holding the settings (TwoFactor).
 */
public class SettingData {

    @Expose
    @SerializedName("response")
    private Response response;
    @Expose
    @SerializedName("Message")
    private String message;
    @Expose
    @SerializedName("ObjectResponse")
    private String objectResponse;

    public Response getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public String getObjectResponse() {
        return objectResponse;
    }
}
