/*
 * Shows a month grid of days and a list of rosters for the chosen day, and turns taps, swipes and
 * dialog results into calls on the injected presenters. The fragment is the view for
 * CalendarPresenter and RosterPresenter. onViewCreated wires the views in setupViews, then
 * loadArguments attaches the presenters and starts loading, and the presenter answers through
 * showMonthlyItems, showRosterList, showRosters and showSelectedDate. The list index of the roster
 * last acted on is kept in selectedPosition and saved across recreation, because later dialogs and
 * their results read it back. New, edit, give-time and exchange screens all go through one
 * launcher whose result can reload the rosters.
 */
package app.monthlycalendar

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.button.MaterialButton
import com.galtaren.Checks.R
import com.galtaren.checks.data.remote.NetworkErrorType
import com.galtaren.checks.ui.base.BaseActivity
import com.galtaren.checks.ui.base.BaseFragment
import com.galtaren.checks.ui.base.RecyclerViewEmptySupport
import com.galtaren.checks.ui.calendar.CalendarActionListener
import com.galtaren.checks.ui.calendar.CalendarActionListener.CalendarAction
import com.galtaren.checks.ui.calendar.CalendarActivity
import com.galtaren.checks.ui.calendar.CalendarAdapter
import com.galtaren.checks.ui.calendar.CalendarNavigator
import com.galtaren.checks.ui.calendar.CalendarPresenter
import com.galtaren.checks.ui.calendar.CalendarView
import com.galtaren.checks.ui.calendar.RosterAdapter
import com.galtaren.checks.ui.calendar.GarveMexActivityContract
import com.galtaren.checks.ui.calendar.RosterListAction
import com.galtaren.checks.ui.calendar.RosterViewConfiguration
import com.galtaren.checks.ui.messages.MessagesActivity
import com.galtaren.checks.ui.roster.RosterActionHostActivity
import com.galtaren.checks.ui.roster.colleague.ColleagueRosterViewActivity

import app.util.DatePickerFragment
import app.dimension.ui.DimensionDialogFragment
import app.dialog2.ActionConfirmationDialog
import app.dialog2.ActionConfirmationDialogConfig
import app.comments.Roster
import app.roster3.CalendarDay
import app.inject.RosterEntryPoint.ROSTER_ACTION_LIST
import app.inject.rosterOperationActions
import app.timeentry.TimeEntryPresenter
import app.garvemex.GarveMexFragment
import roster2.RosterDetailsFragment
import roster3.RosterPresenter
import roster.action.RosterAction
import roster.action.RosterActionFragment
import roster.action.RosterActionType
import roster.contract.RosterContractView
import roster.exchange.ExchangeRosterFragment
import dranevik.DraneVikFragment
import colleague.ColleagueRoster
import gesture.SwipeGestureDetector
import gesture.SwipeGestureDetector.SwipeDirection
import colleaguecontract.ColleagueRosterContract

import java.util.Date

import javax.inject.Inject

/**
 * Needs a host that implements CalendarNavigator; onAttach throws ClassCastException otherwise.
 */
