/*
 * Shows one week of shifts in a list and turns taps on a shift or a day into dialogs, presenter
 * calls or screens hosted by RosterActionHostActivity. The injected presenters are attached in
 * onViewCreated and detached in onDestroy. Once started and given a week, the calendar presenter
 * answers through the CalendarView and RosterContractView methods here to fill the adapter, switch
 * progress and refresh indicators and report results. A shift tap stores its day row and index,
 * and the fragment results that follow (the chosen action, a delete confirmation) act on that
 * stored shift. Hosted screens report back through rosterActionLauncher, which reloads the week
 * when rosters changed.
 */
package app.weeklycalendar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.calendar.CalendarPresenter
import app.calendar.CalendarView
import app.comments.Roster
import app.dialog2.ActionConfirmationDialog
import app.dialog2.ActionConfirmationDialogConfig
import app.dimension.ui.DimensionDialogFragment
import app.garvemex.GarveMexFragment
import app.inject.RosterEntryPoint.ROSTER_ACTION_LIST
import app.inject.rosterOperationActions
import app.roster.ui.RosterErrorDialog
import app.roster3.WeeklyCalendarItem
import app.timeentry.TimeEntryPresenter
import app.util.DatePickerFragment
import app.util.DateUtils
import colleague.ColleagueRoster
import colleaguecontract.ColleagueRosterContract
import com.galtaren.Checks.R
import com.galtaren.checks.data.remote.NetworkErrorType
import com.galtaren.checks.ui.base.BaseActivity
import com.galtaren.checks.ui.base.BaseFragment
import com.galtaren.checks.ui.calendar.CalendarActionListener
import com.galtaren.checks.ui.calendar.CalendarActionListener.CalendarAction
import com.galtaren.checks.ui.calendar.CalendarNavigator
import com.galtaren.checks.ui.calendar.GarveMexActivityContract
import com.galtaren.checks.ui.calendar.RosterListAction
import com.galtaren.checks.ui.roster.RosterActionHostActivity
import com.galtaren.checks.ui.roster.colleague.ColleagueRosterViewActivity
import dranevik.DraneVikFragment
import roster.action.RosterAction
import roster.action.RosterActionFragment
import roster.action.RosterActionType
import roster.contract.RosterContractView
import roster.exchange.ExchangeRosterFragment
import roster2.RosterDetailsFragment
import roster3.RosterPresenter
import java.util.Date
import javax.inject.Inject

/**
 * The week view of CalendarActivity: one row per day with its shifts, the per-day "add shift" and
 * "colleague roster" buttons, and a bar to accept the shifts offered in that week. The arrows move
 * by a week.
 */
