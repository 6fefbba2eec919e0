package com.ralvodex.production.model;

/**
 * The steps of a workflow. FDStepsActivity only holds (and clears) a reference of this type.
 */
public class GetWorkFlowStepsResponse {
}
