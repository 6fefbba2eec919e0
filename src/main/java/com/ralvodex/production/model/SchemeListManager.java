package com.ralvodex.production.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The schemes picked for the order being placed; the screen that opens an order form fills it.
 */
public class SchemeListManager {
    private static final List<Scheme> selectedSchemeList = new ArrayList<>();

    public static List<Scheme> getSelectedSchemeList() {
        return selectedSchemeList;
    }
}
