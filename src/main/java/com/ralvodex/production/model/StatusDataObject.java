/*
 * Pairs an offline transaction id with its status string, read from the JSON keys "OffTransId" and
 * "OffTransStatus". writeToParcel puts a presence flag and the id first, then the status. The
 * Parcel constructor, placed at the end of the class, reads them back in that same order.
 */
package com.ralvodex.production.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusDataObject implements Parcelable
{

    @Expose
    @SerializedName("OffTransId")
    private Integer offTransId;
    @Expose
    @SerializedName("OffTransStatus")
    private String offTransStatus;
    public final static Parcelable.Creator<StatusDataObject> CREATOR = new Creator<StatusDataObject>() {

        @SuppressWarnings({
                "unchecked"
        })
        public StatusDataObject createFromParcel(Parcel in) {
            return new StatusDataObject(in);
        }

        public StatusDataObject[] newArray(int size) {
            return (new StatusDataObject[size]);
        }

    }
            ;

    public StatusDataObject() {
    }

    public Integer getOffTransId() {
        return offTransId;
    }

    public String getOffTransStatus() {
        return offTransStatus;
    }

    public void setOffTransId(Integer offTransId) {
        this.offTransId = offTransId;
    }

    public void setOffTransStatus(String offTransStatus) {
        this.offTransStatus = offTransStatus;
    }

    /**
     * The null check avoids unboxing a null Integer in writeInt; a null id leaves only the 0 flag
     * in the parcel.
     */
    public void writeToParcel(Parcel dest, int flags) {
        if(offTransId == null)
            dest.writeByte((byte)0);
        else {
            dest.writeByte((byte)1);
            dest.writeInt(offTransId);
        }
        dest.writeString(offTransStatus);

    }

    public int describeContents() {
        return 0;
    }

    /**
     * For id 42 the parcel holds 1, 42, then the status string; for a null id it holds 0 then the
     * string. Both this and writeToParcel must change together.
     */
    public StatusDataObject(Parcel in) {
        if(in.readByte()==0) {
            this.offTransId = null;
        } else {
            this.offTransId = in.readInt();
        }
        this.offTransStatus = in.readString();

    }

}
