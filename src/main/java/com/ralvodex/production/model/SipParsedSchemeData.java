package com.ralvodex.production.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A scheme's SIP data worked out on the screen: the frequency-to-dates maps (per scheme code and
 * for this scheme) and the frequency limits per scheme code.
 */
public class SipParsedSchemeData {
    private Map<String, ArrayList<Map<String, ArrayList<String>>>> schemeDetailsMap;
    private ArrayList<Map<String, ArrayList<String>>> schemeFrequencyByType;
    private Map<String, List<SipSchemeDetails>> schemeDetailsObjectMap;

    public Map<String, ArrayList<Map<String, ArrayList<String>>>> getSchemeDetailsMap() {
        return schemeDetailsMap;
    }

    public void setSchemeDetailsMap(Map<String, ArrayList<Map<String, ArrayList<String>>>> schemeDetailsMap) {
        this.schemeDetailsMap = schemeDetailsMap;
    }

    /** One single-key map per frequency, in list order; read as lists of dates. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<Map<String, List<String>>> getSchemeFrequencyByType() {
        return (List) schemeFrequencyByType;
    }

    public void setSchemeFrequencyByType(ArrayList<Map<String, ArrayList<String>>> schemeFrequencyByType) {
        this.schemeFrequencyByType = schemeFrequencyByType;
    }

    public Map<String, List<SipSchemeDetails>> getSchemeDetailsObjectMap() {
        return schemeDetailsObjectMap;
    }

    public void setSchemeDetailsObjectMap(Map<String, List<SipSchemeDetails>> schemeDetailsObjectMap) {
        this.schemeDetailsObjectMap = schemeDetailsObjectMap;
    }
}
