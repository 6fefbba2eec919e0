/*
 * Holds one form field as described in JSON (its type, limits, default and current value, label,
 * placeholder and validation message) plus a nested options model, and lets Android pass it
 * between components as a Parcelable. Gson fills the fields by their serialized names, and the
 * full constructor builds an instance in code. writeToParcel and the Parcel constructor must agree
 * on one fixed order of writes and reads. Nullable Integer and Boolean fields are encoded with a
 * leading marker byte so that null survives the round trip.
 */
package com.ralvodex.production.model.ShriramFDModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FormFieldModel implements Parcelable {
    @SerializedName("FormFieldID")
    @Expose
    private Integer formFieldID;
    @SerializedName("FormID")
    @Expose
    private Integer formID;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("FieldType")
    @Expose
    private String fieldType;
    @SerializedName("ListQuery")
    @Expose
    private String listQuery;
    /**
     * Limits, length and default arrive as strings rather than numbers, so any numeric check must
     * parse them and handle null or non-numeric text itself.
     */
    @SerializedName("MinValue")
    @Expose
    private String minValue;
    @SerializedName("MaxValue")
    @Expose
    private String maxValue;
    @SerializedName("Length")
    @Expose
    private String length;
    @SerializedName("DefaultValue")
    @Expose
    private String defaultValue;
    @SerializedName("StyleName")
    @Expose
    private String styleName;
    @SerializedName("RowID")
    @Expose
    private String rowID;
    @SerializedName("Alignment")
    @Expose
    private String alignment;
    @SerializedName("ImageLink")
    @Expose
    private String imageLink;
    @SerializedName("ValidationMessage")
    @Expose
    private String validationMessage;
    @SerializedName("FieldValue")
    @Expose
    private String fieldValue;
    @SerializedName("PreviousFormFiledID")
    @Expose
    private String previousFormFiledID;
    @SerializedName("FieldLable")
    @Expose
    private String fieldLable;
    /**
     * Kept as a Boolean rather than a boolean so that a missing JSON key stays null. Callers that
     * use it in a condition must check for null first, because unboxing null throws
     * NullPointerException.
     */
    @SerializedName("IsMandotoryField")
    @Expose
    private Boolean isMandotoryField;
    @SerializedName("PlaceHolder")
    @Expose
    private String placeHolder;
    /**
     * May be null when the JSON has no such key; writeParcelable and readParcelable carry that
     * null through the parcel.
     */
    @SerializedName("FormFieldOptionsModel")
    @Expose
    private FormFieldOptionsModel formFieldOptionsModel;
    /**
     * Follows the same three-state rule as the mandatory flag: null, true and false each stay
     * distinct across parcelling.
     */
    @SerializedName("IsFormFieldValid")
    @Expose
    private Boolean isFormFieldValid;

    /**
     * Takes values in a different order from the field declarations (fieldValue comes second), so
     * positional arguments must follow this parameter list, not the field list. Each parameter is
     * assigned unchanged, with no checks.
     */
    public FormFieldModel(Integer formFieldID, String fieldValue, Integer formID, String fieldType, String name, String listQuery,
                          String minValue, String maxValue, String length, String defaultValue, String styleName, String rowID,
                          String alignment, String imageLink, String validationMessage, String previousFormFiledID, String fieldLable,
                          Boolean isMandotoryField, String placeHolder, FormFieldOptionsModel formFieldOptionsModel, Boolean isFormFieldValid) {
        this.formFieldID = formFieldID;
        this.fieldValue = fieldValue;
        this.formID = formID;
        this.fieldType = fieldType;
        this.name = name;
        this.listQuery = listQuery;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.length = length;
        this.defaultValue = defaultValue;
        this.styleName = styleName;
        this.rowID = rowID;
        this.alignment = alignment;
        this.imageLink = imageLink;
        this.validationMessage = validationMessage;
        this.previousFormFiledID = previousFormFiledID;
        this.fieldLable = fieldLable;
        this.isMandotoryField = isMandotoryField;
        this.placeHolder = placeHolder;
        this.formFieldOptionsModel = formFieldOptionsModel;
        this.isFormFieldValid = isFormFieldValid;
    }


    public String getAlignment() {
        return alignment;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getFieldLable() {
        return fieldLable;
    }

    public String getFieldType() {
        return fieldType;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public Integer getFormFieldID() {
        return formFieldID;
    }

    public FormFieldOptionsModel getFormFieldOptionsModel() {
        return formFieldOptionsModel;
    }

    /**
     * Returns the raw Boolean, which may be null; the unboxing rule above applies.
     */
    public Boolean getFormFieldValid() {
        return isFormFieldValid;
    }

    public Integer getFormID() {
        return formID;
    }

    public String getImageLink() {
        return imageLink;
    }

    public String getLength() {
        return length;
    }

    public String getListQuery() {
        return listQuery;
    }

    public Boolean getMandotoryField() {
        return isMandotoryField;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public String getMinValue() {
        return minValue;
    }

    public String getName() {
        return name;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    public String getPreviousFormFiledID() {
        return previousFormFiledID;
    }

    public String getRowID() {
        return rowID;
    }

    public String getStyleName() {
        return styleName;
    }

    public String getValidationMessage() {
        return validationMessage;
    }

    public void setAlignment(String alignment) {
        this.alignment = alignment;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setFieldLable(String fieldLable) {
        this.fieldLable = fieldLable;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    public void setFormFieldID(Integer formFieldID) {
        this.formFieldID = formFieldID;
    }

    public void setFormFieldOptionsModel(FormFieldOptionsModel formFieldOptionsModel) {
        this.formFieldOptionsModel = formFieldOptionsModel;
    }

    public void setFormFieldValid(Boolean formFieldValid) {
        isFormFieldValid = formFieldValid;
    }

    public void setFormID(Integer formID) {
        this.formID = formID;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setListQuery(String listQuery) {
        this.listQuery = listQuery;
    }

    public void setMandotoryField(Boolean mandotoryField) {
        isMandotoryField = mandotoryField;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlaceHolder(String placeHolder) {
        this.placeHolder = placeHolder;
    }

    public void setPreviousFormFiledID(String previousFormFiledID) {
        this.previousFormFiledID = previousFormFiledID;
    }

    public void setRowID(String rowID) {
        this.rowID = rowID;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public void setValidationMessage(String validationMessage) {
        this.validationMessage = validationMessage;
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no file descriptors, and none of the fields here are
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable Integer is written as a marker byte: 0 for null, or 1 followed by the int.
        // With formFieldID null and formID 7, the parcel starts with bytes 0 and 1 and then the
        // int 7.
        if (formFieldID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(formFieldID);
        }
        if (formID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(formID);
        }
        // Strings go in declaration order, and the Parcel constructor reads them back in that same
        // order. Adding or moving one write without the matching read shifts every later value.
        dest.writeString(name);
        dest.writeString(fieldType);
        dest.writeString(listQuery);
        dest.writeString(minValue);
        dest.writeString(maxValue);
        dest.writeString(length);
        dest.writeString(defaultValue);
        dest.writeString(styleName);
        dest.writeString(rowID);
        dest.writeString(alignment);
        dest.writeString(imageLink);
        dest.writeString(validationMessage);
        dest.writeString(fieldValue);
        dest.writeString(previousFormFiledID);
        dest.writeString(fieldLable);
        // Booleans are packed as 0 for null, 1 for true and 2 for false, so a false flag writes 2.
        dest.writeByte((byte) (isMandotoryField == null ? 0 : isMandotoryField ? 1 : 2));
        dest.writeString(placeHolder);
        // writeParcelable also records the class name and handles null, so the reader needs a
        // class loader that can find FormFieldOptionsModel.
        dest.writeParcelable(formFieldOptionsModel, flags);
        dest.writeByte((byte) (isFormFieldValid == null ? 0 : isFormFieldValid ? 1 : 2));
    }

    /**
     * Mirrors writeToParcel step by step and is called by Android through CREATOR. It must consume
     * exactly the bytes that were written, or every following field in the parcel is misread.
     */
    protected FormFieldModel(Parcel in) {
        if (in.readByte() == 0) {
            formFieldID = null;
        } else {
            formFieldID = in.readInt();
        }
        if (in.readByte() == 0) {
            formID = null;
        } else {
            formID = in.readInt();
        }
        name = in.readString();
        fieldType = in.readString();
        listQuery = in.readString();
        minValue = in.readString();
        maxValue = in.readString();
        length = in.readString();
        defaultValue = in.readString();
        styleName = in.readString();
        rowID = in.readString();
        alignment = in.readString();
        imageLink = in.readString();
        validationMessage = in.readString();
        fieldValue = in.readString();
        previousFormFiledID = in.readString();
        fieldLable = in.readString();
        byte tmpIsMandotoryField = in.readByte();
        // Decodes the three-state byte: 0 gives null, 1 gives true, and any other value, such as
        // the 2 written for false, gives false.
        isMandotoryField = tmpIsMandotoryField == 0 ? null : tmpIsMandotoryField == 1;
        placeHolder = in.readString();
        // Uses this class's own loader to resolve the nested type named in the parcel.
        formFieldOptionsModel = in.readParcelable(FormFieldOptionsModel.class.getClassLoader());
        byte tmpIsFormFieldValid = in.readByte();
        isFormFieldValid = tmpIsFormFieldValid == 0 ? null : tmpIsFormFieldValid == 1;
    }

    /**
     * Required by Parcelable: Android looks up this static field to rebuild instances and to
     * allocate typed arrays. newArray returns an array of nulls of the given size.
     */
    public static final Creator<FormFieldModel> CREATOR = new Creator<FormFieldModel>() {
        @Override
        public FormFieldModel createFromParcel(Parcel in) {
            return new FormFieldModel(in);
        }

        @Override
        public FormFieldModel[] newArray(int size) {
            return new FormFieldModel[size];
        }
    };
}
