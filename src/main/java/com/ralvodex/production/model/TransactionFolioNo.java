package com.ralvodex.production.model;

import java.io.Serializable;

/**
 * A folio the client holds with an AMC, as kept in the local database.
 */
public class TransactionFolioNo implements Serializable {
    private String folioNo;

    public TransactionFolioNo() {
    }

    public TransactionFolioNo(String folioNo) {
        this.folioNo = folioNo;
    }

    public String getFolioNo() {
        return folioNo;
    }

    public void setFolioNo(String folioNo) {
        this.folioNo = folioNo;
    }

    @Override
    public String toString() {
        return folioNo;
    }
}
