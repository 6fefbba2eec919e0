/*
 * Carries one nominee relation name from a server reply, parcels it as a single string, and
 * returns that name from toString. Anywhere the object is turned into text, the relation name is
 * what appears.
 */
package com.ralvodex.production.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One nominee relation offered by the partner master ("Relation").
 */
public class NomineeRelation implements Parcelable {
    @Expose
    @SerializedName("Relation")
    private String relation;

    public NomineeRelation() {
    }

    /**
     * Reads back the one string that writeToParcel writes.
     */
    protected NomineeRelation(Parcel in) {
        relation = in.readString();
    }

    public static final Creator<NomineeRelation> CREATOR = new Creator<NomineeRelation>() {
        @Override
        public NomineeRelation createFromParcel(Parcel in) {
            return new NomineeRelation(in);
        }

        @Override
        public NomineeRelation[] newArray(int size) {
            return new NomineeRelation[size];
        }
    };

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    @Override
    public String toString() {
        // Returns null when no relation was set, so code that displays the object sees no text for
        // such an entry.
        return relation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(relation);
    }
}
