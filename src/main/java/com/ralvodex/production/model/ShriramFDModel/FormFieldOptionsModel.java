/*
 * Describes one option set (ids, name, value, image link and a list of Option entries) as mapped
 * from JSON by Gson, and passes it between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor share one fixed order: marker bytes come before the two nullable ids, and
 * a typed list comes at the end.
 */
package com.ralvodex.production.model.ShriramFDModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FormFieldOptionsModel implements Parcelable {
    @SerializedName("FieldOptionID")
    @Expose
    private Integer fieldOptionID;
    @SerializedName("FormFieldID")
    @Expose
    private Integer formFieldID;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Value")
    @Expose
    private String value;
    @SerializedName("ImageLink")
    @Expose
    private String imageLink;
    /**
     * Starts as null, so an object built with the no-argument constructor, or from JSON without
     * this key, returns null from getOptions rather than an empty list.
     */
    @SerializedName("Options")
    @Expose
    private List<Option> options = null;

    public FormFieldOptionsModel() {
    }

    public static final Creator<FormFieldOptionsModel> CREATOR = new Creator<FormFieldOptionsModel>() {
        @Override
        public FormFieldOptionsModel createFromParcel(Parcel source) {
            return new FormFieldOptionsModel(source);
        }

        @Override
        public FormFieldOptionsModel[] newArray(int size) {
            return new FormFieldOptionsModel[size];
        }
    };

    public Integer getFieldOptionID() {
        return fieldOptionID;
    }

    public Integer getFormFieldID() {
        return formFieldID;
    }

    public String getImageLink() {
        return imageLink;
    }

    public String getName() {
        return name;
    }

    public List<Option> getOptions() {
        return options;
    }

    public String getValue() {
        return value;
    }

    public void setFieldOptionID(Integer fieldOptionID) {
        this.fieldOptionID = fieldOptionID;
    }

    public void setFormFieldID(Integer formFieldID) {
        this.formFieldID = formFieldID;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Uses the same scheme as for nullable ids elsewhere: byte 0 for a null id, or byte 1
        // followed by the int.
        if (fieldOptionID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(fieldOptionID);
        }
        if (formFieldID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(formFieldID);
        }
        dest.writeString(name);
        dest.writeString(value);
        dest.writeString(imageLink);
        // writeTypedList writes a length of -1 for a null list, which createTypedArrayList reads
        // back as null, so null and empty lists stay distinct. Each Option is written through its
        // own writeToParcel.
        dest.writeTypedList(options);
    }

    public FormFieldOptionsModel(Parcel in) {
        if (in.readByte() == 0) {
            fieldOptionID = null;
        } else {
            fieldOptionID = in.readInt();
        }
        if (in.readByte() == 0) {
            formFieldID = null;
        } else {
            formFieldID = in.readInt();
        }
        name = in.readString();
        value = in.readString();
        imageLink = in.readString();
        // Requires Option to expose a CREATOR, and this read must stay last to match the write
        // order.
        options = in.createTypedArrayList(Option.CREATOR);
    }
}
