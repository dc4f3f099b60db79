/*
 * Shows a bottom sheet for picking a day on a month grid and, depending on the config, a start and
 * end time, then hands them back as a fragment result. The factory puts the dates and config into
 * the arguments. onViewCreated reads them into startDate and endDate, then builds the grid, labels
 * and listeners. Arrows, swipes and day taps move startDate, rebuild endDate from it with
 * mergeDateAndTime, and refresh the adapter through showMonth. The time picker writes back through
 * onTimeSelected, and confirm posts both dates and dismisses.
 */
package app.roster.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.GestureDetector
import android.view.GestureDetector.SimpleOnGestureListener
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.AdapterView
import android.widget.AdapterView.OnItemClickListener
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.galtaren.checks.core.ChecksApp
import app.ui.binding.DateTimePickerDialogBinding
import com.galtaren.checks.ui.base.BaseBottomSheetFragment
import com.galtaren.checks.ui.calendar.CalendarAdapter
import android.widget.ViewSwitcher
import app.monthlycalendar.ScheduleProvider
import app.ui.picker.TimePickerFragment
import app.timeslot.DateTimePickerConfig
import app.timeslot.TimeslotType
import app.util.DateUtils
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlin.math.abs

/**
 * Implements TimeSelectionListener so the picker opened in showTimePicker can report back through
 * onTimeSelected.
 */
class DateTimePickerDialog : BaseBottomSheetFragment<DateTimePickerDialogBinding>(DateTimePickerDialogBinding::inflate), TimePickerFragment.TimeSelectionListener {

    /**
     * These bounds are set by updateBounds and stay null until onViewCreated calls it; navigation
     * recomputes them once startDate falls outside.
     */
    private var minDate: Date? = null
    private var maxDate: Date? = null
    /**
     * Both dates default to now, but onViewCreated replaces them with the argument values before
     * any view reads them.
     */
    private var startDate: Date = Date()
    private var endDate: Date = Date()

    @Inject
    lateinit var calendarAdapter: CalendarAdapter

    @Inject
    lateinit var monthlyCalendarItemProvider: ScheduleProvider

    @Inject
    lateinit var dateHelper: DateUtils

