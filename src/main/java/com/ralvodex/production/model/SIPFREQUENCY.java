package com.ralvodex.production.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A SIP frequency of a scheme with its allowed dates: with a first order today, without one, and as one text.
 */
public class SIPFREQUENCY implements Serializable {
    @Expose
    @SerializedName("SIPFREQUENCY")
    private String sIPFREQUENCY;
    @Expose
    @SerializedName("FirstOrderSIPDATES")
    private List<String> firstOrderSIPDATES = new ArrayList<>();
    @Expose
    @SerializedName("WithoutFirstOrderSIPDates")
    private List<String> withoutFirstOrderSIPDates = new ArrayList<>();
    @Expose
    @SerializedName("SIPDATES")
    private String sIPDATES;

    public String getSIPFREQUENCY() {
        return sIPFREQUENCY;
    }

    public List<String> getFirstOrderSIPDATES() {
        return firstOrderSIPDATES;
    }

    public List<String> getWithoutFirstOrderSIPDates() {
        return withoutFirstOrderSIPDates;
    }

    public String getSIPDATES() {
        return sIPDATES;
    }
}
