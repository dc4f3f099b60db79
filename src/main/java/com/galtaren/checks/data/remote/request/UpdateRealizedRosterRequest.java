/*
 * Gson request body for one realized-roster update. Next to the user ID it carries two
 * RealizedRoster lists, ToDeleteUnits and ToUpdateUnits, so deletions and updates go together in a
 * single request. Both lists are stored and returned by reference.
 */
package com.galtaren.checks.data.remote.request;

import com.google.gson.annotations.SerializedName;
import com.galtaren.checks.data.model.Realization.RealizedRoster;

import java.util.List;

public class UpdateRealizedRosterRequest {
  @SerializedName("AppUserID")
  private String mAppUserID;
  @SerializedName("ToDeleteUnits")
  private List<RealizedRoster> mToDeleteUnits;
  @SerializedName("ToUpdateUnits")
  private List<RealizedRoster> mToUpdateUnits;

  public String getAppUserID() {
    return mAppUserID;
  }

  public List<RealizedRoster> getToDeleteUnits() {
    return mToDeleteUnits;
  }

  public List<RealizedRoster> getToUpdateUnits() {
    return mToUpdateUnits;
  }

  public void setAppUserID(String mAppUserID) {
    this.mAppUserID = mAppUserID;
  }

  public void setToDeleteUnits(
      List<RealizedRoster> mToDeleteUnits) {
    this.mToDeleteUnits = mToDeleteUnits;
  }

  public void setToUpdateUnits(
      List<RealizedRoster> mToUpdateUnits) {
    this.mToUpdateUnits = mToUpdateUnits;
  }
}
