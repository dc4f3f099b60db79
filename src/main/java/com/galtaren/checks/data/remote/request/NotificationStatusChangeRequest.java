/*
 * Gson request body asking for a status change on a group of notification tokens. It carries the
 * user ID, the token IDs as a list of integers and a boxed Status value.
 */
package com.galtaren.checks.data.remote.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationStatusChangeRequest {
  @SerializedName("AppUserID")
  private String mAppUserID;
  @SerializedName("NotificationTokensIDs")
  private List<Integer> mNotificationTokensIDs;
  @SerializedName("Status")
  private Integer mStatus;

  public String getAppUserID() {
    return mAppUserID;
  }

  public List<Integer> getNotificationTokensIDs() {
    // Returns the stored list itself, so changes made by the caller show up in the request.
    return mNotificationTokensIDs;
  }

  public Integer getStatus() {
    return mStatus;
  }

  public void setAppUserID(String mAppUserID) {
    this.mAppUserID = mAppUserID;
  }

  public void setNotificationTokensIDs(
      List<Integer> mNotificationTokensIDs) {
    // Kept by reference, not copied.
    this.mNotificationTokensIDs = mNotificationTokensIDs;
  }

  public void setStatus(Integer mStatus) {
    this.mStatus = mStatus;
  }
}
