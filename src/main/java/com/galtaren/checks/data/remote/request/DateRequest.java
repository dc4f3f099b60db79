/*
 * Gson request body with a user ID and one Date, serialized under the keys AppUserID and Date.
 */
package com.galtaren.checks.data.remote.request;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class DateRequest {
  @SerializedName("AppUserID")
  private String mAppUserID;
  @SerializedName("Date")
  private Date mDate;

  public String getAppUserID() {
    return mAppUserID;
  }

  public Date getDate() {
    // Returns a copy, so callers can't change the stored date; throws NullPointerException when no
    // date has been set.
    return new Date(mDate.getTime());
  }

  public void setAppUserID(String mAppUserID) {
    this.mAppUserID = mAppUserID;
  }

  public void setDate(Date mDate) {
    this.mDate = mDate;
  }
}
