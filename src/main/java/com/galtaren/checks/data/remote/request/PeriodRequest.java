/*
 * Value object for a date-range request keyed by user, serialized by Gson as AppUserID, EndDate
 * and StartDate. equals and hashCode both use all three fields, so two requests with the same user
 * and range compare equal and give the same hash. That lets one request stand in for another as a
 * map or set key.
 */
package com.galtaren.checks.data.remote.request;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Objects;

public class PeriodRequest {
  @SerializedName("AppUserID")
  private String mAppUserID;
  @SerializedName("EndDate")
  private Date mEndDate;
  @SerializedName("StartDate")
  private Date mStartDate;

  public PeriodRequest() {}

  /**
   * Argument order is user, end date, then start date: end comes before start.
   */
  public PeriodRequest(String mAppUserID, Date mEndDate, Date mStartDate) {
    this.mAppUserID = mAppUserID;
    this.mEndDate = mEndDate;
    this.mStartDate = mStartDate;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    PeriodRequest that = (PeriodRequest) o;
    return Objects.equals(mAppUserID, that.mAppUserID) &&
        Objects.equals(mEndDate, that.mEndDate) &&
        Objects.equals(mStartDate, that.mStartDate);
  }

  public String getAppUserID() {
    return mAppUserID;
  }

  public Date getEndDate() {
    // Copies on read, so callers can't change the stored date; throws NullPointerException if the
    // end date was never set.
    return new Date(mEndDate.getTime());
  }

  public Date getStartDate() {
    // Same copy-on-read rule as the end date, including the NullPointerException when unset.
    return new Date(mStartDate.getTime());
  }

  @Override
  public int hashCode() {
    return Objects.hash(mAppUserID, mEndDate, mStartDate);
  }

  public void setAppUserID(String mAppUserID) {
    this.mAppUserID = mAppUserID;
  }

  public void setEndDate(Date mEndDate) {
    // Stores the caller's Date itself, so mutating it later changes this request's equals and
    // hashCode results.
    this.mEndDate = mEndDate;
  }

  public void setStartDate(Date mStartDate) {
    this.mStartDate = mStartDate;
  }
}