class WeeklyCalendarFragment : BaseFragment(), CalendarView, RosterContractView,
    CalendarActionListener, DatePickerFragment.DatePickerListener {

    /**
     * Set by appComponent.inject in onAttach; it is lateinit, so any read before that throws.
     */
    @Inject
    lateinit var calendarPresenter: CalendarPresenter

    /**
     * Used only for the GIVE action, where the shift is handed to saveRoster before the DraneVik
     * screen opens.
     */
    @Inject
    lateinit var giveTimePresenter: TimeEntryPresenter

    /**
     * Attached and detached together with calendarPresenter; it gets the delete request only after
     * the user confirms in the dialog.
     */
    @Inject
    lateinit var deleteRosterPresenter: RosterPresenter

    /**
     * Passed only to the week adapter.
     */
    @Inject
    lateinit var dateHelper: DateUtils

    /**
     * Null when the host activity is not a CalendarNavigator; both uses go through ?., so the
     * title and the presenter hookup are then skipped.
     */
    private var listener: CalendarNavigator? = null
    /**
     * The action list or details sheet shown last; the delete confirmation dialog is never stored
     * here, so dismissing this leaves that dialog alone.
     */
    private var activeDialog: DialogFragment? = null
    /**
     * Created in onViewCreated; selectedRoster and onDayAction read it and so assume the view was
     * created.
     */
    private lateinit var weekAdapter: WeekCalendarAdapter

    /** Day row and roster index of the shift last acted on. */
    private var selectedDay = -1
    /**
     * Both start at -1 and are overwritten on each shift tap; onFragmentResult reads them later,
     * so a result always applies to the most recently tapped shift.
     */
    private var selectedIndex = -1

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is started; a result with updateRosters false changes nothing.
     */
    private val rosterActionLauncher = registerForActivityResult(GarveMexActivityContract()) { result ->
        if (result.updateRosters) {
            calendarPresenter.reloadWeek()
            activeDialog?.dismiss()
        }
    }

    /**
     * A null date leaves the shown week as it is; any other date is handed to setWeek.
     */
    private val colleagueRosterLauncher = registerForActivityResult(ColleagueRosterContract()) { date ->
        if (date != null) calendarPresenter.setWeek(date)
    }

    /**
     * Looks up the stored positions in the adapter again on each call; callers stop when it
     * returns null.
     */
    private fun selectedRoster(): Roster? = weekAdapter.getRoster(selectedDay, selectedIndex)

    /**
     * The hosted screen is chosen by passing a fragment class name as an extra.
     */
    private fun launchRosterAction(targetFragment: String, roster: Roster? = null, date: Date? = null) {
        val intent = Intent(requireContext(), RosterActionHostActivity::class.java)
            .putExtra("EXTRA_TARGET_FRAGMENT", targetFragment)
        // The roster extras are added only when a date is given: action 5 sends the day with id -1
        // because no roster is passed, EDIT sends the shift's id and date, and GIVE and exchange
        // send neither.
        if (date != null) intent.putExtra("ARG_ROSTER_ID", roster?.id ?: -1).putExtra("ARG_ROSTER_DATE", date)
        rosterActionLauncher.launch(intent)
    }

    /**
     * The positions are stored before the lookup, so later fragment results find this shift; if no
     * roster sits there, nothing is shown.
     */
    private fun onRosterAction(action: RosterListAction, day: Int, index: Int) {
        selectedDay = day
        selectedIndex = index
        val roster = selectedRoster() ?: return
        // The when covers both RosterListAction values, and its dialog replaces activeDialog
        // before being shown.
        activeDialog = when (action) {
            RosterListAction.SHOW_ROSTER_ACTION_LIST ->
                RosterActionFragment.newInstance(roster.rosterOperationActions(ROSTER_ACTION_LIST))
            RosterListAction.ROSTER_SELECTED -> {
                // The presenter learns of the selection before the details sheet is created.
                calendarPresenter.onRosterSelected(roster)
                RosterDetailsFragment.newInstance()
            }
        }
        activeDialog?.show(childFragmentManager, null)
    }

    // Action 5 adds a shift on that day, action 6 opens the colleagues' roster of that day.
    private fun onDayAction(action: Int, day: Int) {
        // getOrNull turns an out-of-range day into a no-op instead of an exception.
        val date = weekAdapter.getItems().getOrNull(day)?.date ?: return
        // Any action value other than 5 or 6 does nothing.
        when (action) {
            5 -> launchRosterAction(GarveMexFragment::class.java.name, date = date)
            6 -> colleagueRosterLauncher.launch(
                Intent(context, ColleagueRosterViewActivity::class.java).putExtra("EXTRA_ROSTER_DATE", date))
        }
    }

    /**
     * Handles the two keys registered in onCreate; both need a selected shift, so a result that
     * arrives with none is dropped.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val roster = selectedRoster() ?: return
        if (requestKey == "KEY_ROSTER_ACTION") {
            // A result without the parcelable ends here and leaves the action list open.
            val action = result.getParcelable<RosterAction>("KEY_ROSTER_ACTION") ?: return
            activeDialog?.dismiss()
            when (action.type) {
                // The exchange screen is not opened here; it opens when the presenter calls
                // onRosterExchanged.
                RosterActionType.EXCHANGE -> calendarPresenter.exchangeRoster(roster)
                // Editing reuses the GarveMex screen, this time with the shift's id and date so
                // the host gets both extras.
                RosterActionType.EDIT -> launchRosterAction(GarveMexFragment::class.java.name, roster, roster.date)
                // Only asks for confirmation; the delete itself waits for a positive
                // RK_ACTION_RESULT, and showComment lets the user write the comment that comes
                // back as RES_COMMENT.
                RosterActionType.DELETE -> ActionConfirmationDialog.create(ActionConfirmationDialogConfig(
                    title = getString(R.string.action_delete),
                    message = getString(R.string.message_delete_confirmation),
                    positiveButton = getString(R.string.action_delete),
                    negativeButton = getString(R.string.action_cancel),
                    showComment = true)).show(childFragmentManager, null)
                RosterActionType.GIVE -> {
                    // The shift is saved in the presenter first, then the DraneVik screen is
                    // launched without roster extras.
                    giveTimePresenter.saveRoster(roster)
                    launchRosterAction(DraneVikFragment::class.java.name)
                }
            }
        } else if (requestKey == "RK_ACTION_RESULT" && result.getString("RK_ACTION_RESULT") == "RES_POSITIVE") {
            // A missing comment is sent as an empty string; any answer other than RES_POSITIVE is
            // ignored.
            deleteRosterPresenter.requestRosterDelete(roster.id, result.getString("RES_COMMENT", ""))
        }
    }

    /**
     * Injection happens here, the earliest lifecycle step, so the presenters exist by onCreate and
     * onViewCreated.
     */
    override fun onAttach(context: Context) {
        listener = context as? CalendarNavigator
        appComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the two request keys that onFragmentResult branches on.
        listenForResult("KEY_ROSTER_ACTION")
        listenForResult("RK_ACTION_RESULT")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_weekly_calendar, container, false)

    /**
     * Undoes the attachView calls made in onViewCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        calendarPresenter.detachView()
        deleteRosterPresenter.detachView()
    }

    /**
     * The adapter is built before the presenters are attached and started, because showRosters
     * writes into weekAdapter and would throw if the presenter answered before it existed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The trailing lambda opens a DimensionDialogFragment for the tapped item.
        weekAdapter = WeekCalendarAdapter(dateHelper, ::onRosterAction, ::onDayAction) { item ->
            DimensionDialogFragment.newInstance(item).show(childFragmentManager, null)
        }
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = weekAdapter
        }
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener { calendarPresenter.reloadWeek() }
        view.findViewById<Button>(R.id.btnAcceptShifts).setOnClickListener { calendarPresenter.acceptPendingShifts() }

        // Views are attached before start and setWeek so the presenter's first callbacks reach
        // this fragment.
        calendarPresenter.attachView(this)
        deleteRosterPresenter.attachView(this)
        listener?.attachPresenter(calendarPresenter)
        calendarPresenter.start()
        // The cast to Date? lets a stored null through, and the elvis then picks Date(), the
        // current moment; a bundle without the key behaves the same.
        calendarPresenter.setWeek(arguments?.getSerializable(ARG_CURRENT_DATE) as Date? ?: Date())
    }

    /**
     * Despite the month names, the arrows step one week here; OPEN_CURRENT_MONTH opens a date
     * picker at the presenter's current date with request type 0, answered in onDateChosen.
     */
    override fun onCalendarAction(action: CalendarAction) {
        when (action) {
            CalendarAction.NEXT_MONTH -> calendarPresenter.showNextWeek()
            CalendarAction.PREVIOUS_MONTH -> calendarPresenter.showPreviousWeek()
            CalendarAction.OPEN_CURRENT_MONTH ->
                DatePickerFragment.newInstance(calendarPresenter.currentDate, 0).show(childFragmentManager, "datePicker")
        }
    }

    /**
     * requestType is ignored; every chosen date goes to setWeek.
     */
    override fun onDateChosen(date: Date, requestType: Int) {
        calendarPresenter.setWeek(date)
    }

    /**
     * Replaces the adapter's items with the new week.
     */
    override fun showRosters(rosters: List<WeeklyCalendarItem>) {
        weekAdapter.setItems(rosters)
    }

    // The shifts that could not be accepted.
    override fun showRosterErrors(list: List<ColleagueRoster>) {
        RosterErrorDialog.newInstance().apply { setRosterErrors(list) }.show(childFragmentManager, null)
    }

    // Every offered shift was accepted: the week is loaded again.
    override fun onRostersAccepted() {
        calendarPresenter.reloadWeek()
    }

    /**
     * The label goes to the navigator's title and is dropped when there is none.
     */
    override fun showWeekLabel(weekLabel: String) {
        listener?.showTitle(weekLabel)
    }

    /**
     * The view? and ?. guards make this and the other view callbacks do nothing once the view is
     * gone.
     */
    override fun onRefresh() {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = true
    }

    override fun stopRefreshing() {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = false
    }

    /**
     * The value is passed straight through, so callers send View.VISIBLE, INVISIBLE or GONE.
     */
    override fun setAcceptShiftsBarVisibility(visibility: Int) {
        view?.findViewById<View>(R.id.acceptShiftsBar)?.visibility = visibility
    }

    override fun showProgress() {
        view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
    }

    /**
     * Opens the exchange screen without roster extras; its result comes back through
     * rosterActionLauncher.
     */
    override fun onRosterExchanged() {
        launchRosterAction(ExchangeRosterFragment::class.java.name)
    }

    // A shift was deleted.
    override fun onRosterDeleted() {
        calendarPresenter.reloadWeek()
    }

    /**
     * This and the next two calls are skipped when the activity is not a BaseActivity.
     */
    override fun setUserName(name: String) {
        (activity as? BaseActivity)?.setUserName(name)
    }

    override fun setMenuItemVisible(menuItemId: Int, isVisible: Boolean) {
        (activity as? BaseActivity)?.setMenuItemVisible(menuItemId, isVisible)
    }

    override fun setUnreadCount(count: Int) {
        (activity as? BaseActivity)?.setUnreadCount(count)
    }

    /**
     * Each finished refresh loads the shown week again.
     */
    override fun onRefreshComplete() {
        calendarPresenter.reloadWeek()
    }

    /**
     * After the base class handles the error, the swipe indicator is turned off so a failed load
     * does not leave it spinning.
     */
    override fun showError(type: NetworkErrorType?) {
        super<BaseFragment>.showError(type)
        stopRefreshing()
    }

    companion object {
        /**
         * One key is used both to write and to read the start date.
         */
        private const val ARG_CURRENT_DATE = "ARG_CURRENT_DATE"

        /** A null date shows the current week. */
        @JvmStatic
        fun newInstance(date: Date?): Fragment = WeeklyCalendarFragment().apply {
            // putSerializable also stores a null date, which onViewCreated replaces with the
            // current moment.
            arguments = Bundle().apply { putSerializable(ARG_CURRENT_DATE, date) }
        }
    }
}
