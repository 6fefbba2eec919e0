/*
 * Declares three callbacks, each receiving the client code, folio number and registration number
 * of one registered plan; what each one does is left to the implementer.
 */
package com.ralvodex.production.interfaces;

import android.content.Context;

import com.ralvodex.production.model.InvestmentSummaryV4.InvestmentSummarylist;

public interface ActiveSIPCancelListner {
    /**
     * Unlike the other two, this callback also gets a Context, the whole summary row, an ispause
     * flag, a minimum and a reason.
     */
    void callCancelPauseSip(Context activity, String strClientCode, String strFolioNo, String SIPRegistrationNo, String SchemeCode, InvestmentSummarylist data, boolean ispause, int minimum, String reason);

    void callCancelSTP(String strClientCode, String strFolioNo, String STPRegistrationNo, String FromSchemeCode, String ToSchemeCode);

    void callCancelSWP(String strClientCode, String strFolioNo, String SWPRegistrationNo, String SchemeCode, String FrequencyType);
}
