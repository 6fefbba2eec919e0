/*
 * Read-only holder for one open service request, as Gson maps it from the query list reply. There
 * are no setters, so objects are filled only by deserialization. Every value is kept as the string
 * that was sent, including the created date, so any parsing or formatting happens in the caller.
 */
package com.ralvodex.production.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One open query (service request) raised for a client, as the query list reply carries it.
 * CreatedDate is "yyyy-MM-dd'T'HH:mm:ss"; Attachment is empty when nothing is attached.
 */
public class OpenQuery {
    @SerializedName("RequestId")
    @Expose
    private String requestId;
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    @SerializedName("ClientName")
    @Expose
    private String clientName;
    @SerializedName("ClientCode")
    @Expose
    private String clientCode;
    @SerializedName("CreatedBy")
    @Expose
    private String createdBy;
    @SerializedName("AssignedTo")
    @Expose
    private String assignedTo;
    @SerializedName("Query")
    @Expose
    private String query;
    @SerializedName("Attachment")
    @Expose
    private String attachment;

    public String getRequestId() {
        return requestId;
    }

    /**
     * Returned unparsed; callers must parse it with the pattern in the class comment before they
     * compare or reformat dates, because comparing the raw strings only works while every value
     * follows that pattern.
     */
    public String getCreatedDate() {
        return createdDate;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientCode() {
        return clientCode;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getAssignedTo() {
        return assignedTo;
    }

    public String getQuery() {
        return query;
    }

    /**
     * Because an empty string, and not only null, means no attachment, callers must test for both
     * before treating the value as an attachment.
     */
    public String getAttachment() {
        return attachment;
    }
}
