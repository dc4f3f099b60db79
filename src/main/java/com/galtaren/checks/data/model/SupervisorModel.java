/*
 * Supervisor record that Gson fills from JSON and that Android can pass between components as a
 * Parcel. It holds an integer id and a nested SupervisorTask, and the nested task is written into
 * the same Parcel as a Parcelable of its own.
 */
package com.galtaren.checks.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SupervisorModel implements Parcelable {

    @SerializedName("SupervisorID")
    private int id;

    @SerializedName("Task")
    private SupervisorTask task;

    public SupervisorModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public SupervisorTask getTask() {
        return task;
    }

    public void setTask(SupervisorTask task) {
        this.task = task;
    }

    /**
     * Android needs this public static CREATOR to rebuild instances from a Parcel; newArray only
     * allocates an array with null slots.
     */
    public static final Creator<SupervisorModel> CREATOR = new Creator<SupervisorModel>() {
        @Override
        public SupervisorModel createFromParcel(final Parcel source) {
            return new SupervisorModel(source);
        }

        @Override
        public SupervisorModel[] newArray(final int size) {
            return new SupervisorModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the Parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The id is written first and then the task, and the Parcel constructor below reads them
        // back in that same order; changing one order without the other breaks unparceling.
        dest.writeInt(this.id);
        dest.writeParcelable(this.task, flags);
    }

    protected SupervisorModel(final Parcel in) {
        this.id = in.readInt();
        // SupervisorTask's class loader is passed so that the nested object can be found and built
        // when it is read back.
        this.task = in.readParcelable(SupervisorTask.class.getClassLoader());
    }
}
