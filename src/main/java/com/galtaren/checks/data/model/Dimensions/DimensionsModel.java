/*
 * Gson target for a payload that bundles each dimension list under its own JSON key: projects,
 * comment items, locations, tasks, times, time items, people and statuses. It is a plain object
 * rather than a RealmObject, so it only carries the lists, while their elements are the
 * Realm-persisted records. A key missing from the JSON leaves its list null, and each getter hands
 * back the stored list itself, so changes made through it show in this object.
 */
package com.galtaren.checks.data.model.Dimensions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DimensionsModel {

    @SerializedName("Projects")
    private List<ProjectModel> mProjects;

    @SerializedName("CommentItems")
    private List<CommentItemModel> mCommentItems;

    @SerializedName("Locations")
    private List<LocationModel> mLocations;

    @SerializedName("Tasks")
    private List<TaskModel> mTasks;

    @SerializedName("TimeItems")
    private List<TimeItemModel> mTimeItems;

    @SerializedName("Times")
    private List<TimeModel> mTimes;

    /**
     * Read from the JSON key "PersonDatas", which differs from the field and type names.
     */
    @SerializedName("PersonDatas")
    private List<PersonModel> mPersonModelList;
    /**
     * Read from "Statuses"; null when the payload has no statuses.
     */
    @SerializedName("Statuses")
    private List<StatusModel> mStatusModelList;

    public List<CommentItemModel> getCommentItems() {
        return mCommentItems;
    }

    public void setCommentItems(List<CommentItemModel> commentItems) {
        mCommentItems = commentItems;
    }

    public List<LocationModel> getLocations() {
        return mLocations;
    }

    public void setLocations(List<LocationModel> locations) {
        mLocations = locations;
    }

    public List<ProjectModel> getProjects() {
        return mProjects;
    }

    public void setProjects(List<ProjectModel> projects) {
        mProjects = projects;
    }

    public List<TaskModel> getTasks() {
        return mTasks;
    }

    public void setTasks(List<TaskModel> tasks) {
        mTasks = tasks;
    }

    public List<TimeItemModel> getTimeItems() {
        return mTimeItems;
    }

    public void setTimeItems(List<TimeItemModel> timeItems) {
        mTimeItems = timeItems;
    }

    public List<TimeModel> getTimes() {
        return mTimes;
    }

    public List<PersonModel> getPersonModelList() {
        return mPersonModelList;
    }

    public void setPersonModelList(List<PersonModel> personModelList) {
        mPersonModelList = personModelList;
    }

    public List<StatusModel> getStatusModelList() {
        return mStatusModelList;
    }

    public void setStatusModelList(List<StatusModel> statusModelList) {
        mStatusModelList = statusModelList;
    }

    public void setTimes(List<TimeModel> times) {
        mTimes = times;
    }
}
