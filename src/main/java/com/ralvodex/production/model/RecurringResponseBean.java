/*
 * Wraps the status block of the SWP order reply. The alternate name lets Gson read the key spelled
 * either "response" or "Response" into the same field.
 */
package com.ralvodex.production.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The reply to a systematic withdrawal order.
 */
public class RecurringResponseBean {
    @Expose
    @SerializedName(value = "response", alternate = {"Response"})
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
