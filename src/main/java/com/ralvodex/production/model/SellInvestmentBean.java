/*
 * Gathers one redemption order field by field through setters, and Gson serializes it into the
 * request body. Every value, including quantities, amounts and dates, is held as a string, so its
 * format is whatever the setting code supplies and it reaches the server unchanged. Being
 * Serializable lets the bean be passed whole between screens. A field that is never set stays null
 * and, by Gson's default, is left out of the JSON.
 */
package com.ralvodex.production.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A redemption order as the order screens fill it and the confirm screen sends it.
 */
public class SellInvestmentBean implements Serializable {
    @Expose
    @SerializedName("DPC")
    private String dPC;
    /**
     * Along with qty and aMOUNT, this is one of only three fields with a getter, so code holding
     * the bean can read back what was chosen before the order is sent.
     */
    @Expose
    @SerializedName("AllRedeem")
    private String allRedeem;
    @Expose
    @SerializedName("Qty")
    private String qty;
    @Expose
    @SerializedName("AMOUNT")
    private String aMOUNT;
    @Expose
    @SerializedName("BuySell")
    private String buySell;
    @Expose
    @SerializedName("BuySellType")
    private String buySellType;
    @Expose
    @SerializedName("ClientCode")
    private String clientCode;
    /**
     * Both dates are plain text, and the class does not check their format.
     */
    @Expose
    @SerializedName("CreatedDate")
    private String createdDate;
    @Expose
    @SerializedName("ModifiedDate")
    private String modifiedDate;
    @Expose
    @SerializedName("DPTxn")
    private String dPTxn;
    @Expose
    @SerializedName("EUIN")
    private String eUIN;
    @Expose
    @SerializedName("EUINFlag")
    private String eUINFlag;
    @Expose
    @SerializedName("FolioNo")
    private String folioNo;
    /**
     * Holds whatever address string the caller sets; the class does no lookup of its own.
     */
    @Expose
    @SerializedName("IPAdd")
    private String iPAdd;
    @Expose
    @SerializedName("KYCStatus")
    private String kYCStatus;
    /**
     * Kept as text and not compared here with qty or aMOUNT; any check of the minimum belongs to
     * the caller.
     */
    @Expose
    @SerializedName("MinRedeem")
    private String minRedeem;
    @Expose
    @SerializedName("OrderId")
    private String orderId;
    /**
     * The meaning of these three values comes from the server keys; they are passed through
     * unchanged.
     */
    @Expose
    @SerializedName("Param1SubBrokerARN")
    private String param1SubBrokerARN;
    @Expose
    @SerializedName("Param2ISIPMandateID")
    private String param2ISIPMandateID;
    @Expose
    @SerializedName("Param3")
    private String param3;
    @Expose
    @SerializedName("RefNo")
    private String refNo;
    @Expose
    @SerializedName("Remarks")
    private String remarks;
    @Expose
    @SerializedName("SchemeCd")
    private String schemeCd;
    @Expose
    @SerializedName("TumsId")
    private String tumsId;
    @Expose
    @SerializedName("SUBBRCODE")
    private String sUBBRCODE;
    @Expose
    @SerializedName("TransactionCode")
    private String transactionCode;


    /**
     * Every setter stores its value without validation. An empty string is sent as "", while a
     * field never set is omitted as null, so the two look different to the server.
     */
    public void setDPC(String dPC) {
        this.dPC = dPC;
    }

    public void setAllRedeem(String allRedeem) {
        this.allRedeem = allRedeem;
    }

    public String getAllRedeem() {
        return allRedeem;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getQty() {
        return qty;
    }

    public void setAMOUNT(String aMOUNT) {
        this.aMOUNT = aMOUNT;
    }

    public String getAMOUNT() {
        return aMOUNT;
    }

    public void setBuySell(String buySell) {
        this.buySell = buySell;
    }

    public void setBuySellType(String buySellType) {
        this.buySellType = buySellType;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setDPTxn(String dPTxn) {
        this.dPTxn = dPTxn;
    }

    public void setEUIN(String eUIN) {
        this.eUIN = eUIN;
    }

    public void setEUINFlag(String eUINFlag) {
        this.eUINFlag = eUINFlag;
    }

    public void setFolioNo(String folioNo) {
        this.folioNo = folioNo;
    }

    public void setIPAdd(String iPAdd) {
        this.iPAdd = iPAdd;
    }

    public void setKYCStatus(String kYCStatus) {
        this.kYCStatus = kYCStatus;
    }

    public void setMinRedeem(String minRedeem) {
        this.minRedeem = minRedeem;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setParam1SubBrokerARN(String param1SubBrokerARN) {
        this.param1SubBrokerARN = param1SubBrokerARN;
    }

    public void setParam2ISIPMandateID(String param2ISIPMandateID) {
        this.param2ISIPMandateID = param2ISIPMandateID;
    }

    public void setParam3(String param3) {
        this.param3 = param3;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSchemeCd(String schemeCd) {
        this.schemeCd = schemeCd;
    }

    public void setTumsId(String tumsId) {
        this.tumsId = tumsId;
    }

    public void setSUBBRCODE(String sUBBRCODE) {
        this.sUBBRCODE = sUBBRCODE;
    }

    public void setTransactionCode(String transactionCode) {
        this.transactionCode = transactionCode;
    }

}
