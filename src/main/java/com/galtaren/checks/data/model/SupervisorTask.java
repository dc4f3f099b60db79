/*
 * Task reference inside a supervisor record, holding only a string id taken from JSON. It makes
 * itself Parcelable so that SupervisorModel can nest it in its own Parcel.
 */
package com.galtaren.checks.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SupervisorTask implements Parcelable {

    @SerializedName("ID")
    private String id;

    public SupervisorTask() {
    }

    /**
     * Unlike SupervisorModel's int id, this id is a String and can be null.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public static final Creator<SupervisorTask> CREATOR = new Creator<SupervisorTask>() {
        @Override
        public SupervisorTask createFromParcel(final Parcel source) {
            return new SupervisorTask(source);
        }

        @Override
        public SupervisorTask[] newArray(final int size) {
            return new SupervisorTask[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The single string written here is what the Parcel constructor reads back; a null id is
        // written and read back as null.
        dest.writeString(this.id);
    }

    protected SupervisorTask(final Parcel in) {
        this.id = in.readString();
    }
}
