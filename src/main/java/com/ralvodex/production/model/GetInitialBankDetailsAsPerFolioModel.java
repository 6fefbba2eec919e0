package com.ralvodex.production.model;

/**
 * Reply of GetInitialBankDetailsAsPerFolio: the status and the folio's bank and contact details.
 */
public class GetInitialBankDetailsAsPerFolioModel {
    private Response response;
    private GetInitialBankDetailsAsPerFolioObjectResponse ObjectResponse;

    public Response getResponse() {
        return response;
    }

    public GetInitialBankDetailsAsPerFolioObjectResponse getObjectResponse() {
        return ObjectResponse;
    }
}
