/*
 * Holds only the scheme code, which Gson reads and writes under SchemeCd. It is Serializable, so
 * it can be passed whole between components.
 */
package com.ralvodex.production.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A one-time purchase order line of a scheme.
 */
public class XsipOneTimeOrderTransaction implements Serializable {
    @Expose
    @SerializedName("SchemeCd")
    private String schemeCd;

    public String getSchemeCd() {
        return schemeCd;
    }

    public void setSchemeCd(String schemeCd) {
        this.schemeCd = schemeCd;
    }
}
