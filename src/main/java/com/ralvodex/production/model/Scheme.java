/*
 * Holds one scheme through the order flow. Gson fills the codes, NAV, limits and SIP detail list
 * from the server, and screens attach the folio list and order objects afterwards. getFrequencyMap
 * turns the SIP details into a map from frequency to minimum amount. Fields without @Expose are
 * still mapped by a default Gson instance but skipped by one that excludes unexposed fields. Three
 * order objects start non-null from construction, while the sell, recurring and reply beans start
 * null until they are set.
 */
package com.ralvodex.production.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A scheme taking part in an order: its codes, NAV and limits, its SIP details by frequency, the client's folios with
 * its AMC, and the order lines and replies of an order placed for it.
 */
public class Scheme {
    @Expose
    @SerializedName("SchemeCode")
    private String schemeCode;
    @Expose
    @SerializedName("AMCCode")
    private String aMCCode;
    @Expose
    @SerializedName("SchemeName")
    private String schemeName;
    /**
     * Primitive double, so a reply without NAVValue leaves 0.0. By contrast,
     * redemptionAmountMinimum is boxed so that its absence stays null.
     */
    @Expose
    @SerializedName("NAVValue")
    private double nAVValue;
    @Expose
    @SerializedName("AdditionalPurchaseAmountMultiple")
    private double additionalPurchaseAmountMultiple;
    @Expose
    @SerializedName("RedemptionAmountMinimum")
    private Double redemptionAmountMinimum;
    @Expose
    @SerializedName("MinSipAmount")
    private String minSipAmount;
    /**
     * Starts as an empty list, but Gson replaces it with null when the reply carries an explicit
     * null. That is why getFrequencyMap checks for null.
     */
    @Expose
    @SerializedName("SipSchemeDetailsList")
    private List<SipSchemeDetailsList> sipSchemeDetailsLists = new ArrayList<>();

    /**
     * Has no serialized name, so any Gson mapping of it uses the field name "transactionFolioNo".
     * Screens normally fill it through the setter.
     */
    private ArrayList<TransactionFolioNo> transactionFolioNo = new ArrayList<>();
    /**
     * These three are created eagerly, so code can fill them through their getters without
     * creating them first.
     */
    private XsipOneTimeOrderTransaction xsipOneTimeOrderTransaction = new XsipOneTimeOrderTransaction();
    private XsipTransaction xsipTransaction = new XsipTransaction();
    private SipParsedSchemeData sipParsedSchemeData = new SipParsedSchemeData();
    /**
     * Starts null and stays null until its setter is called, so readers must check it before use.
     */
    private SellInvestmentBean sellInvestmentBean;
    private RecurringClassBean recurringClassBean;
    private RecurringResponseBean recurringResponseBean;
    private XSipOneTimeTransactionResponse xSipOneTimeTransactionResponse;

    public String getSchemeCode() {
        return schemeCode;
    }

    public String getAMCCode() {
        return aMCCode;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public double getNAVValue() {
        return nAVValue;
    }

    public double getAdditionalPurchaseAmountMultiple() {
        return additionalPurchaseAmountMultiple;
    }

    /** Null when the scheme names no minimum. */
    public Double getRedemptionAmountMinimum() {
        return redemptionAmountMinimum;
    }

    public void setMinSipAmount(String minSipAmount) {
        this.minSipAmount = minSipAmount;
    }

    public List<SipSchemeDetailsList> getSipSchemeDetailsLists() {
        return sipSchemeDetailsLists;
    }

    /** Each SIP frequency with its minimum instalment amount. */
    public Map<String, String> getFrequencyMap() {
        // A LinkedHashMap keeps frequencies in the order of the detail list. A repeated frequency
        // overwrites the earlier amount but keeps its first position; for example, MONTHLY→500,
        // QUARTERLY→1500, MONTHLY→1000 becomes {MONTHLY=1000, QUARTERLY=1500}.
        Map<String, String> map = new LinkedHashMap<>();
        if (sipSchemeDetailsLists != null) {
            for (SipSchemeDetailsList detailsList : sipSchemeDetailsLists) {
                // Entries without SipSchemeDetails are skipped, so no null key or amount comes
                // from them.
                if (detailsList.getSipSchemeDetails() != null) {
                    map.put(detailsList.getSipSchemeDetails().getSIPFREQUENCY(), detailsList.getSipSchemeDetails().getSIPMINIMUMINSTALLMENTAMOUNT());
                }
            }
        }
        // A new map is built on every call, so changing it does not affect the scheme. A null or
        // empty detail list gives an empty map.
        return map;
    }

    public ArrayList<TransactionFolioNo> getTransactionFolioNo() {
        return transactionFolioNo;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show up
     * here.
     */
    public void setTransactionFolioNo(ArrayList<TransactionFolioNo> transactionFolioNo) {
        this.transactionFolioNo = transactionFolioNo;
    }

    public XsipOneTimeOrderTransaction getXsipOneTimeOrderTransaction() {
        return xsipOneTimeOrderTransaction;
    }

    public XsipTransaction getXsipTransaction() {
        return xsipTransaction;
    }

    public SipParsedSchemeData getSipParsedSchemeData() {
        return sipParsedSchemeData;
    }

    public SellInvestmentBean getSellInvestmentBean() {
        return sellInvestmentBean;
    }

    public void setSellInvestmentBean(SellInvestmentBean sellInvestmentBean) {
        this.sellInvestmentBean = sellInvestmentBean;
    }

    public RecurringClassBean getRecurringClassBean() {
        return recurringClassBean;
    }

    public void setRecurringClassBean(RecurringClassBean recurringClassBean) {
        this.recurringClassBean = recurringClassBean;
    }

    public RecurringResponseBean getRecurringResponseBean() {
        return recurringResponseBean;
    }

    public void setRecurringResponseBean(RecurringResponseBean recurringResponseBean) {
        this.recurringResponseBean = recurringResponseBean;
    }

    public XSipOneTimeTransactionResponse getxSipOneTimeTransactionResponse() {
        return xSipOneTimeTransactionResponse;
    }

    public void setxSipOneTimeTransactionResponse(XSipOneTimeTransactionResponse xSipOneTimeTransactionResponse) {
        this.xSipOneTimeTransactionResponse = xSipOneTimeTransactionResponse;
    }
}
