package com.ralvodex.production.model.buyMoreInvestment;

import com.ralvodex.production.model.Response;

/**
 * Reply of getBuyMoreSchemeDetailsForSTP_V1 as the STP form reads it: the status and the client's
 * folio in the target scheme's AMC (empty when there is none). The schemes themselves are read
 * back from the database after saveStpData.
 */
public class BuyMoreInvestmentResponse {
    private Response response;
    private String FolioNo;

    public Response getResponse() {
        return response;
    }

    public String getFolioNo() {
        return FolioNo;
    }
}
