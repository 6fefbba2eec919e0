package com.ralvodex.production.model.ShriramFDModel;

import com.google.gson.annotations.SerializedName;
import com.ralvodex.production.model.Response;

import java.util.List;

/**
 * Reply of StartWorkflow: the workflow (scheme name, rating, logo), its steps, the step-one form
 * and the instance the later GetNextForm calls carry on.
 */
public class StartWorkFlowResponse {
    @SerializedName("workflow")
    private Workflow workflow;
    @SerializedName("FormProgressDetails")
    private List<Object> formProgressDetails;
    @SerializedName("Form")
    private Form form;
    @SerializedName("WorkflowId")
    private Integer workflowId;
    @SerializedName("WorkflowInstanceModel")
    private WorkflowInstanceModel workflowInstanceModel;
    @SerializedName("Response")
    private Response response;

    public Workflow getWorkflow() {
        return workflow;
    }

    public List<Object> getFormProgressDetails() {
        return formProgressDetails;
    }

    public Form getForm() {
        return form;
    }

    public Integer getWorkflowId() {
        return workflowId;
    }

    public WorkflowInstanceModel getWorkflowInstanceModel() {
        return workflowInstanceModel;
    }

    public Response getResponse() {
        return response;
    }

    /**
     * The product behind the workflow: Name is the scheme name, Description its rating, ImageLink
     * its logo.
     */
    public static class Workflow {
        @SerializedName("Name")
        private String name;
        @SerializedName("Description")
        private String description;
        @SerializedName("ImageLink")
        private String imageLink;

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getImageLink() {
            return imageLink;
        }
    }
}
