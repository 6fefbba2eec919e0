package com.ralvodex.production.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of DownloadForm_S: the forms found for the requested form id, year and month.
 */
public class FactSheet {

    @Expose
    @SerializedName("FormList")
    private List<FactSheetModel> formList;

    public List<FactSheetModel> getFormList() {
        return formList;
    }
}
