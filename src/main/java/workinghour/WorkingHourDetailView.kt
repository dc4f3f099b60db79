/*
 * Callbacks the detail sheet implements to receive working-hour rows and a deletion notice.
 */
package workinghour

import app.workinghour.WorkingHourDetailModel
import mvp.BaseView

interface WorkingHourDetailView : BaseView {
    fun showWorkingHours(workingHoursDetailsList: List<WorkingHourDetailModel>)
    fun onUnitDeleted()
}
