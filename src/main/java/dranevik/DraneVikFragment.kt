/*
 * Shows a roster's date, shift, items and notes, lets the user adjust the start and end times,
 * pick a recipient, and submit a time entry through the injected presenter. Dependencies are
 * injected in onAttach. onViewCreated then attaches the fragment to the presenter, wires the
 * clicks and asks for the roster and the persons, which come back through showRoster and
 * showItems. startDate and endDate are the shared state: showRoster seeds them, time picker
 * results replace them, updateDateLabels renders them and onSubmitClick sends them. Each picker is
 * launched with a request code that onTimeSelected uses to decide which date to overwrite.
 */
package dranevik

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.comments.Roster
import app.dimensions.PersonItem
import app.inject.rosterItems
import app.requestdetail.RequestDetailAdapter
import app.timeentry.TimeEntryPresenter
import app.ui.picker.TimePickerFragment
import app.ui.viewbinding.ViewBindingFragment
import app.roster2.ItemsView
import app.util.DateUtils
import app.util2.getTextString
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.galtaren.Checks.R
import app.ui.binding.DraneVikBinding
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class DraneVikFragment :
    ViewBindingFragment<DraneVikBinding>(DraneVikBinding::inflate),
    ItemsView,
    TimePickerFragment.TimeSelectionListener {

    /**
     * Both dates stay null until showRoster or a picker result sets them, so a submit before that
     * passes nulls in the pair.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null
    /**
     * Created only on the first bindShiftList call, so later rosters reuse the adapter built from
     * the first roster's items.
     */
    private var shiftAdapter: RequestDetailAdapter? = null

    /**
     * Null and "" both give GONE, so an empty comment hides its view entirely.
     */
    private fun textVisibility(s: String?) = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE

    private fun bindNotes(roster: Roster) {
        val comment = roster.comment
        // Item names are joined one per line, e.g. A and B give "A\nB". A null items list gives
        // null and an empty one gives "", and both hide itemsCommentView.
        val notes = roster.items?.map { it.name }?.joinToString("\n")
        binding?.commentBeforeGiveTimeView?.visibility = textVisibility(comment)
        binding?.itemsCommentView?.visibility = textVisibility(notes)
        binding?.commentBeforeGiveTimeView?.text = comment
        binding?.itemsCommentView?.text = notes
    }

    private fun bindShiftList(roster: Roster) {
        if (shiftAdapter == null) {
            shiftAdapter = RequestDetailAdapter(roster.rosterItems(false, true))
        }
        binding?.tasksRecyclerView?.run {
            // A new layout manager is set on every call and lays the items out in rows from the
            // start edge.
            layoutManager = FlexboxLayoutManager(this@DraneVikFragment.context).apply {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
            }
        }
        binding?.tasksRecyclerView?.adapter = shiftAdapter
    }

    private fun bindDateHeader(roster: Roster) {
        val timeString = dateHelper.formatSpan(roster.startDate, roster.endDate, roster.startDate)

        // The header is two lines: the long formatted start date, then the time span from
        // formatSpan.
        val headerValue = dateHelper.formatWithResource(
            roster.startDate,
            R.string.format_eeee_mmm_dd_yyyy
        ) + "\n" + timeString

        binding?.headerDateView?.text = headerValue

    }

    private fun setClickListeners() {
        binding?.startTimeView?.setOnClickListener { onStartTimeClick(it) }

        binding?.endTimeView?.setOnClickListener { onEndTimeClick(it) }

        binding?.cancelButton?.setOnClickListener { onCancelClick(it) }

        binding?.draneVikButton?.setOnClickListener { onSubmitClick(it) }
    }

    private fun onStartTimeClick(view: View) {
        // Does nothing until showRoster or onFragmentResult has set startDate.
        startDate?.let { showTimePicker(it, REQUEST_CODE_START_DATE) }
    }

    private fun onEndTimeClick(view: View) {
        // Does nothing until showRoster or onFragmentResult has set endDate.
        endDate?.let { showTimePicker(it, REQUEST_CODE_END_DATE) }
    }

    private fun onCancelClick(view: View) {
        navigateBack(0)
    }

    private fun onSubmitClick(view: View) {
        // A missing binding falls back to an empty comment, an unchecked agreement and person
        // index -1.
        presenter.saveTimeEntry(
            startEndDatePair = startDate to endDate,
            comment = binding?.commentForPlannerEditText?.getTextString().orEmpty(),
            isPersonAgree =  binding?.personNotifiedCheckBox?.isChecked ?: false,
            personIndex =  binding?.recipientSpinner?.selectedItemPosition ?: -1
        )
    }

    // helper functions

    private fun showTimePicker(dateToEdit: Date, requestCode: Int) {
        val fragment = TimePickerFragment.newInstance(dateToEdit, requestCode)
        // Targets this fragment with the same request code that onTimeSelected later switches on.
        fragment.setTargetFragment(this, requestCode)
        fragment.show(parentFragmentManager, null)
    }

    private fun updateDateLabels() {
        // Only startDate's day is shown; endDate contributes just its time.
        val date = dateHelper.formatWithResource(startDate, R.string.format_d_m_yyyy_slash)
        val start = dateHelper.formatTime(startDate)
        val finish = dateHelper.formatTime(endDate)

        binding?.startTimeView?.text = start
        binding?.endTimeView?.text = finish
        binding?.dateView?.text = String.format(Locale.US, "%s", date)
    }

    override fun onTimeSelected(date: Date, requestCode: Int) {
        // An unknown request code changes neither date, but the labels are still refreshed.
        when (requestCode) {
            REQUEST_CODE_START_DATE -> startDate = date
            REQUEST_CODE_END_DATE -> endDate = date
        }
        updateDateLabels()
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (requestKey) {
            RC_TIME_DATE_PICKET -> {
                // The casts to non-null Date throw if either key is absent from the result bundle.
                startDate = result.getSerializable(RES_START_DATE) as Date
                endDate = result.getSerializable(RES_END_DATE) as Date
                updateDateLabels()
            }
        }
    }

    override fun showItems(list: List<PersonItem>) {
        binding?.recipientSpinner?.adapter = ArrayAdapter(
            requireContext(),
            R.layout.spinner_item,
            list.map { it.getTitle(resources) }.toList()
        )
    }

    //----------------------------------------------------------------- inject api

    @Inject
    internal lateinit var dateHelper: DateUtils

    @Inject
    internal lateinit var presenter: TimeEntryPresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onViewCreated, which needs both dateHelper and presenter already set.
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so that results under RC_TIME_DATE_PICKET reach onFragmentResult.
        listenForResult(RC_TIME_DATE_PICKET)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the presenter's view reference once the view is gone; onViewCreated attaches it
        // again.
        presenter.setViewUnchecked(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before the load calls, so their results have a view to show on.
        presenter.attachView(this)

        setClickListeners()

        presenter.loadRoster()
        presenter.loadPersons()
    }

    override fun showRoster(roster: Roster) {
        // Replaces any times picked earlier with the roster's own start and end.
        startDate = roster.startDate
        endDate = roster.endDate
        binding?.timeslotView?.text = roster.shift?.getTitle(resources)
        // The timeslot view is hidden when the roster has no shift.
        binding?.timeslotView?.isVisible = roster.shift != null
        bindDateHeader(roster)
        bindShiftList(roster)
        bindNotes(roster)
        updateDateLabels()
    }

    override fun showProgress() {
        binding?.progressBar?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding?.progressBar?.visibility = View.GONE
    }

    override fun onTimeEntrySaved() {
        // Uses navigateBack's default argument, whereas cancel passes 0.
        navigateBack()
    }

    override fun getToolbarTitle(): Int = R.string.action_give_shift

    companion object {
        const val RES_START_DATE = "RES_START_DATE"
        const val RES_END_DATE = "RES_END_DATE"
        const val RC_TIME_DATE_PICKET = "RC_TIME_DATE_PICKET"

        /**
         * The two distinct codes let onTimeSelected tell which date a picker result belongs to.
         */
        private const val REQUEST_CODE_START_DATE = 11
        private const val REQUEST_CODE_END_DATE = 22

        fun newInstance(): Fragment = DraneVikFragment()
    }
}
