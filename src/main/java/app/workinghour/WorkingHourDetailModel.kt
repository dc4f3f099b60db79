/*
 * Holds one working hour entry: an id, an optional time item, request details, date labels and
 * optional comment texts.
 */
package app.workinghour

import app.dimensions.TimeItem
import app.label.Label
import model2.RosterRequestDetail

data class WorkingHourDetailModel(
    val id: Int,
    val timeItemUnit: TimeItem?,
    val requestDetailsList: List<RosterRequestDetail>,
    val workingHourDateList: List<Label>,
    val comment: String?,
    val commentItems: String?
)
