/*
 * Holds the workflow instance as Gson reads it from each reply, with loan figures, fees and rate
 * details kept as strings, and passes it between Android components as a Parcelable. The instance
 * id has no setter, so only Gson or the Parcel constructor ever sets it, while setters can
 * overwrite the other fields on the same object. writeToParcel and the Parcel constructor handle
 * the twelve fields in one fixed order.
 */
package com.ralvodex.production.model.ShriramFDModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The running workflow instance. The server hands it out with the workflow and each form, and
 * every GetNextForm request sends it back, so WorkflowInstanceId goes round unchanged.
 */
public class WorkflowInstanceModel implements Parcelable {

    /**
     * Integer, not int, so a reply without this key leaves it null rather than 0. This is why it
     * is parcelled with writeValue rather than writeInt.
     */
    @SerializedName("WorkflowInstanceId")
    @Expose
    private Integer workflowInstanceId;
    @SerializedName("CreatedRole")
    @Expose
    private String createdRole;
    @SerializedName("CreatedBy")
    @Expose
    private String createdBy;
    /**
     * Emi through ROIRates are all text. Any sum, such as ProcessingFee plus StampDuty, needs each
     * value parsed first, and a null or blank value makes that parse throw.
     */
    @SerializedName("Emi")
    @Expose
    private String emi;
    @SerializedName("Gst")
    @Expose
    private String gst;
    @SerializedName("InterestRate")
    @Expose
    private String interestRate;
    @SerializedName("LoanAmount")
    @Expose
    private String loanAmount;
    @SerializedName("Netdisbursal")
    @Expose
    private String netdisbursal;
    @SerializedName("ProcessingFee")
    @Expose
    private String processingFee;
    @SerializedName("StampDuty")
    @Expose
    private String stampDuty;
    @SerializedName("Tenure")
    @Expose
    private String tenure;
    @SerializedName("ROIRates")
    @Expose
    private String rOIRates;

    public static final Creator<WorkflowInstanceModel> CREATOR = new Creator<WorkflowInstanceModel>() {
        @Override
        public WorkflowInstanceModel createFromParcel(Parcel source) {
            return new WorkflowInstanceModel(source);
        }

        @Override
        public WorkflowInstanceModel[] newArray(int size) {
            return new WorkflowInstanceModel[size];
        }
    };

    protected WorkflowInstanceModel(Parcel in) {
        // Pairs with writeValue at the head of writeToParcel. Reading this slot with readInt
        // instead would misread the type tag and shift every string after it.
        workflowInstanceId = (Integer) in.readValue(Integer.class.getClassLoader());
        createdRole = in.readString();
        createdBy = in.readString();
        emi = in.readString();
        gst = in.readString();
        interestRate = in.readString();
        loanAmount = in.readString();
        netdisbursal = in.readString();
        processingFee = in.readString();
        stampDuty = in.readString();
        tenure = in.readString();
        rOIRates = in.readString();
    }

    public void setCreatedRole(String createdRole) {
        this.createdRole = createdRole;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setEmi(String emi) {
        this.emi = emi;
    }

    public void setGst(String gst) {
        this.gst = gst;
    }

    public void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public void setNetdisbursal(String netdisbursal) {
        this.netdisbursal = netdisbursal;
    }

    public void setProcessingFee(String processingFee) {
        this.processingFee = processingFee;
    }

    public void setStampDuty(String stampDuty) {
        this.stampDuty = stampDuty;
    }

    public void setTenure(String tenure) {
        this.tenure = tenure;
    }

    public void setROIRates(String rOIRates) {
        this.rOIRates = rOIRates;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type marker before the value, so a null id survives the round trip.
        // Unboxing a null id into writeInt would throw instead.
        dest.writeValue(workflowInstanceId);
        dest.writeString(createdRole);
        dest.writeString(createdBy);
        dest.writeString(emi);
        dest.writeString(gst);
        dest.writeString(interestRate);
        dest.writeString(loanAmount);
        dest.writeString(netdisbursal);
        dest.writeString(processingFee);
        dest.writeString(stampDuty);
        dest.writeString(tenure);
        dest.writeString(rOIRates);
    }
}
