/*
 * Built by the caller through setters alone and turned by Gson into the StartWorkflow body under
 * each field's SerializedName key. No method here reads a field back.
 */
package com.ralvodex.production.model.ShriramFDModel;

import com.google.gson.annotations.SerializedName;
import com.ralvodex.production.model.Response;

import java.util.List;

/**
 * Body of StartWorkflow: which workflow to start, for which client, by whom.
 */
public class StartWorkFlowRequest {
    /**
     * Integer rather than int, so an id that is never set stays null instead of becoming 0.
     */
    @SerializedName("WorkFlowId")
    private Integer workFlowId;
    @SerializedName("ClientCode")
    private String clientCode;
    @SerializedName("CreatedBy")
    private String createdBy;
    @SerializedName("CreatedRole")
    private String createdRole;
    @SerializedName("ProductList")
    private List<String> productList;
    @SerializedName("Response")
    private Response response;

    public void setWorkFlowId(Integer workFlowId) {
        this.workFlowId = workFlowId;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedRole(String createdRole) {
        this.createdRole = createdRole;
    }

    /**
     * Stores the caller's own list, not a copy, so changes the caller makes before serialization
     * show up in the body.
     */
    public void setProductList(List<String> productList) {
        this.productList = productList;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
