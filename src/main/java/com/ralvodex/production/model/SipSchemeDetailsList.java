package com.ralvodex.production.model;

import java.util.List;

/**
 * One SIP frequency of a scheme: its limits (SipSchemeDetails) and its date entries (SIPFREQUENCY).
 */
public class SipSchemeDetailsList {
    private List<SIPFREQUENCY> SIPFREQUENCY;
    private SipSchemeDetails SipSchemeDetails;

    public List<SIPFREQUENCY> getSIPFREQUENCY() {
        return SIPFREQUENCY;
    }

    public void setSIPFREQUENCY(List<SIPFREQUENCY> SIPFREQUENCY) {
        this.SIPFREQUENCY = SIPFREQUENCY;
    }

    public SipSchemeDetails getSipSchemeDetails() {
        return SipSchemeDetails;
    }

    public void setSipSchemeDetails(SipSchemeDetails sipSchemeDetails) {
        SipSchemeDetails = sipSchemeDetails;
    }
}
