/*
 * Read by Gson and Serializable, so the pair can travel whole inside a Bundle or Intent extra.
 */
package com.ralvodex.production.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One frequency of a scheme: its limits and its dates.
 */
public class SipSchemeDetailsList implements Serializable {
    /**
     * Starts as an empty list, so an object built from JSON that lacks this key returns an empty
     * list from the getter, not null.
     */
    @Expose
    @SerializedName("SIPFREQUENCY")
    private List<SIPFREQUENCY> sIPFREQUENCY = new ArrayList<>();
    @Expose
    @SerializedName("SipSchemeDetails")
    private SipSchemeDetails sipSchemeDetails;

    public List<SIPFREQUENCY> getSIPFREQUENCY() {
        return sIPFREQUENCY;
    }

    public SipSchemeDetails getSipSchemeDetails() {
        return sipSchemeDetails;
    }
}