    override fun onAttach(context: Context) {
        // Injection runs here so calendarAdapter, monthlyCalendarItemProvider and dateHelper are
        // ready before onViewCreated uses them.
        super.onAttach(context)
        (context.applicationContext as ChecksApp).appComponent.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Expands the sheet as soon as it is shown, so the whole grid is visible without dragging.
        dialog.setOnShowListener { BottomSheetBehavior.from(dialog.findViewById<View>(com.galtaren.Checks.R.id.design_bottom_sheet)).state = BottomSheetBehavior.STATE_EXPANDED }
        return dialog
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the argument is absent, so the dialog must be built with newInstance
        // or newInstanceWithRange.
        val startDate = arguments?.getSerializable(ARG_START_DATE) as Date
        val endDate = arguments?.getSerializable(ARG_END_DATE) as Date

        this.startDate = startDate
        this.endDate = endDate

        // startDate must be assigned first, because setupGrid inside initViews loads items for
        // this.startDate.
        initViews()
        updateBounds(this.startDate)
        showMonth(startDate)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * minDate is getFirstDayOfPreviousMonth(startDate) and maxDate is the last day of the month
     * after startDate's month. For a mid-March start, helpers matching their names give 1 February
     * to 30 April.
     */
    private fun updateBounds(startDate: Date?) {
        minDate = dateHelper.getFirstDayOfPreviousMonth(startDate)
        maxDate = dateHelper.lastDayOfMonth(dateHelper.getFirstDayOfNextMonth(startDate))
    }

    private fun initViews() {
        // setupGrid runs first so the adapter is attached before items are loaded;
        // updateMonthLabel reads the startDate already set.
        setupGrid()
        setupDayNames()
        setupArguments()
        setupClickListeners()
        updateMonthLabel()
    }

    private fun setupClickListeners() {
        binding?.btnCancel?.setOnClickListener { dismiss() }
        binding?.btnSubmit?.setOnClickListener { onConfirmClick() }
        binding?.ivNextMonth?.setOnClickListener { nextMonth() }
        binding?.ivPrevMonth?.setOnClickListener { previousMonth() }
    }

    private fun setupArguments() {
        val config = arguments?.getParcelable<DateTimePickerConfig>(ARG_TIME_PICKER_CONFIG)
        // If no config arrives, both time fields are shown, although newInstance itself defaults
        // to NONE.
        val type = config?.timeslotType ?: TimeslotType.ALL
        updateDialogPresentationMode(type)

        // The lambdas read the fields at click time, so the picker opens on the latest selection
        // rather than the initial one.
        binding?.tvStartDate?.setOnClickListener { showTimePicker(startDate, RC_START_TIME) }
        binding?.tvEndDate?.setOnClickListener { showTimePicker(endDate, RC_END_TIME) }

        updateTimeLabels()
    }

    private fun setupDayNames() {
        val dayNames = monthlyCalendarItemProvider.getColumnNames()
        binding?.calendarDaysGrid?.adapter = ArrayAdapter(requireContext(), com.galtaren.Checks.R.layout.item_calendar_day, dayNames)
        binding?.calendarDaysGrid?.invalidate()
    }

    private fun updateDialogPresentationMode(type: TimeslotType) {
        // Any other TimeslotType leaves the visibility from the layout unchanged.
        when (type) {
            TimeslotType.NONE -> updateTimeVisibility(View.GONE, View.GONE)
            TimeslotType.ALL -> updateTimeVisibility(View.VISIBLE, View.VISIBLE)
            TimeslotType.SINGLE_END -> updateTimeVisibility(View.GONE, View.VISIBLE)
            else -> {}
        }
    }

    private fun updateTimeVisibility(startVisibility: Int, endVisibility: Int){
        binding?.tvStartDate?.visibility = startVisibility
        binding?.tvEndDate?.visibility = endVisibility
        // The title follows the end field's visibility and the separator follows the start
        // field's.
        binding?.tvTimeTitle?.visibility = endVisibility
        binding?.viewSeparator?.visibility = startVisibility
    }

    private fun setupGrid() {
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val dividerItemDecoration = DividerItemDecoration(context, linearLayoutManager.orientation)
        val drawable = ContextCompat.getDrawable(requireContext(), com.galtaren.Checks.R.drawable.vertical_divider)
        val swipeGestureListener = SwipeGestureListener(requireContext())
        val swipeDetector = GestureDetector(context, swipeGestureListener)

        binding?.calendarGrid?.onItemClickListener = DayClickListener()
        binding?.calendarGrid?.adapter = calendarAdapter
        dividerItemDecoration.setDrawable(drawable!!)

        loadItems(startDate)
        // The touch listener returns the detector's result, so the grid's own touch handling still
        // runs whenever the detector does not consume the event.
        binding?.calendarGrid?.setOnTouchListener { _, event -> swipeDetector.onTouchEvent(event) }
    }

    private fun onConfirmClick() {
        val bundle = Bundle()
        bundle.putSerializable(RES_START_DATE, startDate)
        bundle.putSerializable(RES_END_DATE, endDate)
        // RES_MODIFIED_DATE carries the same endDate as RES_END_DATE.
        bundle.putSerializable(RES_MODIFIED_DATE, endDate)
        // The result goes to parentFragmentManager under RC_TIME_DATE_PICKET, so a receiver must
        // register on that manager with that key.
        parentFragmentManager.setFragmentResult(RC_TIME_DATE_PICKET, bundle)
        dismiss()
    }

    private fun nextMonth() {
        // Jumps to the first day of the next month, so the chosen day of the month is not kept.
        startDate = dateHelper.getFirstDayOfNextMonth(startDate)
        endDate = DateUtils.mergeDateAndTime(startDate, endDate)
        updateMonthLabel()
        showMonth(startDate)
        // The bounds are checked after showMonth and recomputed only when the new start leaves the
        // current window.
        if (startDate.after(maxDate) || startDate.before(minDate)) {
            updateBounds(startDate)
        }
    }

    private fun previousMonth() {
        startDate = dateHelper.getFirstDayOfPreviousMonth(startDate)
        endDate = DateUtils.mergeDateAndTime(startDate, endDate)
        updateMonthLabel()
        showMonth(startDate)
        if (startDate.after(maxDate) || startDate.before(minDate)) {
            updateBounds(startDate)
        }
    }

    private fun showTimePicker(currentTime: Date, requestType: Int) {
        val timePickerFragment = TimePickerFragment.newInstance(currentTime, requestType)
        // setTargetFragment routes the picker's answer to onTimeSelected, and requestType tells
        // that callback which field to replace.
        timePickerFragment.setTargetFragment(this, requestType)
        timePickerFragment.show(parentFragmentManager, null)
    }

    private fun showMonth(date: Date) {
        // Compared against the adapter's current selection, so this has to run before selectedDate
        // is updated below.
        val direction = calendarAdapter.compareToSelected(date)
        val viewSwitcher = view?.findViewById<ViewSwitcher>(com.galtaren.Checks.R.id.viewSwitcher)

        // Positive slides the new month in from the right and shows the next child; negative does
        // the reverse; zero keeps the same view without animating.
        if (direction > 0) {
            viewSwitcher?.setInAnimation(context, com.galtaren.Checks.R.anim.in_from_right)
            viewSwitcher?.setOutAnimation(context, com.galtaren.Checks.R.anim.out_to_left)
            viewSwitcher?.showNext()
        } else if (direction < 0) {
            viewSwitcher?.setInAnimation(context, com.galtaren.Checks.R.anim.in_from_left)
            viewSwitcher?.setOutAnimation(context, com.galtaren.Checks.R.anim.out_to_right)
            viewSwitcher?.showPrevious()
        }

        calendarAdapter.selectedDate = date

        // Items are reloaded only when the month view changed; otherwise a redraw is enough to
        // move the highlight.
        if (direction != 0) {
            loadItems(date)
        } else {
            calendarAdapter.notifyDataSetChanged()
        }
    }


    private fun loadItems(currentMonth: Date) {
        // Replaces the adapter's days with the provider's entries for the month containing
        // currentMonth.
        val days = monthlyCalendarItemProvider.getEntriesForDate(currentMonth)
        calendarAdapter.setDays(days)
    }

    private fun updateMonthLabel() {
        // The month label is formatted in UTC with the format_mmmm_yyyy pattern.
        binding?.tvMonth?.text = DateUtils.formatUtc(startDate, getString(com.galtaren.Checks.R.string.format_mmmm_yyyy))
    }

    private fun updateTimeLabels() {
        binding?.tvStartDate?.text = dateHelper.formatWithResource(startDate, com.galtaren.Checks.R.string.format_hh_mm)
        binding?.tvEndDate?.text = dateHelper.formatWithResource(endDate, com.galtaren.Checks.R.string.format_hh_mm)
    }

    override fun onTimeSelected(time: Date?, requestType: Int) {
        when (requestType) {
            // A null time throws here; any other requestType changes no date and only refreshes
            // the labels.
            RC_START_TIME -> startDate = time!!
            RC_END_TIME -> endDate = time!!
        }
        updateTimeLabels()
    }

    /**
     * A fling changes the month only if the horizontal travel exceeds touchSlop + SWIPE_PADDING
     * and the horizontal speed exceeds the minimum fling velocity. With a slop of 16, the finger
     * must travel more than 46 px.
     */
    inner class SwipeGestureListener(context: Context) : SimpleOnGestureListener() {
        private val touchSlop: Int
        private val minFlingVelocity: Int

        init {
            val configuration = ViewConfiguration.get(context)
            touchSlop = configuration.scaledTouchSlop
            minFlingVelocity = configuration.scaledMinimumFlingVelocity
        }

        override fun onFling(`event`: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (`event` == null) return false
            else if (`event`.x - e2.x > touchSlop + SWIPE_PADDING && abs(velocityX) > minFlingVelocity) {
                nextMonth()
            } else if (e2.x - `event`.x > touchSlop + SWIPE_PADDING && abs(velocityX) > minFlingVelocity) {
                previousMonth()
            }
            // It always returns false, so the gesture is never reported as consumed.
            return false
        }
    }

    inner class DayClickListener : OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            val dayView = view.findViewById<TextView>(com.galtaren.Checks.R.id.date)
            val text: CharSequence = dayView ?.text ?: return

            // Cells with blank text are skipped; any other text is parsed as the day number and
            // throws if it is not numeric.
            if ("" != text.toString()) {
                val day = text.toString().toInt()
                handleDayClick(day, position)
            }
        }

