package com.ralvodex.production.model;

import java.io.Serializable;

/**
 * A one-time redemption order as the sell form hands it to SellInvestmentConfirmActivity.
 */
public class SellInvestmentBean implements Serializable {
    private String DPC;
    private String AllRedeem;
    private String Qty;
    private String AMOUNT;
    private String BuySell;
    private String BuySellType;
    private String ClientCode;
    private String CreatedDate;
    private String ModifiedDate;
    private String DPTxn;
    private String EUIN;
    private String EUINFlag;
    private String FolioNo;
    private String IPAdd;
    private String KYCStatus;
    private String MinRedeem;
    private String OrderId;
    private String Param1SubBrokerARN;
    private String Param2ISIPMandateID;
    private String Param3;
    private String RefNo;
    private String Remarks;
    private String SchemeCd;
    private String TumsId;
    private String SUBBRCODE;
    private String TransactionCode;

    public String getDPC() {
        return DPC;
    }

    public void setDPC(String dPC) {
        this.DPC = dPC;
    }

    public String getAllRedeem() {
        return AllRedeem;
    }

    public void setAllRedeem(String allRedeem) {
        this.AllRedeem = allRedeem;
    }

    public String getQty() {
        return Qty;
    }

    public void setQty(String qty) {
        this.Qty = qty;
    }

    public String getAMOUNT() {
        return AMOUNT;
    }

    public void setAMOUNT(String aMOUNT) {
        this.AMOUNT = aMOUNT;
    }

    public String getBuySell() {
        return BuySell;
    }

    public void setBuySell(String buySell) {
        this.BuySell = buySell;
    }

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

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        this.CreatedDate = createdDate;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.ModifiedDate = modifiedDate;
    }

    public String getDPTxn() {
        return DPTxn;
    }

    public void setDPTxn(String dPTxn) {
        this.DPTxn = dPTxn;
    }

    public String getEUIN() {
        return EUIN;
    }

    public void setEUIN(String eUIN) {
        this.EUIN = eUIN;
    }

    public String getEUINFlag() {
        return EUINFlag;
    }

    public void setEUINFlag(String eUINFlag) {
        this.EUINFlag = eUINFlag;
    }

    public String getFolioNo() {
        return FolioNo;
    }

    public void setFolioNo(String folioNo) {
        this.FolioNo = folioNo;
    }

    public String getIPAdd() {
        return IPAdd;
    }

    public void setIPAdd(String iPAdd) {
        this.IPAdd = iPAdd;
    }

    public String getKYCStatus() {
        return KYCStatus;
    }

    public void setKYCStatus(String kYCStatus) {
        this.KYCStatus = kYCStatus;
    }

    public String getMinRedeem() {
        return MinRedeem;
    }

    public void setMinRedeem(String minRedeem) {
        this.MinRedeem = minRedeem;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        this.OrderId = orderId;
    }

    public String getParam1SubBrokerARN() {
        return Param1SubBrokerARN;
    }

    public void setParam1SubBrokerARN(String param1SubBrokerARN) {
        this.Param1SubBrokerARN = param1SubBrokerARN;
    }

    public String getParam2ISIPMandateID() {
        return Param2ISIPMandateID;
    }

    public void setParam2ISIPMandateID(String param2ISIPMandateID) {
        this.Param2ISIPMandateID = param2ISIPMandateID;
    }

    public String getParam3() {
        return Param3;
    }

    public void setParam3(String param3) {
        this.Param3 = param3;
    }

    public String getRefNo() {
        return RefNo;
    }

    public void setRefNo(String refNo) {
        this.RefNo = refNo;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        this.Remarks = remarks;
    }

    public String getSchemeCd() {
        return SchemeCd;
    }

    public void setSchemeCd(String schemeCd) {
        this.SchemeCd = schemeCd;
    }

    public String getTumsId() {
        return TumsId;
    }

    public void setTumsId(String tumsId) {
        this.TumsId = tumsId;
    }

    public String getSUBBRCODE() {
        return SUBBRCODE;
    }

    public void setSUBBRCODE(String sUBBRCODE) {
        this.SUBBRCODE = sUBBRCODE;
    }

    public String getTransactionCode() {
        return TransactionCode;
    }

    public void setTransactionCode(String transactionCode) {
        this.TransactionCode = transactionCode;
    }
}