class MonthlyCalendarFragment : BaseFragment(), CalendarView,
    SwipeRefreshLayout.OnRefreshListener, DatePickerFragment.DatePickerListener, RosterContractView,
    CalendarActionListener {

    @Inject
    lateinit var calendarAdapter: CalendarAdapter

    @Inject
    lateinit var rosterAdapter: RosterAdapter

    @Inject
    lateinit var calendarPresenter: CalendarPresenter

    @Inject
    lateinit var giveTimePresenter: TimeEntryPresenter

    @Inject
    lateinit var deleteRosterPresenter: RosterPresenter

    /**
     * Set from the host context in onAttach; it gets the presenter in loadArguments and shows
     * titles through showTitle.
     */
    private var listener: CalendarNavigator? = null
    /**
     * Holds the last roster action list or roster details dialog, so a chosen action or a launcher
     * result can dismiss it; the DimensionDialogFragment and the delete confirmation are not
     * stored here.
     */
    private var activeDialog: DialogFragment? = null
    /**
     * -1 until a roster row is acted on. The row listener writes it before dispatching, and the
     * action list, details dialog, action handling and delete result all read it back.
     */
    private var selectedPosition = -1

    /**
     * Only a result with updateRosters set reloads the rosters and closes the open dialog, so a
     * cancelled edit leaves the details dialog in place.
     */
    private val rosterActionLauncher = registerForActivityResult(GarveMexActivityContract()) { result ->
        if (result.updateRosters) {
            calendarPresenter.reloadRosters()
            activeDialog?.dismiss()
        }
    }

    /**
     * A null date means nothing came back. Otherwise currentDate is set before onDateSelected, so
     * the presenter already holds the new date when it handles the selection.
     */
    private val colleagueRosterLauncher = registerForActivityResult(ColleagueRosterContract()) { date ->
        if (date == null) return@registerForActivityResult
        calendarPresenter.currentDate = date
        calendarPresenter.onDateSelected(date)
    }

    /**
     * Roster id -1 is passed for a new roster, while editRoster passes the real id; the host
     * activity picks its screen from the class name in EXTRA_TARGET_FRAGMENT.
     */
    private fun openNewRoster(date: Date) {
        val intent = Intent(context, RosterActionHostActivity::class.java).apply {
            putExtra("ARG_ROSTER_ID", -1)
            putExtra("ARG_ROSTER_DATE", date)
            putExtra("EXTRA_TARGET_FRAGMENT", GarveMexFragment::class.java.name)
        }
        launchRosterIntent(intent)
    }

    /**
     * Handles the answer from the delete confirmation dialog. Only RES_POSITIVE leads to a delete,
     * the roster is looked up again by selectedPosition, and a missing comment becomes an empty
     * string.
     */
    private fun handleRosterActionResult(bundle: Bundle) {
        val result = bundle.getString("RK_ACTION_RESULT")
        if ("RES_POSITIVE" == result) {
            val roster = rosterAdapter.getRosterAt(selectedPosition)
            if (roster != null) {
                val rosterId = roster.id
                val comment = bundle.getString("RES_COMMENT", "")
                deleteRosterPresenter.requestRosterDelete(rosterId, comment)
            }
        }
    }

    /**
     * The intent carries only the target fragment name, so the roster is handed to the time entry
     * presenter before launch.
     */
    private fun openGiveTime(roster: Roster) {
        giveTimePresenter.saveRoster(roster)
        val intent = Intent(requireContext(), RosterActionHostActivity::class.java).apply {
            putExtra("EXTRA_TARGET_FRAGMENT", DraneVikFragment::class.java.name)
        }
        launchRosterIntent(intent)
    }

    /**
     * The actions offered come from rosterOperationActions for the roster at selectedPosition. The
     * dialog is kept in activeDialog so that handleRosterAction, reached through onFragmentResult
     * under "KEY_ROSTER_ACTION", can dismiss it.
     */
    private fun showRosterActionList() {
        val roster = rosterAdapter.getRosterAt(selectedPosition) ?: return
        val actions = roster.rosterOperationActions(ROSTER_ACTION_LIST)
        activeDialog = RosterActionFragment.newInstance(actions)
        activeDialog?.show(childFragmentManager, null)
    }

    /**
     * If the roster or the parcelled action is missing, this returns before the dismiss and the
     * list dialog stays open. Types other than the four handled are ignored.
     */
    private fun handleRosterAction(args: Bundle) {
        val roster = rosterAdapter.getRosterAt(selectedPosition) ?: return
        val action = args.getParcelable<RosterAction>("KEY_ROSTER_ACTION") ?: return
        activeDialog?.dismiss()
        when (action.type) {
            // Exchange goes to the presenter first; the exchange screen opens only when it calls
            // back onExchangeableRostersLoaded.
            RosterActionType.EXCHANGE -> calendarPresenter.loadExchangeableRosters(roster)
            RosterActionType.EDIT -> editRoster(roster)
            RosterActionType.DELETE -> confirmDeleteRoster()
            RosterActionType.GIVE -> openGiveTime(roster)
            else -> {}
        }
    }

    /**
     * Opens with the grid's selected date; the chosen date comes back through
     * colleagueRosterLauncher.
     */
    private fun openColleagueRoster(date: Date) {
        val intent = Intent(context, ColleagueRosterViewActivity::class.java)
        intent.putExtra("EXTRA_ROSTER_DATE", date)
        colleagueRosterLauncher.launch(intent)
    }

    /**
     * Order matters: the presenter gets the arguments and currentDate, both views are attached
     * before start so callbacks find a view, the navigator gets the presenter, and only then is
     * the month loaded.
     */
    private fun loadArguments() {
        calendarPresenter.onCreate(arguments)
        calendarPresenter.currentDate = arguments?.getSerializable(ARG_CURRENT_DATE) as Date
        calendarPresenter.attachView(this)
        deleteRosterPresenter.attachView(this)
        listener?.attachPresenter(calendarPresenter)
        calendarPresenter.start()
        calendarPresenter.reloadMonth()
    }

    /**
     * Uses requireView, so it can run only once the view exists; onViewCreated calls it before
     * loadArguments so the adapters are bound before data arrives.
     */
    private fun setupViews() {
        val swipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        // Pulling down reloads only the rosters, not the month grid.
        swipeRefreshLayout.setOnRefreshListener { calendarPresenter.reloadRosters() }
        swipeRefreshLayout.setColorSchemeResources(R.color.ChecksBlue, R.color.ChecksGreen, R.color.ChecksRed)

        val context = requireContext()
        // Horizontal swipes over the calendar, the list and the empty view switch the month
        val swipeGestureDetector = SwipeGestureDetector(context.applicationContext) { dir ->
            when (dir) {
                // A rightward swipe moves back one month and a leftward swipe forward.
                SwipeDirection.RIGHT -> calendarPresenter.moveToPreviousMonth()
                SwipeDirection.LEFT -> calendarPresenter.moveToNextMonth()
                else -> {}
            }
        }
        // The GestureDetector passes touch events to the swipe callback above.
        val swipeDetector = GestureDetector(context, swipeGestureDetector)

        val calendarGrid = requireView().findViewById<GridView>(R.id.calendarGrid)
        calendarGrid.onItemClickListener = DayClickListener()
        calendarGrid.adapter = calendarAdapter

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        val recyclerView = requireView().findViewById<RecyclerViewEmptySupport>(R.id.recyclerView)
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = rosterAdapter

        val emptyView = requireView().findViewById<LinearLayout>(R.id.emptyView)
        recyclerView.setEmptyView(emptyView)
        
        // Each listener returns the detector's result, so a recognised gesture consumes the touch
        // and other touches go on to the view's own handling.
        swipeRefreshLayout.setOnTouchListener { _, event -> swipeDetector.onTouchEvent(event) }
        recyclerView.setOnTouchListener { _, event -> swipeDetector.onTouchEvent(event) }
        emptyView.setOnTouchListener { _, event -> swipeDetector.onTouchEvent(event) }
        calendarGrid.setOnTouchListener { _, event -> swipeDetector.onTouchEvent(event) }

        val addRosterBtn = requireView().findViewById<MaterialButton>(R.id.addRosterButton)
        // Both buttons use the grid's selectedDate, not the presenter's currentDate.
        addRosterBtn?.setOnClickListener { openNewRoster(calendarAdapter.selectedDate) }

        val colleagueRosterBtn = requireView().findViewById<MaterialButton>(R.id.colleagueRosterButton)
        colleagueRosterBtn?.setOnClickListener { openColleagueRoster(calendarAdapter.selectedDate) }

        rosterAdapter.setViewConfiguration(RosterViewConfiguration(false, false, true, true))
        // The position is stored before the action is dispatched because showRosterActionList and
        // showRosterDialog read it from selectedPosition.
        rosterAdapter.setOnActionListener { action, pos ->
            selectedPosition = pos
            when (action) {
                RosterListAction.SHOW_ROSTER_ACTION_LIST -> showRosterActionList()
                RosterListAction.ROSTER_SELECTED -> showRosterDialog()
                else -> {}
            }
        }
        // This dialog is not kept in activeDialog, so a launcher result does not dismiss it.
        rosterAdapter.setOnRosterClickListener { item ->
            DimensionDialogFragment.newInstance(item).show(childFragmentManager, null)
        }
    }

    private fun editRoster(roster: Roster) {
        val intent = Intent(requireContext(), RosterActionHostActivity::class.java).apply {
            putExtra("ARG_ROSTER_ID", roster.id)
            putExtra("ARG_ROSTER_DATE", roster.date)
            putExtra("EXTRA_TARGET_FRAGMENT", GarveMexFragment::class.java.name)
        }
        launchRosterIntent(intent)
    }

    /**
     * showComment lets the user enter a comment; the answer returns under "RK_ACTION_RESULT" and
     * reaches handleRosterActionResult, which reads it as RES_COMMENT.
     */
    private fun confirmDeleteRoster() {
        ActionConfirmationDialog.create(ActionConfirmationDialogConfig(
                title = getString(R.string.action_delete),
                message = getString(R.string.message_delete_confirmation),
                positiveButton = getString(R.string.action_delete),
                negativeButton = getString(R.string.action_cancel),
                showComment = true,
                showAlertIcon = true)).show(childFragmentManager, null)
    }

    /**
     * The details dialog gets no arguments here; the roster reaches the presenter first through
     * onRosterSelected.
     */
    private fun showRosterDialog() {
        val roster = rosterAdapter.getRosterAt(selectedPosition) ?: return
        calendarPresenter.onRosterSelected(roster)
        activeDialog = RosterDetailsFragment.newInstance()
        activeDialog?.show(childFragmentManager, null)
    }

    private fun launchRosterIntent(intent: Intent) {
        rosterActionLauncher.launch(intent)
    }

    /**
     * The sign of compareToSelected picks the animation. A positive result brings the new page in
     * from the right with showNext, a negative one brings it in from the left with showPrevious,
     * and zero keeps the page.
     */
    override fun showSelectedDate(date: Date) {
        val context = context
        val comparedDate = calendarAdapter.compareToSelected(date)
        if (comparedDate > 0) {
            val viewSwitcher = view?.findViewById<ViewSwitcher>(R.id.viewSwitcher)
            viewSwitcher?.setInAnimation(context, R.anim.in_from_right)
            viewSwitcher?.setOutAnimation(context, R.anim.out_to_left)
            viewSwitcher?.showNext()
        } else if (comparedDate < 0) {
            val viewSwitcher = view?.findViewById<ViewSwitcher>(R.id.viewSwitcher)
            viewSwitcher?.setInAnimation(context, R.anim.in_from_left)
            viewSwitcher?.setOutAnimation(context, R.anim.out_to_right)
            viewSwitcher?.showPrevious()
        }
        // The selection is updated only after the comparison, which needs the old value.
        calendarAdapter.selectedDate = date
        // Only a change of page asks the presenter for the month again; otherwise the grid just
        // redraws with the new selection.
        if (comparedDate != 0) {
            calendarPresenter.reloadMonth()
        } else {
            calendarAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Passes the presenter's currentDate, not the grid selection, under the "CurrentDate" extra.
     */
    override fun openNotificationRoster() {
        val intent = Intent(context, MessagesActivity::class.java)
        intent.putExtra("CurrentDate", calendarPresenter.currentDate)
        startActivity(intent)
    }

    override fun onRosterDeleted() {
        calendarPresenter.reloadRosters()
    }

    /**
     * The presenter can call this whatever the host is; see the check below.
     */
    override fun setMenuItemVisible(menuItemId: Int, isVisible: Boolean) {
        val activity = activity
        // Menu items are set only when the host is a BaseActivity; other hosts ignore it.
        if (activity is BaseActivity) activity.setMenuItemVisible(menuItemId, isVisible)
    }

    /**
     * GONE also removes the button from the layout, so the views around it move up.
     */
    override fun setColleagueRosterButtonVisible(visible: Boolean) {
        if (visible) {
            view?.findViewById<MaterialButton>(R.id.colleagueRosterButton)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<MaterialButton>(R.id.colleagueRosterButton)?.visibility = View.GONE
        }
    }

    override fun setAddRosterButtonVisible(visible: Boolean) {
        if (visible) {
            view?.findViewById<MaterialButton>(R.id.addRosterButton)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<MaterialButton>(R.id.addRosterButton)?.visibility = View.GONE
        }
    }

    /**
     * Only the two keys registered in onCreate are handled; any other key is ignored.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (requestKey == "KEY_ROSTER_ACTION") {
            handleRosterAction(result)
        } else if (requestKey == "RK_ACTION_RESULT") {
            handleRosterActionResult(result)
        }
    }

    /**
     * The unread count is shown only when the host is a CalendarActivity.
     */
    override fun setUnreadCount(unreadCount: Int) {
        val activity = activity as? CalendarActivity ?: return
        activity.setUnreadCount(unreadCount)
    }

    override fun showRosters(rosters: List<ColleagueRoster>) {
        rosterAdapter.setRosters(rosters)
    }

    /**
     * Request code 0 is passed; onDateChosen ignores the code and forwards the date.
     */
    override fun showDatePicker(date: Date) {
        DatePickerFragment.newInstance(date, 0).show(childFragmentManager, "datePicker")
    }

    /**
     * This only shows the spinner; stopRefreshing hides it, and showError calls that too.
     */
    override fun onRefresh() {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = true
    }

    /**
     * A null list leaves the grid as it is.
     */
    override fun showMonthlyItems(calendarDays: List<CalendarDay>?) {
        if (calendarDays == null) return
        calendarAdapter.setDays(calendarDays)
    }

    override fun stopRefreshing() {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = false
    }

    fun onRetry() {
        calendarPresenter.reloadRosters()
    }

    override fun showTitle(title: String) {
        listener?.showTitle(title)
    }

    /**
     * Reads the day number from the cell's text. For example, a cell showing "14" at grid position
     * 17 gives onDayPicked(14, 17), and cells with missing or empty text are ignored.
     */
    inner class DayClickListener : AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, rowId: Long) {
            val dayTextView = view.findViewById<TextView>(R.id.date)
            val dayOfMonth = dayTextView?.text
            if (dayOfMonth == null || "" == dayOfMonth.toString()) return
            calendarPresenter.onDayPicked(dayOfMonth.toString().toInt(), position)
        }
    }

    override fun onDateChosen(date: Date, requestCode: Int) {
        calendarPresenter.onDateSelected(date)
    }

    /**
     * Uses the shared roster launcher, so a finished exchange that reports updates reloads the
     * rosters.
     */
    override fun onExchangeableRostersLoaded() {
        val intent = Intent(context, RosterActionHostActivity::class.java).apply {
            putExtra("EXTRA_TARGET_FRAGMENT", ExchangeRosterFragment::class.java.name)
        }
        launchRosterIntent(intent)
    }

    override fun showFirstTimeTour() {
        AlertDialog.Builder(context).setTitle(resources.getString(R.string.title_welcome_to_checks))
            .setMessage(resources.getString(R.string.title_new_messages))
            .setPositiveButton("OK", null).show()
    }

    /**
     * The base class shows the error, and the refresh spinner is stopped so it does not keep
     * spinning after a failed load.
     */
    override fun showError(errorType: NetworkErrorType?) {
        super<BaseFragment>.showError(errorType)
        stopRefreshing()
    }

    @Override
    override fun onAttach(context: Context) {
        try {
            listener = context as CalendarNavigator
        } catch (e: Exception) {
            throw ClassCastException("$context must implement MonthlyCalendarFragmentListener")
        }
        appComponent.inject(this)
        super.onAttach(context)
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the row index saved in onSaveInstanceState; a fresh start uses -1.
        selectedPosition = savedInstanceState?.getInt(KEY_SELECTED_ROSTER_POSITION) ?: -1
        // Both result keys are registered here so that onFragmentResult receives the action choice
        // and the confirmation answer.
        listenForResult("KEY_ROSTER_ACTION")
        listenForResult("RK_ACTION_RESULT")
    }

    @Override
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_monthly_calendar, container, false)
    }

    @Override
    override fun onDestroy() {
        super.onDestroy()
        calendarPresenter.onPause()
        deleteRosterPresenter.detachView()
    }

    @Override
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_SELECTED_ROSTER_POSITION, selectedPosition)
    }

    @Override
    override fun onStart() {
        super.onStart()
        view?.findViewById<GridView>(R.id.weekdayGrid)?.isEnabled = false
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        loadArguments()
    }

    /**
     * OPEN_CURRENT_MONTH asks the presenter for a date picker, which comes back through
     * showDatePicker.
     */
    override fun onCalendarAction(action: CalendarAction) {
        when (action) {
            CalendarAction.NEXT_MONTH -> calendarPresenter.moveToNextMonth()
            CalendarAction.PREVIOUS_MONTH -> calendarPresenter.moveToPreviousMonth()
            CalendarAction.OPEN_CURRENT_MONTH -> calendarPresenter.requestDatePicker()
            else -> {}
        }
    }

    override fun setUserName(message: String) {
        val activity = activity
        if (activity is BaseActivity) activity.setUserName(message)
    }

    override fun onRefreshComplete() {
        calendarPresenter.reloadRosters()
    }

    /**
     * Each short weekday name fills one cell of the header grid, using the same item layout as the
     * day cells.
     */
    override fun showWeekdayNames(shortWeekdays: Array<String>) {
        view?.findViewById<GridView>(R.id.weekdayGrid)?.adapter =
            ArrayAdapter(requireContext(), R.layout.item_calendar_day, shortWeekdays)
        view?.findViewById<GridView>(R.id.weekdayGrid)?.invalidate()
    }

    /**
     * The roster mode is set before the rosters so the adapter draws them in the mode that
     * isShowTimeLineEnabled reports.
     */
    override fun showRosterList(rosters: List<Roster>) {
        calendarAdapter.setRosterMode(calendarPresenter.isShowTimeLineEnabled())
        calendarAdapter.setRosters(rosters)
    }

    companion object {
        private const val ARG_CURRENT_DATE = "ARG_CURRENT_DATE"
        /**
         * The bundle key for selectedPosition, written in onSaveInstanceState and read in
         * onCreate.
         */
        private const val KEY_SELECTED_ROSTER_POSITION = "SAVED_SELECTED_ROSTER_POSITION"

        /**
         * The date is stored as a Serializable argument, and loadArguments reads it back. A null
         * date (CalendarActivity started without one) stands for now.
         */
        @JvmStatic
        fun newInstance(date: Date?): Fragment {
            val fragment = MonthlyCalendarFragment()
            val args = Bundle()
            args.putSerializable(ARG_CURRENT_DATE, date ?: Date())
            fragment.arguments = args
            return fragment
        }
    }
}
