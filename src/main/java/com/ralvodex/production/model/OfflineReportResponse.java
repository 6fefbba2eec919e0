/*
 * Wraps a reply holding a Response status and a list of OfflineTransactionReport rows, which Gson
 * reads from "response" and "DataObject". Unlike the sibling replies, it has no message field.
 * Parcelling writes the Response and then the list, with each row going through its own
 * writeToParcel. The Parcel constructor rebuilds the rows through OfflineTransactionReport.CREATOR
 * in that same order.
 */
package com.ralvodex.production.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfflineReportResponse implements Parcelable {

   @Expose
   @SerializedName("response")
    private Response response;
   @Expose
   @SerializedName("DataObject")
    private List<OfflineTransactionReport> dataObject ;

    protected OfflineReportResponse(Parcel in) {
        response = in.readParcelable(Response.class.getClassLoader());
        // A list written as null comes back null, while an empty list comes back as an empty
        // ArrayList.
        dataObject = in.createTypedArrayList(OfflineTransactionReport.CREATOR);
    }

    public static final Creator<OfflineReportResponse> CREATOR = new Creator<OfflineReportResponse>() {
        @Override
        public OfflineReportResponse createFromParcel(Parcel in) {
            return new OfflineReportResponse(in);
        }

        @Override
        public OfflineReportResponse[] newArray(int size) {
            return new OfflineReportResponse[size];
        }
    };

    public List<OfflineTransactionReport> getDataObject() {
        return dataObject;
    }

    public Response getResponse() {
        return response;
    }

    public void setDataObject(List<OfflineTransactionReport> dataObject) {
        this.dataObject = dataObject;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(response,i);
        // writeTypedList writes the row count before the rows, and createTypedArrayList uses that
        // count to know how many rows to read.
        parcel.writeTypedList(dataObject);
    }
}
