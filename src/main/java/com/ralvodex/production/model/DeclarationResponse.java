/*
 * Wraps a Response together with a list of DeclarationFlag items decoded from JSON. Parceling
 * writes the Response first and then the typed list. The protected Parcel constructor reads them
 * back in that order, using DeclarationFlag.CREATOR to rebuild each list element.
 */
package com.ralvodex.production.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeclarationResponse implements Parcelable {

    /**
     * Stays null when the JSON has no "declarationFlags" key, and getDeclarationFlags then returns
     * null instead of an empty list.
     */
    @Expose
    @SerializedName("declarationFlags")
    private List<DeclarationFlag> declarationFlags = null;
    @Expose
    @SerializedName("response")
    private Response response;

    /**
     * readParcelable needs Response's class loader to locate its creator. createTypedArrayList
     * returns null for a list that was written as null, so null survives the round trip.
     */
    protected DeclarationResponse(Parcel in) {
        response =  in.readParcelable(Response.class.getClassLoader());
        declarationFlags = in.createTypedArrayList(DeclarationFlag.CREATOR);
    }

    public List<DeclarationFlag> getDeclarationFlags() {
        return declarationFlags;
    }

    public void setDeclarationFlags(List<DeclarationFlag> declarationFlags) {
        this.declarationFlags = declarationFlags;
    }

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is passed on to the nested Response; writeTypedList writes the list
     * length and then each flag's own fields.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(response, i);
        parcel.writeTypedList(declarationFlags);
    }

    public static final Creator<DeclarationResponse> CREATOR = new Creator<DeclarationResponse>() {
        @Override
        public DeclarationResponse createFromParcel(Parcel in) {
            return new DeclarationResponse(in);
        }

        @Override
        public DeclarationResponse[] newArray(int size) {
            return new DeclarationResponse[size];
        }
    };
}
