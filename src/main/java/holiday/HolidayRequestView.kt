/*
 * Lists the calls through which the screen shows progress, errors, the items list, the leave types
 * and a confirmation that the request was created.
 */
package holiday

import app.dimensions.TimeItem
import app.holiday.HolidayDataItem
import mvp.BaseView

interface HolidayRequestView : BaseView {
    fun showErrorRes(errorRes: Int)
    fun hideProgress()
    fun showDataSources(dataSourceList: List<HolidayDataItem>)
    fun showProgress()
    fun showInvalidDateError()
    fun showRequestCreated()
    fun showLeaveTypes(leaveTypes: List<TimeItem>)
}
