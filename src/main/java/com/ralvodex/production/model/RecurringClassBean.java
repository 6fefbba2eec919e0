/*
 * Collects the fields of one SWP order through setters, and Gson serializes it into the request
 * body. A getter exists only for a few values that code reads back before sending. Being
 * Serializable lets the whole bean travel in an Intent or Bundle. Amounts, units and dates are
 * plain strings, so their format is whatever the setting code supplies and reaches the server
 * unchanged. Only the withdrawal count is numeric.
 */
package com.ralvodex.production.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A systematic withdrawal (SWP) order as the sell screen fills it.
 */
public class RecurringClassBean implements Serializable {
    /**
     * A String field that is never set stays null and, under Gson's default settings, is left out
     * of the JSON instead of being sent as null.
     */
    @Expose
    @SerializedName("TumsId")
    private String tumsId;
    @Expose
    @SerializedName("BseSchemeCode")
    private String bseSchemeCode;
    @Expose
    @SerializedName("ClientCode")
    private String clientCode;
    @Expose
    @SerializedName("EUINDecleration")
    private String eUINDecleration;
    @Expose
    @SerializedName("EUINNumber")
    private String eUINNumber;
    /**
     * Held as text rather than as a boolean, so the exact string set here is what gets sent.
     */
    @Expose
    @SerializedName("FirstOrderToday")
    private String firstOrderToday;
    @Expose
    @SerializedName("FolioNumber")
    private String folioNumber;
    @Expose
    @SerializedName("FrequencyType")
    private String frequencyType;
    /**
     * Units and amount are separate fields, and both are text. Whichever one is left unset stays
     * null and is dropped from the JSON under default Gson settings.
     */
    @Expose
    @SerializedName("InstallmentUnits")
    private String installmentUnits;
    @Expose
    @SerializedName("InstallmentAmount")
    private String installmentAmount;
    @Expose
    @SerializedName("InternalRefNumber")
    private String internalRefNumber;
    @Expose
    @SerializedName("TransactionMode")
    private String transactionMode;
    @Expose
    @SerializedName("Remarks")
    private String remarks;
    /**
     * The class does not check the date format; the string is sent exactly as it was set.
     */
    @Expose
    @SerializedName("StartDate")
    private String startDate;
    @Expose
    @SerializedName("SubBrokerArn")
    private String subBrokerArn;
    @Expose
    @SerializedName("SubBrokerCode")
    private String subBrokerCode;
    /**
     * Unlike the String fields, this primitive int is never null. Gson always writes it, sending 0
     * when setNumberOfWithdrawls was never called.
     */
    @Expose
    @SerializedName("NumberOfWithdrawls")
    private int numberOfWithdrawls;

    public void setTumsId(String tumsId) {
        this.tumsId = tumsId;
    }

    public void setBseSchemeCode(String bseSchemeCode) {
        this.bseSchemeCode = bseSchemeCode;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public void setEUINDecleration(String eUINDecleration) {
        this.eUINDecleration = eUINDecleration;
    }

    public void setEUINNumber(String eUINNumber) {
        this.eUINNumber = eUINNumber;
    }

    public void setFirstOrderToday(String firstOrderToday) {
        this.firstOrderToday = firstOrderToday;
    }

    public String getFirstOrderToday() {
        return firstOrderToday;
    }

    public void setFolioNumber(String folioNumber) {
        this.folioNumber = folioNumber;
    }

    public void setFrequencyType(String frequencyType) {
        this.frequencyType = frequencyType;
    }

    public String getFrequencyType() {
        return frequencyType;
    }

    public void setInstallmentUnits(String installmentUnits) {
        this.installmentUnits = installmentUnits;
    }

    public String getInstallmentUnits() {
        return installmentUnits;
    }

    public void setInstallmentAmount(String installmentAmount) {
        this.installmentAmount = installmentAmount;
    }

    public String getInstallmentAmount() {
        return installmentAmount;
    }

    public void setInternalRefNumber(String internalRefNumber) {
        this.internalRefNumber = internalRefNumber;
    }

    public void setTransactionMode(String transactionMode) {
        this.transactionMode = transactionMode;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setSubBrokerArn(String subBrokerArn) {
        this.subBrokerArn = subBrokerArn;
    }

    public void setSubBrokerCode(String subBrokerCode) {
        this.subBrokerCode = subBrokerCode;
    }

    /**
     * Stores any int without a range check, including 0 and negative values.
     */
    public void setNumberOfWithdrawls(int numberOfWithdrawls) {
        this.numberOfWithdrawls = numberOfWithdrawls;
    }

    public int getNumberOfWithdrawls() {
        return numberOfWithdrawls;
    }
}
