/*
 * Holds a reply made of a Response status and a token string, which Gson fills from "response" and
 * "Token". For Parcel transport, the Response is written before the token, and the Parcel
 * constructor reads them in that same order.
 */
package com.ralvodex.production.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RefreshTokenResponse implements Parcelable {
    @Expose
    @SerializedName("response")
    private Response response;
    /**
     * Stored and parcelled as plain text; nothing here checks its form.
     */
    @Expose
    @SerializedName("Token")
    private String token;

    /**
     * The read order must mirror writeToParcel: Response first, then the token.
     */
    protected RefreshTokenResponse(Parcel in) {
        response = in.readParcelable(Response.class.getClassLoader());
        token = in.readString();
    }

    public static final Creator<RefreshTokenResponse> CREATOR = new Creator<RefreshTokenResponse>() {
        @Override
        public RefreshTokenResponse createFromParcel(Parcel in) {
            return new RefreshTokenResponse(in);
        }

        @Override
        public RefreshTokenResponse[] newArray(int size) {
            return new RefreshTokenResponse[size];
        }
    };

    public Response getResponse() {
        return response;
    }

    public String getToken() {
        return token;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags argument only matters for the nested Response, since the token is a plain
        // string.
        parcel.writeParcelable(response, i);
        parcel.writeString(token);
    }
}
