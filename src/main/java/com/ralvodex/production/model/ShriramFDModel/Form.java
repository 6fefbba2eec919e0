/*
 * Describes one form: an id, display text, an action method with its parameters, an image link,
 * the id of a next form, and the list of field models it contains, all filled by Gson from the
 * JSON keys on each field. Parcelling writes the two nullable ids behind presence flags and places
 * the field list last, whatever its position among the declarations. The Parcel constructor must
 * therefore follow writeToParcel's order rather than the field order.
 */
package com.ralvodex.production.model.ShriramFDModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Form implements Parcelable
{

    /**
     * Declared first but parcelled last, so keep it last in both writeToParcel and the Parcel
     * constructor.
     */
    @Expose
    @SerializedName("FormFieldModel")
    private List<FormFieldModel> formFieldModel = null;
    @Expose
    @SerializedName("FormID")
    private Integer formID;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("Description")
    private String description;
    @Expose
    @SerializedName("ActionMethod")
    private String actionMethod;
    @Expose
    @SerializedName("ActionMethodParameters")
    private String actionMethodParameters;
    @Expose
    @SerializedName("ImageLink")
    private String imageLink;
    /**
     * Boxed so an absent value stays null instead of 0; it is only an id, and nothing here
     * resolves it to a Form.
     */
    @Expose
    @SerializedName("NextFormId")
    private Integer nextFormId;
    public final static Parcelable.Creator<Form> CREATOR = new Creator<Form>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Form createFromParcel(Parcel in) {
            return new Form(in);
        }

        public Form[] newArray(int size) {
            return (new Form[size]);
        }

    }
            ;

    /**
     * Reads the formID flag and value, five strings, the nextFormId flag and value, then the field
     * list. Any change to one side of this sequence must also be made in writeToParcel, or later
     * reads pick up the wrong bytes.
     */
    protected Form(Parcel in) {
        // A 0 flag means formID was null and no int follows; a form with id 7 is stored as 1 then
        // 7.
        if(in.readByte()==0) {
            this.formID = null;
        } else {
            this.formID = in.readInt();
        }

        this.name = in.readString();
        this.description = in.readString();
        this.actionMethod = in.readString();
        this.actionMethodParameters = in.readString();
        this.imageLink = in.readString();
        if(in.readByte()==0) {
            this.nextFormId = null;
        } else {
            this.nextFormId = in.readInt();
        }
        // Returns null if a null list was written, so callers of getFormFieldModel still need a
        // null check after parcelling.
        this.formFieldModel = in.createTypedArrayList(FormFieldModel.CREATOR);
    }

    public String getActionMethod() {
        return actionMethod;
    }

    public String getActionMethodParameters() {
        return actionMethodParameters;
    }

    public String getDescription() {
        return description;
    }

    public List<FormFieldModel> getFormFieldModel() {
        return formFieldModel;
    }

    public Integer getFormID() {
        return formID;
    }

    public String getImageLink() {
        return imageLink;
    }

    public String getName() {
        return name;
    }

    public Integer getNextFormId() {
        return nextFormId;
    }

    public void setActionMethod(String actionMethod) {
        this.actionMethod = actionMethod;
    }

    public void setActionMethodParameters(String actionMethodParameters) {
        this.actionMethodParameters = actionMethodParameters;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFormFieldModel(List<FormFieldModel> formFieldModel) {
        this.formFieldModel = formFieldModel;
    }

    public void setFormID(Integer formID) {
        this.formID = formID;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextFormId(Integer nextFormId) {
        this.nextFormId = nextFormId;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // For a null id only the flag is written, since writeInt on a null Integer would throw
        // while unboxing.
        if(formID == null)
            dest.writeByte((byte)0);
        else {
            dest.writeByte((byte)1);
            dest.writeInt(formID);
        }
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(actionMethod);
        dest.writeString(actionMethodParameters);
        dest.writeString(imageLink);
        // Same flag scheme for nextFormId; for a value of 3 the parcel holds 1 then 3.
        if(nextFormId == null)
            dest.writeByte((byte)0);
        else {
            dest.writeByte((byte)1);
            dest.writeInt(nextFormId);
        }
        // Each element is written through its own writeToParcel, and a null list is written as a
        // marker that createTypedArrayList turns back into null.
        dest.writeTypedList(formFieldModel);

    }

}
