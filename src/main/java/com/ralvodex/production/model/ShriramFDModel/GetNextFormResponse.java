/*
 * Gson maps the reply of one workflow step into this read-only object. There is no @Expose here,
 * so every field is mapped under any Gson setting. Fields absent from a given reply stay null, so
 * callers test form and redirectURL for null to tell the two cases apart. The deposit figures
 * arrive as strings and need parsing before any arithmetic.
 */
package com.ralvodex.production.model.ShriramFDModel;

import com.google.gson.annotations.SerializedName;
import com.ralvodex.production.model.Response;

/**
 * Reply of GetNextForm: the next step's form, or, once the last data step is in, the deposit
 * summary and the RedirectURL of the payment page.
 */
public class GetNextFormResponse {
    /**
     * Boxed Integer, so a reply without WorkflowId leaves null; unboxing it without a check throws
     * a NullPointerException.
     */
    @SerializedName("WorkflowId")
    private Integer workflowId;
    @SerializedName("WorkflowInstanceModel")
    private WorkflowInstanceModel workflowInstanceModel;
    @SerializedName("Form")
    private Form form;
    @SerializedName("RedirectURL")
    private String redirectURL;
    /**
     * Kept as the text the server sent, for example an amount with its own formatting, so parse it
     * before calculating.
     */
    @SerializedName("InvestedAmount")
    private String investedAmount;
    @SerializedName("Tenure")
    private String tenure;
    @SerializedName("InterestPayout")
    private String interestPayout;
    @SerializedName("RateofInterest")
    private String rateofInterest;
    /**
     * The key here is "Response" with a capital R and no alternate, unlike Response-wrapping
     * classes that accept both spellings.
     */
    @SerializedName("Response")
    private Response response;

    public Integer getWorkflowId() {
        return workflowId;
    }

    public WorkflowInstanceModel getWorkflowInstanceModel() {
        return workflowInstanceModel;
    }

    public Form getForm() {
        return form;
    }

    public String getRedirectURL() {
        return redirectURL;
    }

    public String getInvestedAmount() {
        return investedAmount;
    }

    public String getTenure() {
        return tenure;
    }

    public String getInterestPayout() {
        return interestPayout;
    }

    public String getRateofInterest() {
        return rateofInterest;
    }

    public Response getResponse() {
        return response;
    }
}
