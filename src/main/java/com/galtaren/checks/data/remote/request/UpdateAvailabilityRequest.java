/*
 * Gson request body for one availability update. Next to the user ID it carries two
 * AvailabilityModel lists, ToDeleteUnits and ToUpdateUnits, so deletions and updates go together
 * in a single request. Both lists are stored and returned by reference.
 */
package com.galtaren.checks.data.remote.request;

import com.google.gson.annotations.SerializedName;
import com.galtaren.checks.data.model.AvailabilityModel;

import java.util.List;

public class UpdateAvailabilityRequest {
  @SerializedName("AppUserID")
  private String mAppUserID;
  @SerializedName("ToDeleteUnits")
  private List<AvailabilityModel> mToDeleteUnits;
  @SerializedName("ToUpdateUnits")
  private List<AvailabilityModel> mToUpdateUnits;

  public String getAppUserID() {
    return mAppUserID;
  }

  public List<AvailabilityModel> getToDeleteUnits() {
    return mToDeleteUnits;
  }

  public List<AvailabilityModel> getToUpdateUnits() {
    return mToUpdateUnits;
  }

  public void setAppUserID(String mAppUserID) {
    this.mAppUserID = mAppUserID;
  }

  public void setToDeleteUnits(List<AvailabilityModel> mToDeleteUnits) {
    this.mToDeleteUnits = mToDeleteUnits;
  }

  public void setToUpdateUnits(List<AvailabilityModel> mToUpdateUnits) {
    this.mToUpdateUnits = mToUpdateUnits;
  }
}
