/*
 * Drives the holiday request screen: it builds the input rows for the chosen request type, loads
 * leave types, turns the filled rows into a HolidayEntity, validates it and sends a request or
 * cancel through the repository. Calls run on the io scheduler and report back on the main thread
 * through the attached view. setRequestType must run before submitHoliday, because selectedType
 * picks both the row layout and the repository call, and any other value makes the submit do
 * nothing. loadTimeItems fills timeItems, which maps picker positions to leave type ids.
 * pendingHoliday and savedHoliday together block resubmitting data the server has already
 * accepted.
 */
package ui.holidayrequest

import android.annotation.SuppressLint
import app.dimensions.TimeItem
import app.data.repository.HolidayRemoteSource
import app.holiday.HolidayDataItem
import app.holiday.ItemType
import app.remote.AppRepositories
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util.DateUtils
import com.galtaren.Checks.R
import com.galtaren.checks.data.model.HolidayEntity
import com.galtaren.checks.data.remote.callback.CallbackWrapperCompletable
import holiday.HolidayRequestView
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class HolidayRequestPresenter @Inject constructor(
    private val holidayRepository: HolidayRemoteSource,
    private val dimensionsManager: AppRepositories,
){

    private val disposables = CompositeDisposable()
    private var view: HolidayRequestView? = null
    private var pendingHoliday: HolidayEntity? = null
    /**
     * -1 means no type chosen yet; buildHolidayEntity then returns null and submitHoliday returns
     * early.
     */
    private var selectedType: Int = -1
    private val timeItems = mutableListOf<TimeItem>()
    /**
     * The last entity whose call completed. submitHoliday compares it with == to spot a repeat.
     */
    private var savedHoliday: HolidayEntity? = null

    fun attachView(view: HolidayRequestView){
        this.view = view
    }

    private fun buildDateItems(): List<HolidayDataItem>{
        val date = DateUtils.startOfToday().time
        return arrayListOf(
            HolidayDataItem(
                ItemType.DATE,
                R.string.title_from,
                date,
                0
            ),
            HolidayDataItem(
                ItemType.DATE,
                R.string.title_holiday_request_period_to,
                date,
                0
            )
        )
    }

    /**
     * Row order is fixed: buildHolidayEntity reads index 0 as the date, 1 as the start time and 2
     * as the end time.
     */
    private fun buildTimeItems(): List<HolidayDataItem>{
        val date = DateUtils.startOfToday().time
        return arrayListOf(
            HolidayDataItem(ItemType.DATE, R.string.title_date, date, 0),
            HolidayDataItem(ItemType.TIME, R.string.title_start_time, date, 1),
            HolidayDataItem(ItemType.TIME, R.string.title_end_time, date, 1)
        )
    }

    // 0: a single day with start and end time, 1: a period of dates
    fun setRequestType(type: Int) {
        selectedType = type
        // Types other than 0 and 1 are still stored but show no rows.
        when (type) {
            0 -> {
                view?.showDataSources(buildTimeItems())
            }
            1 -> {
                view?.showDataSources(buildDateItems())
            }
        }
    }

    private fun isInvalidRange(entity: HolidayEntity): Boolean{
        return if(selectedType == 0){
            // Equal start and end fail here, so a 09:00 to 09:00 slot is invalid. A period with
            // from equal to to passes the check below, because it uses > instead of >=.
            entity.startDate >= entity.endDate
        }else{
            selectedType != 1 || entity.startDate > entity.endDate
        }
    }

    private fun isMissingTimeItem(entity: HolidayEntity, requestAction: Int): Boolean{
        // Only a request (0) needs a time item. -1 comes from an index outside timeItems.
        return requestAction == 0 && entity.timeItemId == -1
    }

    private fun hideLoading(){
        view?.hideProgress()
    }

    private fun performAction(action: () -> Completable): Disposable{
        // Progress shows before subscribing. doFinally hides it on completion, on error and on
        // disposal.
        view?.showProgress()
        return action.invoke()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { hideLoading() }
            .subscribeWith(object : CallbackWrapperCompletable(view){
                // savedHoliday changes only on success, so a failed submit can be retried with the
                // same data.
                override fun onComplete() {
                    view?.showRequestCreated()
                    // pendingHoliday is read when the call completes, so it holds whatever
                    // submitHoliday last stored.
                    savedHoliday = pendingHoliday
                }
            })

    }

    private fun submitPeriodHoliday(requestAction: Int, entity: HolidayEntity): Disposable{
        return performAction {
            if (requestAction == 0){
                holidayRepository.requestPeriodHoliday(entity)
            }else{
                holidayRepository.cancelPeriodHoliday(entity)
            }
        }
    }

    private fun submitTimeslotHoliday(requestAction: Int,entity: HolidayEntity): Disposable{

        return performAction {
            if (requestAction == 0){
                holidayRepository.requestTimeslotHoliday(entity)
            }else{
                holidayRepository.cancelTimeslotHoliday(entity)
            }
        }

    }


    fun detachView(){
        // A disposed CompositeDisposable disposes anything added later, so submissions made after
        // detach are cancelled at once.
        disposables.dispose()
        view = null
    }

    fun loadTimeItems(){
        val items = dimensionsManager.profileService.holidays()

        // With more than one option, a blank TimeItem goes first, so picker position leaveTypePosition maps
        // directly to timeItems.
        if (items.size > 1)
            items.add(0, TimeItem())

        this.timeItems.clear()
        this.timeItems.addAll(items)

        view?.showLeaveTypes(timeItems)
    }

    fun buildHolidayEntity(holidayDataItemList: List<HolidayDataItem>, note: String?, leaveTypePosition: Int, requestAction: Int): HolidayEntity?{
        val timeItemSelectedId = if(requestAction == 0){
            // A position outside timeItems gives -1, and isMissingTimeItem rejects that for a
            // request.
            timeItems.getOrNull(leaveTypePosition)?.id ?: -1
        }else{
            // A cancel sends 0, which isMissingTimeItem never rejects.
            0
        }

        return when(selectedType){
            0 -> {
                val startTime = holidayDataItemList[1].date
                // The start is the row 0 date merged with the row 1 time. The end is merged from
                // startDate, not from row 0, with the row 2 time.
                val startDate = DateUtils.mergeDateAndTime(holidayDataItemList[0].date, startTime)
                val end = DateUtils.mergeDateAndTime(startDate, holidayDataItemList[2].date)
                HolidayEntity(
                    startDate = startDate,
                    endDate = end,
                    comment = note,
                    timeItemId =  timeItemSelectedId
                )
            }
            1 -> {
                HolidayEntity(
                    startDate = holidayDataItemList[0].date,
                    endDate = holidayDataItemList[1].date,
                    comment = note,
                    timeItemId = timeItemSelectedId
                )
            }
            else -> null
        }
    }

    @SuppressLint("CheckResult")
    fun submitHoliday(holidayDataItemList: List<HolidayDataItem>?, comment: String, leaveTypePosition: Int, requestAction: Int) {

        // A null row list is ignored without any message to the view.
        if(holidayDataItemList == null) return
        val entity = buildHolidayEntity(holidayDataItemList, comment, leaveTypePosition, requestAction) ?: return

        if(isInvalidRange(entity)){
            view?.showInvalidDateError()
            return
        }

        if (isMissingTimeItem(entity, requestAction)){
            view?.showErrorRes(R.string.error_select_type_of_leave)
            return
        }
        // After a successful request, pressing submit again with the same rows is refused. A
        // cancel of that request built from the same rows carries timeItemId 0, so it only matches
        // when the requested leave type id was also 0.
        if(savedHoliday == entity){
            view?.showErrorRes(R.string.error_holiday_request_already_submitted)
            return
        }

        // Stored before subscribing so that onComplete can record it as savedHoliday.
        pendingHoliday = entity

        // Type 0 uses the timeslot calls and type 1 the period calls. Inside each, requestAction 0
        // sends a request and any other value a cancel.
        when(selectedType){
            0 -> {
                disposables.add(submitTimeslotHoliday(requestAction, entity))
            }
            1 -> {
                disposables.add(submitPeriodHoliday(requestAction, entity))
            }
        }
    }

    companion object Defaults
}
