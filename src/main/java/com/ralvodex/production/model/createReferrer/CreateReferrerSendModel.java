/*
 * Filled field by field through setters and turned by Gson into the request body, with each value
 * under the key its SerializedName gives. There are no getters, so nothing but the serializer
 * reads the fields. Most values are strings as entered, while type id, state, city and category
 * are ints, the MF-business flag is a boolean and the other-business AUM is a double. Primitive
 * fields can never be null, so any left unset are sent as 0, 0.0 or false instead of being left
 * out.
 */
package com.ralvodex.production.model.createReferrer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The SubBrokerCreation request: the wizard's step fields under the keys the steps report them with, plus the
 * partner code and the type ("Advisor" 3 / "Referrer" 4) from the launching intent.
 */
public class CreateReferrerSendModel {

    @SerializedName("Code")
    @Expose
    private String code;
    @SerializedName("Type")
    @Expose
    private String type;
    /**
     * The numeric partner of Type. The two are set separately and nothing here keeps them
     * consistent, so a caller must set both.
     */
    @SerializedName("TypeId")
    @Expose
    private int typeId;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Email_Id")
    @Expose
    private String emailId;
    @SerializedName("Mobile_No")
    @Expose
    private String mobileNo;
    /**
     * One key holds either a person's date of birth or a firm's incorporation date, in whatever
     * format the caller sets.
     */
    @SerializedName("DateOfBirth_IncorporationDate")
    @Expose
    private String dateOfBirthIncorporationDate;
    @SerializedName("Educational_Qualification")
    @Expose
    private String educationalQualification;
    @SerializedName("Gender")
    @Expose
    private String gender;
    @SerializedName("Address_Details")
    @Expose
    private String addressDetails;
    @SerializedName("Address2")
    @Expose
    private String address2;
    @SerializedName("Pin")
    @Expose
    private String pin;
    /**
     * Sent under the key State, though the field and setter speak of an id. The value is a number,
     * not a state name.
     */
    @SerializedName("State")
    @Expose
    private int stateId;
    /**
     * Likewise, the key City carries a numeric id.
     */
    @SerializedName("City")
    @Expose
    private int cityId;
    @SerializedName("ContactNo_Residence")
    @Expose
    private String contactNoResidence;
    @SerializedName("ContactNo_Office")
    @Expose
    private String contactNoOffice;
    @SerializedName("Account_No")
    @Expose
    private String accountNo;
    /**
     * IFSC, bank name and bank address are set independently. Nothing here checks that the name
     * and address match the code.
     */
    @SerializedName("IFSC_No")
    @Expose
    private String iFSCNo;
    @SerializedName("BankName")
    @Expose
    private String bankName;
    @SerializedName("BankAddress")
    @Expose
    private String bankAddress;
    @SerializedName("Status_SubBroker")
    @Expose
    private String statusSubBroker;
    @SerializedName("Mode_OF_Payment")
    @Expose
    private String modeOFPayment;
    @SerializedName("ARN_No")
    @Expose
    private String aRNNo;
    @SerializedName("EUIN_No")
    @Expose
    private String eUINNo;
    @SerializedName("Passing_AMFI_Certificate")
    @Expose
    private String passingAMFICertificate;
    /**
     * The passing and expiry dates of the certificate are strings, and no order between them is
     * checked here.
     */
    @SerializedName("Expiry_AMFI_Certificate")
    @Expose
    private String expiryAMFICertificate;
    /**
     * Unlike state, city and category, the branch id is a string.
     */
    @SerializedName("BranchId")
    @Expose
    private String branchId;
    @SerializedName("CategoryId")
    @Expose
    private int categoryId;
    /**
     * Gson takes this key from SerializedName, IsMFBusiness, not from the field name, so the
     * field's is prefix does not affect the JSON.
     */
    @SerializedName("IsMFBusiness")
    @Expose
    private boolean isMFBusiness;
    /**
     * The start year is kept as text and is not checked against IsMFBusiness.
     */
    @SerializedName("MFStartYear")
    @Expose
    private String mFStartYear;
    /**
     * A double, so an amount such as 500000 is sent as 500000.0.
     */
    @SerializedName("OtherMFBusinessAUM")
    @Expose
    private double otherMFBusinessAUM;
    @SerializedName("OtherBusiness")
    @Expose
    private String otherBusiness;

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setDateOfBirthIncorporationDate(String dateOfBirthIncorporationDate) {
        this.dateOfBirthIncorporationDate = dateOfBirthIncorporationDate;
    }

    public void setEducationalQualification(String educationalQualification) {
        this.educationalQualification = educationalQualification;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setAddressDetails(String addressDetails) {
        this.addressDetails = addressDetails;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setContactNoResidence(String contactNoResidence) {
        this.contactNoResidence = contactNoResidence;
    }

    public void setContactNoOffice(String contactNoOffice) {
        this.contactNoOffice = contactNoOffice;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setIFSCNo(String iFSCNo) {
        this.iFSCNo = iFSCNo;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    public void setStatusSubBroker(String statusSubBroker) {
        this.statusSubBroker = statusSubBroker;
    }

    public void setModeOFPayment(String modeOFPayment) {
        this.modeOFPayment = modeOFPayment;
    }

    public void setARNNo(String aRNNo) {
        this.aRNNo = aRNNo;
    }

    public void setEUINNo(String eUINNo) {
        this.eUINNo = eUINNo;
    }

    public void setPassingAMFICertificate(String passingAMFICertificate) {
        this.passingAMFICertificate = passingAMFICertificate;
    }

    public void setExpiryAMFICertificate(String expiryAMFICertificate) {
        this.expiryAMFICertificate = expiryAMFICertificate;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * The setter is setIsMFBusiness while the field is isMFBusiness. The JSON key follows neither
     * name; it comes from the annotation.
     */
    public void setIsMFBusiness(boolean isMFBusiness) {
        this.isMFBusiness = isMFBusiness;
    }

    public void setMFStartYear(String mFStartYear) {
        this.mFStartYear = mFStartYear;
    }

    public void setOtherMFBusinessAUM(double otherMFBusinessAUM) {
        this.otherMFBusinessAUM = otherMFBusinessAUM;
    }

    public void setOtherBusiness(String otherBusiness) {
        this.otherBusiness = otherBusiness;
    }
}