        private fun handleDayClick(day: Int, position: Int) {
            val cal = DateUtils.newUtcCalendar()

            // A high day number near the grid's start belongs to the previous month,
            // a low one near its end to the next month
            if (position < 15 && day > 22) {
                startDate = dateHelper.getFirstDayOfPreviousMonth(startDate)
            } else if (position > 28 && day < 13) {
                startDate = dateHelper.getFirstDayOfNextMonth(startDate)
            }

            cal.time = startDate
            // Only the day of month changes, so the time of day already in startDate carries over.
            cal[Calendar.DAY_OF_MONTH] = day

            startDate = cal.time
            endDate = DateUtils.mergeDateAndTime(startDate, endDate)

            showMonth(startDate)
            updateMonthLabel()

            // showMonth may already have loaded items; this reload also covers a selection that
            // left the window.
            if (startDate.after(maxDate) || startDate.before(minDate)) {
                updateBounds(startDate)
                loadItems(startDate)
            }
        }
    }

    companion object {
        private const val ARG_START_DATE = "ARG_START_DATE"
        private const val ARG_END_DATE = "ARG_END_DATE"
        private const val ARG_TIME_PICKER_CONFIG = "ARG_TIME_PICKER_CONFIG"
        private const val RES_START_DATE = "RES_START_DATE"
        private const val RES_END_DATE = "RES_END_DATE"
        private const val RES_MODIFIED_DATE = "RES_MODIFIED_DATE"
        private const val RC_TIME_DATE_PICKET = "RC_TIME_DATE_PICKET"
        /**
         * Request codes sent to the time picker and matched in onTimeSelected.
         */
        private const val RC_START_TIME = 11
        private const val RC_END_TIME = 22
        /**
         * Extra pixels added to the touch slop before a fling counts as a swipe.
         */
        private const val SWIPE_PADDING = 30

        /**
         * Uses the same date as both start and end, and the default config hides both time fields.
         */
        fun newInstance(date: Date, dateTimePickerConfig: DateTimePickerConfig = DateTimePickerConfig(TimeslotType.NONE)): DateTimePickerDialog {
            return newInstanceWithRange(date,date,dateTimePickerConfig)
        }

        fun newInstanceWithRange(startDate: Date,endDate: Date, dateTimePickerConfig: DateTimePickerConfig): DateTimePickerDialog {
            // The values travel in the arguments so they survive recreation; onViewCreated and
            // setupArguments read them back.
            val args = Bundle()
            args.putSerializable(ARG_START_DATE, startDate)
            args.putSerializable(ARG_END_DATE, endDate)
            args.putParcelable(ARG_TIME_PICKER_CONFIG, dateTimePickerConfig)
            val fragment = DateTimePickerDialog()
            fragment.arguments = args
            return fragment
        }
    }

}
