package com.ralvodex.production.model;

import java.util.List;

/**
 * A date entry of a SIP frequency: the day of month (SIPDATES) and the order dates with and
 * without a first order today.
 */
public class SIPFREQUENCY {
    private String SIPFREQUENCY;
    private String SIPDATES;
    private List<String> FirstOrderSIPDATES;
    private List<String> WithoutFirstOrderSIPDates;

    public String getSIPFREQUENCY() {
        return SIPFREQUENCY;
    }

    public void setSIPFREQUENCY(String SIPFREQUENCY) {
        this.SIPFREQUENCY = SIPFREQUENCY;
    }

    public String getSIPDATES() {
        return SIPDATES;
    }

    public void setSIPDATES(String SIPDATES) {
        this.SIPDATES = SIPDATES;
    }

    public List<String> getFirstOrderSIPDATES() {
        return FirstOrderSIPDATES;
    }

    public void setFirstOrderSIPDATES(List<String> firstOrderSIPDATES) {
        FirstOrderSIPDATES = firstOrderSIPDATES;
    }

    public List<String> getWithoutFirstOrderSIPDates() {
        return WithoutFirstOrderSIPDates;
    }

    public void setWithoutFirstOrderSIPDates(List<String> withoutFirstOrderSIPDates) {
        WithoutFirstOrderSIPDates = withoutFirstOrderSIPDates;
    }
}
