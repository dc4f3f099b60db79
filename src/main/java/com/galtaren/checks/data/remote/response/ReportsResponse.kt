package com.galtaren.checks.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Represents a single record of a report.
 */
data class ReportsResponse(
  /** A unique id of a report. */
  @SerializedName("ID")
  var id: Int?,

  /** Name of a report. */
  @SerializedName("Name")
  var name: String?,

  /** Start date of a particular report period. */
  @SerializedName("StartDate")
  var startOaDate: String?,

  /** End date of a particular report period. */
  @SerializedName("EndDate")
  var endOaDate: String?,

  /** Indicates whether the report has XLS format support. */
  @SerializedName("HasXLS")
  var hasXls: Boolean?,

  /** Indicates whether the report has XLSX format support. */
  @SerializedName("HasXLSX")
  var hasXlsx: Boolean?,

  /** Indicates whether the report has PDF format support. */
  @SerializedName("HasPDF")
  var hasPdf: Boolean?
)
