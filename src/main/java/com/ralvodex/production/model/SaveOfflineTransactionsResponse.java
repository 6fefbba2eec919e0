/*
 * Carries the reply to saving offline transactions: a nested Response object and a message string,
 * mapped from the JSON keys "response" and "Message". It parcels the nested object first and the
 * string second, and the Parcel constructor reads them back in that order.
 */
package com.ralvodex.production.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveOfflineTransactionsResponse implements Parcelable
{

    @Expose
    @SerializedName("response")
    private Response response;
    @Expose
    @SerializedName("Message")
    private String message;
    public final static Parcelable.Creator<SaveOfflineTransactionsResponse> CREATOR = new Creator<SaveOfflineTransactionsResponse>() {


        @SuppressWarnings({
                "unchecked"
        })
        public SaveOfflineTransactionsResponse createFromParcel(Parcel in) {
            return new SaveOfflineTransactionsResponse(in);
        }

        public SaveOfflineTransactionsResponse[] newArray(int size) {
            return (new SaveOfflineTransactionsResponse[size]);
        }

    };

    protected SaveOfflineTransactionsResponse(Parcel in) {
        // readParcelable needs a class loader that can find the concrete class named in the
        // parcel, and passing Response's own loader lets it locate Response. A response written as
        // null reads back as null.
        this.response = in.readParcelable(Response.class.getClassLoader());
        this.message = in.readString();
    }

    public String getMessage() {
        return message;
    }

    public Response getResponse() {
        return response;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The order here must stay response then message to match the Parcel constructor.
        dest.writeParcelable(response, flags);
        dest.writeString(message);
    }

}
