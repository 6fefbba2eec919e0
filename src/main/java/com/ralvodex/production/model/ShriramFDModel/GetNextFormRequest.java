/*
 * Holds the data for a workflow step: the workflow id and instance, the current form, and
 * investment figures such as amount, tenure, payout and rate. It also carries session identifiers,
 * a nested transaction-validation request, and several selection and progress strings. Gson maps
 * each field to its JSON key, callers fill it through the no-argument constructor and setters, and
 * Android moves it between components through writeToParcel and the Parcel constructor. Those two
 * methods must walk the fields in the same fixed order, with a marker byte before the nullable
 * workflow id and three nested Parcelables read with their own class loaders.
 */
package com.ralvodex.production.model.ShriramFDModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetNextFormRequest implements Parcelable {



    /**
     * An Integer rather than an int, so it may be null. It is parcelled as a lone 0 byte, or as a
     * 1 byte followed by the value.
     */
    @SerializedName("WorkflowId")
    @Expose
    private Integer workflowId;
    /**
     * This, form and validateTransactionRequest may each be null; writeParcelable records either a
     * null marker or the class name plus contents.
     */
    @SerializedName("WorkflowInstanceModel")
    @Expose
    private WorkflowInstanceModel workflowInstanceModel;
    @SerializedName("Form")
    @Expose
    private Form form;
    @SerializedName("CustomMessage")
    @Expose
    private String customMessage;
    @SerializedName("offers")
    @Expose
    private String offers;
    @SerializedName("RedirectURL")
    @Expose
    private String redirectURL;
    /**
     * Amount, tenure, payout and rate are kept as strings exactly as given, so any arithmetic on
     * them needs parsing and null handling by the caller.
     */
    @SerializedName("InvestedAmount")
    @Expose
    private String investedAmount;
    @SerializedName("Tenure")
    @Expose
    private String tenure;
    @SerializedName("InterestPayout")
    @Expose
    private String interestPayout;
    @SerializedName("RateofInterest")
    @Expose
    private String rateofInterest;
    /**
     * The session fields are plain strings, passed into the JSON and the parcel as they are, with
     * no check or change made here.
     */
    @SerializedName("SessionUserId")
    @Expose
    private String sessionUserId;
    @SerializedName("SessionRoleId")
    @Expose
    private String sessionRoleId;
    @SerializedName("SessionTokenId")
    @Expose
    private String sessionTokenId;
    @SerializedName("SessionPartnerLogPath")
    @Expose
    private String sessionPartnerLogPath;
    @SerializedName("uid")
    @Expose
    private String uid;
    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("ValidateTransactionRequest")
    @Expose
    private ValidateTransactionRequest validateTransactionRequest;
    @SerializedName("ROIRates")
    @Expose
    private String rOIRates;
    @SerializedName("FormProgressDetails")
    @Expose
    private String FormProgressDetails;
    @SerializedName("SelectedClientId")
    @Expose
    private String SelectedClientId;

    @SerializedName("SelectedSBId")
    @Expose
    private String SelectedSBId;

    /**
     * The keys for this field, offers and uid are lowercase while most others are capitalised.
     * Gson matches keys case-sensitively, so each must match the JSON spelling exactly.
     */
    @SerializedName("workflow")
    @Expose
    private String workflow;
    @SerializedName("DevId")
    @Expose
    private String DevId;

    /**
     * Android uses this static CREATOR to rebuild instances and to allocate arrays of the given
     * size, filled with nulls.
     */
    public static final Creator<GetNextFormRequest> CREATOR = new Creator<GetNextFormRequest>() {
        @Override
        public GetNextFormRequest createFromParcel(Parcel source) {
            return new GetNextFormRequest(source);
        }

        @Override
        public GetNextFormRequest[] newArray(int size) {
            return new GetNextFormRequest[size];
        }
    };

    /**
     * Leaves every field null, and Gson can also use this constructor when deserialising.
     */
    public GetNextFormRequest() {

    }

    public String getCustomMessage() {
        return customMessage;
    }

    public String getDevId() {
        return DevId;
    }

    public Form getForm() {
        return form;
    }

    public String getFormProgressDetails() {
        return FormProgressDetails;
    }

    public String getInterestPayout() {
        return interestPayout;
    }

    public String getInvestedAmount() {
        return investedAmount;
    }

    public String getOffers() {
        return offers;
    }

    public String getRateofInterest() {
        return rateofInterest;
    }

    public String getRedirectURL() {
        return redirectURL;
    }

    public String getSelectedClientId() {
        return SelectedClientId;
    }

    public String getSelectedSBId() {
        return SelectedSBId;
    }

    public String getSessionPartnerLogPath() {
        return sessionPartnerLogPath;
    }

    public String getSessionRoleId() {
        return sessionRoleId;
    }

    public String getSessionTokenId() {
        return sessionTokenId;
    }

    public String getSessionUserId() {
        return sessionUserId;
    }

    public String getTenure() {
        return tenure;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public ValidateTransactionRequest getValidateTransactionRequest() {
        return validateTransactionRequest;
    }

    public String getWorkflow() {
        return workflow;
    }

    public Integer getWorkflowId() {
        return workflowId;
    }

    public WorkflowInstanceModel getWorkflowInstanceModel() {
        return workflowInstanceModel;
    }

    public String getrOIRates() {
        return rOIRates;
    }

    public void setCustomMessage(String customMessage) {
        this.customMessage = customMessage;
    }

    public void setDevId(String devId) {
        DevId = devId;
    }

    public void setForm(Form form) {
        this.form = form;
    }

    public void setFormProgressDetails(String formProgressDetails) {
        FormProgressDetails = formProgressDetails;
    }

    public void setInterestPayout(String interestPayout) {
        this.interestPayout = interestPayout;
    }

    public void setInvestedAmount(String investedAmount) {
        this.investedAmount = investedAmount;
    }

    public void setOffers(String offers) {
        this.offers = offers;
    }

    public void setRateofInterest(String rateofInterest) {
        this.rateofInterest = rateofInterest;
    }

    public void setRedirectURL(String redirectURL) {
        this.redirectURL = redirectURL;
    }

    public void setSelectedClientId(String selectedClientId) {
        SelectedClientId = selectedClientId;
    }

    public void setSelectedSBId(String selectedSBId) {
        SelectedSBId = selectedSBId;
    }

    public void setSessionPartnerLogPath(String sessionPartnerLogPath) {
        this.sessionPartnerLogPath = sessionPartnerLogPath;
    }

    public void setSessionRoleId(String sessionRoleId) {
        this.sessionRoleId = sessionRoleId;
    }

    public void setSessionTokenId(String sessionTokenId) {
        this.sessionTokenId = sessionTokenId;
    }

    public void setSessionUserId(String sessionUserId) {
        this.sessionUserId = sessionUserId;
    }

    public void setTenure(String tenure) {
        this.tenure = tenure;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setValidateTransactionRequest(ValidateTransactionRequest validateTransactionRequest) {
        this.validateTransactionRequest = validateTransactionRequest;
    }

    public void setWorkflow(String workflow) {
        this.workflow = workflow;
    }

    public void setWorkflowId(Integer workflowId) {
        this.workflowId = workflowId;
    }

    public void setWorkflowInstanceModel(WorkflowInstanceModel workflowInstanceModel) {
        this.workflowInstanceModel = workflowInstanceModel;
    }

    public void setrOIRates(String rOIRates) {
        this.rOIRates = rOIRates;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // workflowId goes first, as 0 for null or as 1 followed by the int; for id 12 the parcel
        // starts with byte 1 and then the int 12.
        if (workflowId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(workflowId);
        }
        // Nested Parcelables are written with the same flags passed in, and each matching read
        // below must resolve its class with a suitable loader.
        dest.writeParcelable(workflowInstanceModel, flags);
        dest.writeParcelable(form, flags);
        dest.writeString(customMessage);
        dest.writeString(offers);
        dest.writeString(redirectURL);
        dest.writeString(investedAmount);
        dest.writeString(tenure);
        dest.writeString(interestPayout);
        dest.writeString(rateofInterest);
        dest.writeString(sessionUserId);
        dest.writeString(sessionRoleId);
        dest.writeString(sessionTokenId);
        dest.writeString(sessionPartnerLogPath);
        dest.writeString(uid);
        dest.writeString(userName);
        // The validation request sits between userName and rOIRates in both the write and the
        // read. Moving it in only one method misaligns every later string.
        dest.writeParcelable(validateTransactionRequest, flags);
        dest.writeString(rOIRates);
        dest.writeString(FormProgressDetails);
        dest.writeString(SelectedClientId);
        dest.writeString(SelectedSBId);
        dest.writeString(workflow);
        // DevId is written last and must stay the last read in the Parcel constructor.
        dest.writeString(DevId);
    }

    /**
     * Called through CREATOR, it reads the fields in exactly the order writeToParcel wrote them,
     * starting with the marker byte for workflowId.
     */
    protected GetNextFormRequest(Parcel in) {
        if (in.readByte() == 0) {
            workflowId = null;
        } else {
            workflowId = in.readInt();
        }
        // Each nested read uses its own type's class loader so that the class named in the parcel
        // can be found. A null written earlier reads back as null.
        workflowInstanceModel = in.readParcelable(WorkflowInstanceModel.class.getClassLoader());
        form = in.readParcelable(Form.class.getClassLoader());
        customMessage = in.readString();
        offers = in.readString();
        redirectURL = in.readString();
        investedAmount = in.readString();
        tenure = in.readString();
        interestPayout = in.readString();
        rateofInterest = in.readString();
        sessionUserId = in.readString();
        sessionRoleId = in.readString();
        sessionTokenId = in.readString();
        sessionPartnerLogPath = in.readString();
        uid = in.readString();
        userName = in.readString();
        validateTransactionRequest = in.readParcelable(ValidateTransactionRequest.class.getClassLoader());
        rOIRates = in.readString();
        FormProgressDetails = in.readString();
        SelectedClientId = in.readString();
        SelectedSBId = in.readString();
        workflow = in.readString();
        DevId = in.readString();
    }
}
