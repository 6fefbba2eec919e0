package com.ralvodex.production.model;

import java.io.Serializable;

/**
 * A systematic withdrawal (SWP) order as the sell form hands it to SellInvestmentConfirmActivity.
 */
public class RecurringClassBean implements Serializable {
    private String TumsId;
    private String BseSchemeCode;
    private String ClientCode;
    private String EUINDecleration;
    private String EUINNumber;
    private String FirstOrderToday;
    private String FolioNumber;
    private String FrequencyType;
    private String InstallmentUnits;
    private String InstallmentAmount;
    private String InternalRefNumber;
    private String TransactionMode;
    private String Remarks;
    private String StartDate;
    private String SubBrokerArn;
    private String SubBrokerCode;
    private int NumberOfWithdrawls;

    public String getTumsId() {
        return TumsId;
    }

    public void setTumsId(String tumsId) {
        this.TumsId = tumsId;
    }

    public String getBseSchemeCode() {
        return BseSchemeCode;
    }

    public void setBseSchemeCode(String bseSchemeCode) {
        this.BseSchemeCode = bseSchemeCode;
    }

    public String getClientCode() {
        return ClientCode;
    }

    public void setClientCode(String clientCode) {
        this.ClientCode = clientCode;
    }

    public String getEUINDecleration() {
        return EUINDecleration;
    }

    public void setEUINDecleration(String eUINDecleration) {
        this.EUINDecleration = eUINDecleration;
    }

    public String getEUINNumber() {
        return EUINNumber;
    }

    public void setEUINNumber(String eUINNumber) {
        this.EUINNumber = eUINNumber;
    }

    public String getFirstOrderToday() {
        return FirstOrderToday;
    }

    public void setFirstOrderToday(String firstOrderToday) {
        this.FirstOrderToday = firstOrderToday;
    }

    public String getFolioNumber() {
        return FolioNumber;
    }

    public void setFolioNumber(String folioNumber) {
        this.FolioNumber = folioNumber;
    }

    public String getFrequencyType() {
        return FrequencyType;
    }

    public void setFrequencyType(String frequencyType) {
        this.FrequencyType = frequencyType;
    }

    public String getInstallmentUnits() {
        return InstallmentUnits;
    }

    public void setInstallmentUnits(String installmentUnits) {
        this.InstallmentUnits = installmentUnits;
    }

    public String getInstallmentAmount() {
        return InstallmentAmount;
    }

    public void setInstallmentAmount(String installmentAmount) {
        this.InstallmentAmount = installmentAmount;
    }

    public String getInternalRefNumber() {
        return InternalRefNumber;
    }

    public void setInternalRefNumber(String internalRefNumber) {
        this.InternalRefNumber = internalRefNumber;
    }

    public String getTransactionMode() {
        return TransactionMode;
    }

    public void setTransactionMode(String transactionMode) {
        this.TransactionMode = transactionMode;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        this.Remarks = remarks;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        this.StartDate = startDate;
    }

    public String getSubBrokerArn() {
        return SubBrokerArn;
    }

    public void setSubBrokerArn(String subBrokerArn) {
        this.SubBrokerArn = subBrokerArn;
    }

    public String getSubBrokerCode() {
        return SubBrokerCode;
    }

    public void setSubBrokerCode(String subBrokerCode) {
        this.SubBrokerCode = subBrokerCode;
    }

    public int getNumberOfWithdrawls() {
        return NumberOfWithdrawls;
    }

    public void setNumberOfWithdrawls(int value) {
        this.NumberOfWithdrawls = value;
    }
}
