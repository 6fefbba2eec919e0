package com.ralvodex.production.model;

/**
 * A folio the client already holds with an AMC, offered in the folio field's list.
 */
public class TransactionFolioNo {
    private String FolioNo;
    private String AMCCode;

    public TransactionFolioNo() {
    }

    public TransactionFolioNo(String folioNo, String amcCode) {
        FolioNo = folioNo;
        AMCCode = amcCode;
    }

    public String getFolioNo() {
        return FolioNo;
    }

    public String getAMCCode() {
        return AMCCode;
    }

    /** The folio number, which the folio field's list shows and filters on. */
    @Override
    public String toString() {
        return FolioNo;
    }
}
