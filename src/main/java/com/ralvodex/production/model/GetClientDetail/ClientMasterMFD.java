/*
 * Gson model of one client master record. Each field is read from the upper-case JSON key in its
 * @SerializedName and exposed through a matching upper-case getter. It implements Serializable so
 * it can travel with ClientCreationBean in an Intent extra.
 */
package com.ralvodex.production.model.GetClientDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The client master record: code, the names of up to three applicants, PAN, holding ("SI" single,
 * "JO" joint), client type ("P" physical, else demat) and default depository ("CDSL" or "NSDL").
 */
public class ClientMasterMFD implements Serializable {
    @SerializedName("CLIENTCODE")
    @Expose
    private String cLIENTCODE;
    @SerializedName("CLIENTAPPNAME1")
    @Expose
    private String cLIENTAPPNAME1;
    /**
     * The second and third applicant names stay null when the reply omits them.
     */
    @SerializedName("CLIENTAPPNAME2")
    @Expose
    private String cLIENTAPPNAME2;
    @SerializedName("CLIENTAPPNAME3")
    @Expose
    private String cLIENTAPPNAME3;
    @SerializedName("CLIENTPAN")
    @Expose
    private String cLIENTPAN;
    @SerializedName("CLIENTHOLDING")
    @Expose
    private String cLIENTHOLDING;
    /**
     * The code is kept as the raw string; callers compare it themselves.
     */
    @SerializedName("CLIENTTYPE")
    @Expose
    private String cLIENTTYPE;
    @SerializedName("CLIENTDEFAULTDP")
    @Expose
    private String cLIENTDEFAULTDP;
    /**
     * This is the only key here not written in upper case, so its mapping has to match "UmsId"
     * exactly.
     */
    @SerializedName("UmsId")
    @Expose
    private String umsId;

    /**
     * The getters return the stored strings as they are, null included.
     */
    public String getCLIENTCODE() {
        return cLIENTCODE;
    }

    public String getCLIENTAPPNAME1() {
        return cLIENTAPPNAME1;
    }

    public String getCLIENTAPPNAME2() {
        return cLIENTAPPNAME2;
    }

    public String getCLIENTAPPNAME3() {
        return cLIENTAPPNAME3;
    }

    public String getCLIENTPAN() {
        return cLIENTPAN;
    }

    public String getCLIENTHOLDING() {
        return cLIENTHOLDING;
    }

    public String getCLIENTTYPE() {
        return cLIENTTYPE;
    }

    public String getCLIENTDEFAULTDP() {
        return cLIENTDEFAULTDP;
    }

    public String getUmsId() {
        return umsId;
    }
}
