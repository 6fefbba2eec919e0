package com.ralvodex.production.model;

import java.io.Serializable;

/**
 * An STP order as the STP form hands it to ABCConfirmInvestment.
 */
public class TransferToRequestBean implements Serializable {
    private String BuySellType;
    private String ClientCode;
    private String EUINDecleration;
    private String EUINNumber;
    private String FirstOrderToday;
    private String FolioNumber;
    private String FrequencyType;
    private String FromBseSchemeCode;
    private String ToBseSchemeCode;
    private String InstallmentAmount;
    private String InternalRefNumber;
    private String Remarks;
    private String SettelmentDate;
    private String StartDate;
    private String SubBrokerArn;
    private String SubBrokerCode;
    private String TumsId;
    private String TransactionMode;
    private int NoOfTransfers;

    public String getBuySellType() {
        return BuySellType;
    }

    public void setBuySellType(String buySellType) {
        this.BuySellType = buySellType;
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

    public String getFromBseSchemeCode() {
        return FromBseSchemeCode;
    }

    public void setFromBseSchemeCode(String fromBseSchemeCode) {
        this.FromBseSchemeCode = fromBseSchemeCode;
    }

    public String getToBseSchemeCode() {
        return ToBseSchemeCode;
    }

    public void setToBseSchemeCode(String toBseSchemeCode) {
        this.ToBseSchemeCode = toBseSchemeCode;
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

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        this.Remarks = remarks;
    }

    public String getSettelmentDate() {
        return SettelmentDate;
    }

    public void setSettelmentDate(String settelmentDate) {
        this.SettelmentDate = settelmentDate;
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

    public String getTumsId() {
        return TumsId;
    }

    public void setTumsId(String tumsId) {
        this.TumsId = tumsId;
    }

    public String getTransactionMode() {
        return TransactionMode;
    }

    public void setTransactionMode(String transactionMode) {
        this.TransactionMode = transactionMode;
    }

    public int getNoOfTransfers() {
        return NoOfTransfers;
    }

    public void setNoOfTransfers(int value) {
        this.NoOfTransfers = value;
    }
}
