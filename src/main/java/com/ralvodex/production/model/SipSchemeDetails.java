package com.ralvodex.production.model;

/**
 * The limits of one SIP frequency of a scheme, all as text as the server sends them.
 */
public class SipSchemeDetails {
    private String SIPFREQUENCY;
    private String SchemeCode;
    private String SIPMINIMUMINSTALLMENTNUMBERS;
    private String SIPMAXIMUMINSTALLMENTNUMBERS;
    private String SIPMINIMUMINSTALLMENTAMOUNT;
    private String SIPMAXIMUMINSTALLMENTAMOUNT;

    public String getSIPFREQUENCY() {
        return SIPFREQUENCY;
    }

    public void setSIPFREQUENCY(String SIPFREQUENCY) {
        this.SIPFREQUENCY = SIPFREQUENCY;
    }

    public String getSchemeCode() {
        return SchemeCode;
    }

    public void setSchemeCode(String schemeCode) {
        SchemeCode = schemeCode;
    }

    public String getSIPMINIMUMINSTALLMENTNUMBERS() {
        return SIPMINIMUMINSTALLMENTNUMBERS;
    }

    public void setSIPMINIMUMINSTALLMENTNUMBERS(String SIPMINIMUMINSTALLMENTNUMBERS) {
        this.SIPMINIMUMINSTALLMENTNUMBERS = SIPMINIMUMINSTALLMENTNUMBERS;
    }

    public String getSIPMAXIMUMINSTALLMENTNUMBERS() {
        return SIPMAXIMUMINSTALLMENTNUMBERS;
    }

    public void setSIPMAXIMUMINSTALLMENTNUMBERS(String SIPMAXIMUMINSTALLMENTNUMBERS) {
        this.SIPMAXIMUMINSTALLMENTNUMBERS = SIPMAXIMUMINSTALLMENTNUMBERS;
    }

    public String getSIPMINIMUMINSTALLMENTAMOUNT() {
        return SIPMINIMUMINSTALLMENTAMOUNT;
    }

    public void setSIPMINIMUMINSTALLMENTAMOUNT(String SIPMINIMUMINSTALLMENTAMOUNT) {
        this.SIPMINIMUMINSTALLMENTAMOUNT = SIPMINIMUMINSTALLMENTAMOUNT;
    }

    public String getSIPMAXIMUMINSTALLMENTAMOUNT() {
        return SIPMAXIMUMINSTALLMENTAMOUNT;
    }

    public void setSIPMAXIMUMINSTALLMENTAMOUNT(String SIPMAXIMUMINSTALLMENTAMOUNT) {
        this.SIPMAXIMUMINSTALLMENTAMOUNT = SIPMAXIMUMINSTALLMENTAMOUNT;
    }
}
