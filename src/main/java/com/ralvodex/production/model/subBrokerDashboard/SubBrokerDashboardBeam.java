package com.ralvodex.production.model.subBrokerDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvodex.production.model.EAgreement;
import com.ralvodex.production.model.Response;

/**
 * Reply of getSubBrokerDashBoard_S2: the status block, the partner's figures, the e-agreement still to be signed (if
 * any) and the message asking for a nominee (if none is on record).
 */
public class SubBrokerDashboardBeam {

    @Expose
    @SerializedName("response")
    private Response response;
    @Expose
    @SerializedName("ObjectResponse")
    private DashboardFigures objectResponse;
    @Expose
    @SerializedName("EagreementDetails")
    private EAgreement eagreementDetails;
    @Expose
    @SerializedName("NomineeMessage")
    private String nomineeMessage;

    public Response getResponse() {
        return response;
    }

    public DashboardFigures getObjectResponse() {
        return objectResponse;
    }

    public EAgreement getEagreementDetails() {
        return eagreementDetails;
    }

    public String getNomineeMessage() {
        return nomineeMessage;
    }
}
