package com.ralvodex.production.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A scheme's frequencies and dates as the order screens work them out from its SIP details.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class SipParsedSchemeData {
    private Map<String, ArrayList<Map<String, ArrayList<String>>>> schemeDetailsMap = new HashMap<>();
    private ArrayList<Map<String, ArrayList<String>>> schemeFrequencyByType = new ArrayList<>();
    private Map<String, List<SipSchemeDetails>> schemeDetailsObjectMap = new HashMap<>();

    public void setSchemeDetailsMap(Map<String, ArrayList<Map<String, ArrayList<String>>>> schemeDetailsMap) {
        this.schemeDetailsMap = schemeDetailsMap;
    }

    public void setSchemeFrequencyByType(ArrayList<Map<String, ArrayList<String>>> schemeFrequencyByType) {
        this.schemeFrequencyByType = schemeFrequencyByType;
    }

    /** Each frequency with its dates (raw: callers read it as lists of lists). */
    public List getSchemeFrequencyByType() {
        return schemeFrequencyByType;
    }

    public void setSchemeDetailsObjectMap(Map<String, List<SipSchemeDetails>> schemeDetailsObjectMap) {
        this.schemeDetailsObjectMap = schemeDetailsObjectMap;
    }
}
