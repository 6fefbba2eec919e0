/*
 * A single declaration flag, an id and a name taken from the JSON keys "FlagId" and "Flag_name",
 * which can also be parceled. DeclarationResponse holds these flags in a list and rebuilds each
 * one from a parcel through CREATOR.
 */
package com.ralvodex.production.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeclarationFlag implements Parcelable {

    @SerializedName("FlagId")
    @Expose
    private String flagId;
    @SerializedName("Flag_name")
    @Expose
    private String flagName;

    /**
     * This protected constructor is the only one, so the shown code creates instances only from a
     * parcel. It reads flagId then flagName, matching writeToParcel.
     */
    protected DeclarationFlag(Parcel in) {
        flagId = in.readString();
        flagName = in.readString();
    }

    public String getFlagId() {
        return flagId;
    }

    public void setFlagId(String flagId) {
        this.flagId = flagId;
    }

    public String getFlagName() {
        return flagName;
    }

    public void setFlagName(String flagName) {
        this.flagName = flagName;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(flagId);
        parcel.writeString(flagName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used both for single flags and by DeclarationResponse to rebuild each element of its typed
     * list.
     */
    public static final Creator<DeclarationFlag> CREATOR = new Creator<DeclarationFlag>() {
        @Override
        public DeclarationFlag createFromParcel(Parcel in) {
            return new DeclarationFlag(in);
        }

        @Override
        public DeclarationFlag[] newArray(int size) {
            return new DeclarationFlag[size];
        }
    };


}
