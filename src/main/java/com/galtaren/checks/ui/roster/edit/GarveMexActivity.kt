/*
 * Activity screen for creating or editing a roster, where a presenter drives the form through the
 * GarveMexView callbacks. onCreate reads the roster id and date from the intent extras, shows the
 * date, and asks the presenter to load. The presenter then fills the form through
 * bindFieldAvailability, showDimensionOptions, showCommentItems and showTimeslots. Spinner choices
 * go back through selectDimension, and date and time picker results go back through setSlotDate,
 * with slot 1 as the timeslot start and slot 2 as its end. The save menu action passes the visible
 * comment fields to presenter.save, and onSaved or onDismissed finish the screen with RESULT_OK.
 */
package com.galtaren.checks.ui.roster.edit

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtaren.Checks.R
import com.galtaren.Checks.R.id as ViewIds
import app.comments.Roster
import com.galtaren.checks.domain.roster.items.CommentItem
import com.galtaren.checks.domain.roster.items.DimensionItem
import com.galtaren.checks.data.model.DimensionType
import com.galtaren.checks.data.remote.response.GarveMexFieldAvailabilityResponse
import com.galtaren.checks.util.DateFormatter
import com.galtaren.checks.util.DatePickerFragment
import com.galtaren.checks.util.menu.MenuItemDelayer
import com.galtaren.checks.ui.TimePickerFragment
import com.galtaren.checks.ui.base.BaseActivity
import com.galtaren.checks.ui.realization.RealizedCustomEditor.DimensionSpinnerAdapter
import com.galtaren.checks.ui.realization.RealizedCustomEditor.comment.CommentItemAdapter
import com.galtaren.checks.ui.roster.edit.presenter.GarveMexPresenter
import com.galtaren.checks.ui.roster.edit.view.GarveMexView
import java.util.Date
import javax.inject.Inject

class GarveMexActivity : BaseActivity(), GarveMexView, DatePickerFragment.DatePickerListener, TimePickerFragment.TimePickerListener {

    override fun getLayoutResId(): Int {
        return R.layout.activity_roster_edit
    }

    /**
     * Only a rosterId of exactly -1 selects the new-roster title. A missing extra leaves rosterId
     * at 0, which selects the edit title.
     */
    override val titleResId: Int
        get() {
            return if (rosterId == -1) R.string.title_new_roster else R.string.title_activity_edit_roster
        }

    @Inject
    lateinit var garveMexPresenter: GarveMexPresenter

    /**
     * Set from the intent in onCreate.
     */
    private var rosterId: Int = 0
    /**
     * Null until showCommentItems receives a non-null list. Each such call replaces it.
     */
    private var commentAdapter: CommentItemAdapter? = null

    override fun injectDependencies() {
        appComponent.inject(this)
    }

    override fun initViews() {
    }

    override fun attachPresenter() {
        garveMexPresenter.attachView(this)
    }

    /**
     * The presenter is detached after the base teardown, so it stops holding this view once the
     * screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        garveMexPresenter.detachView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt already returns 0 for a missing key, and the elvis operator covers a
        // missing extras bundle, so rosterId is never null.
        rosterId = intent?.extras?.getInt("EXTRA_ROSTER_ID") ?: 0
        // A missing date extra gives null. showDate then only sets up the toolbar, and the
        // presenter receives null as its initial date.
        val date = intent?.extras?.getSerializable("EXTRA_ROSTER_DATE") as Date?
        showDate(date)
        garveMexPresenter.setInitialDate(date)
        // The initial date is handed over before load, so it is already set when the load starts.
        garveMexPresenter.load(rosterId)
    }

    /**
     * Applies the presenter's per-row visibility values to the form. Both timeslot rows share the
     * single timeslotVisibility value.
     */
    override fun bindFieldAvailability(response: GarveMexFieldAvailabilityResponse, roster : Roster?) {
        findViewById<TableRow>(ViewIds.taskRow).visibility = response.taskVisibility
        findViewById<TableRow>(ViewIds.statusRow).visibility = response.statusIdsVisibility
        findViewById<TableRow>(ViewIds.timeRow).visibility = response.timeVisibility
        findViewById<TableRow>(ViewIds.timeItemRow).visibility = response.timeItemIdVisibility
        findViewById<TableRow>(ViewIds.locationRow).visibility = response.locationVisibility
        findViewById<TableRow>(ViewIds.commentRow).visibility = response.commentVisibility
        findViewById<TableRow>(ViewIds.CommentItemRow).visibility = response.commentItemIdsVisibility
        findViewById<TableRow>(ViewIds.startTimeslotRow).visibility = response.timeslotVisibility
        findViewById<TableRow>(ViewIds.endTimeslotRow).visibility = response.timeslotVisibility

        // With a null roster, only visibility is applied, so the timeslot buttons get no click
        // listeners and the comment field keeps its current text.
        if (roster != null) {
            // isTimeSlotChangeable is nullable, so null is treated the same as false. Missing
            // start or end dates fall back to the current time.
            if (response.isTimeSlotChangeable == true) {
                bindTimeslots(roster.startDate ?: Date(), roster.endDate ?: Date())
            }
            findViewById<EditText>(ViewIds.CommentValue).setText(roster.comment)
        }
    }

    /**
     * Reports RESULT_OK to the caller, the same result onDismissed reports.
     */
    override fun onSaved() {
        finishWithResult()
    }

    private fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showDimensionOptions(items: List<DimensionItem>?, type: DimensionType, values: Int?) {
        // Nothing happens if items is null or if the type has no spinner in spinnerFor.
        items?.let {
            spinnerFor(type)?.let {
                spinner ->
                val adapter = DimensionSpinnerAdapter(this, R.layout.spinner_item, items)
                adapter.setDropDownViewResource(R.layout.spinner_item)
                spinner.adapter = adapter
                adapter.notifyDataSetChanged()
                // The listener is attached before the initial selection is set.
                setDimensionListener(spinner)
                spinner.isSelected = false
                // A null value looks up position -1 in the adapter instead of a real id.
                if (values != null) {
                    spinner.setSelection(adapter.positionOf(values), false)
                } else {
                    spinner.setSelection(adapter.positionOf(-1), false)
                }
            }
        }
    }

    /**
     * Reports a spinner choice to the presenter by mapping the spinner's view id back to a
     * DimensionType. A null item at the position, or an unmapped spinner id, sends nothing.
     */
    private fun setDimensionListener(spinner: Spinner?) {
        spinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val spinner = adapterView as Spinner
                (spinner.adapter as DimensionSpinnerAdapter).getItem(position)?.let {
                    dimension -> dimensionForId(spinner.id)?.let {
                    type -> garveMexPresenter.selectDimension(type, dimension)
                }
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {}
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up navigation finishes without calling setResult, so the caller receives the
            // Activity default result instead of RESULT_OK.
            android.R.id.home -> {
                closeScreen()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * setupToolbar runs on every call, even when value is null. A null date leaves the date label
     * unchanged.
     */
    private fun showDate(value: Date?) {
        setupToolbar()
        value?.let {
            findViewById<TextView>(ViewIds.tvDateValue).text = DateFormatter.format(it, getString(R.string.Date_Format))
        }
    }

    private fun closeScreen() {
        finish()
    }

    /**
     * The comment text and item ids are null when their rows are hidden. The planner comment is
     * always read, whatever its row's visibility.
     */
    private fun saveRoster() {
        garveMexPresenter.save(commentText(), findViewById<EditText>(ViewIds.etCommentForPlanner).text.toString(), commentItemIds())
    }

    /**
     * Returns null when the comment item row is not visible or no adapter has been created yet.
     */
    private fun commentItemIds(): List<Int>? {
        return if (findViewById<TableRow>(ViewIds.CommentItemRow).visibility == View.VISIBLE) commentAdapter?.selectedIds() else null
    }

    private fun commentText(): String? {
        val row = findViewById<TableRow>(ViewIds.commentRow)
        if (row != null && row.visibility == View.VISIBLE) {
            return findViewById<EditText>(ViewIds.CommentValue)?.text.toString()
        }
        return null
    }

    /**
     * PositiveTimeItem and NegativeTimeItem share the remaining-time spinner. Any other type
     * returns null.
     */
    private fun spinnerFor(type: DimensionType): Spinner? {
        when(type) {
            DimensionType.Location -> return findViewById(ViewIds.LocationValueSpinner)
            DimensionType.Task -> return findViewById(ViewIds.TaskValueSpinner)
            DimensionType.TimeItem -> return findViewById(ViewIds.TimeItemValueSpinner)
            DimensionType.Time -> return findViewById(ViewIds.TimeValueSpinner)
            DimensionType.Status -> return findViewById(ViewIds.StatusValueSpinner)
            DimensionType.PositiveTimeItem, DimensionType.NegativeTimeItem -> return findViewById(ViewIds.RemainingTimeItemValueSpinner)
            else -> return null
        }
    }

    /**
     * The inverse of spinnerFor. The shared remaining-time spinner always maps back to
     * PositiveTimeItem, so selections on it are reported with that type even if its options were
     * shown for NegativeTimeItem.
     */
    private fun dimensionForId(id: Int): DimensionType? {
        when(id) {
            R.id.LocationValueSpinner -> return DimensionType.Location
            R.id.TaskValueSpinner -> return DimensionType.Task
            R.id.TimeItemValueSpinner -> return DimensionType.TimeItem
            R.id.TimeValueSpinner -> return DimensionType.Time
            R.id.RemainingTimeItemValueSpinner -> return DimensionType.PositiveTimeItem
            R.id.StatusValueSpinner -> return DimensionType.Status
        }
        return null
    }

    /**
     * The picker's requestCode is used as the slot number, 1 for the start and 2 for the end.
     */
    override fun onDateChanged(date: Date, requestCode: Int) {
        updateSlotDate(requestCode, date)
    }

    override fun onTimeChanged(date: Date, requestCode: Int) {
        updateSlotDate(requestCode, date)
    }

    // Slot 1 is the start of the timeslot, slot 2 its end.
    private fun updateSlotDate(slot: Int, date: Date) {
        // The presenter is updated before the buttons are redrawn. A slot other than 1 or 2 is
        // still passed to the presenter but changes no button.
        garveMexPresenter.setSlotDate(date, slot)
        when(slot) {
            1 -> showDateTime(findViewById<Button>(ViewIds.btnChangeStartDate), findViewById(ViewIds.btnChangeStartTime), date)
            2 -> showDateTime(findViewById<Button>(ViewIds.btnChangeEndDate), findViewById(ViewIds.btnChangeEndTime), date)
        }
    }

    /**
     * Unlike bindTimeslots, this only redraws the buttons: it neither stores the dates in the
     * presenter nor adds click listeners. Nothing changes unless both dates are non-null.
     */
    override fun showTimeslots(startDate: Date?, endDate: Date?) {
        if (startDate != null && endDate != null) {
            showDateTime(findViewById<Button>(ViewIds.btnChangeStartDate), findViewById(ViewIds.btnChangeStartTime), startDate)
            showDateTime(findViewById<Button>(ViewIds.btnChangeEndDate), findViewById(ViewIds.btnChangeEndTime), endDate)
        }
    }

    /**
     * Shows both dates, seeds the presenter with slot 1 as the start and slot 2 as the end, then
     * wires each button to request a picker for its slot.
     */
    private fun bindTimeslots(startDate: Date, endDate: Date) {
        showDateTime(findViewById<Button>(ViewIds.btnChangeStartDate), findViewById(ViewIds.btnChangeStartTime), startDate)
        showDateTime(findViewById<Button>(ViewIds.btnChangeEndDate), findViewById(ViewIds.btnChangeEndTime), endDate)

        garveMexPresenter.setSlotDate(startDate, 1)
        garveMexPresenter.setSlotDate(endDate, 2)

        findViewById<Button>(ViewIds.btnChangeStartDate).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                garveMexPresenter.requestDate(1)
            }
        })

        findViewById<Button>(ViewIds.btnChangeStartTime).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                garveMexPresenter.requestTime(1)
            }
        })

        findViewById<Button>(ViewIds.btnChangeEndDate).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                garveMexPresenter.requestDate(2)
            }
        })

        findViewById<Button>(ViewIds.btnChangeEndTime).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                garveMexPresenter.requestTime(2)
            }
        })
    }

    /**
     * The same Date fills both buttons, the day part on the date button and the time part on the
     * time button.
     */
    private fun showDateTime(dateButton: Button, timeButton: Button, value: Date) {
        dateButton.text = DateFormatter.format(value, getString(R.string.Date_Format_Day))
        timeButton.text = DateFormatter.format(value, getString(R.string.Time_Format))
    }

    /**
     * The request code is passed to the picker and comes back in onDateChanged as the slot.
     */
    override fun showDatePicker(date: Date, requestCoe: Int) {
        DatePickerFragment.newInstance(date, requestCoe).show(supportFragmentManager, null)
    }

    override fun showTimePicker(date: Date, requestCode: Int) {
        TimePickerFragment.newInstance(date, requestCode).show(supportFragmentManager, "timePicker")
    }

    override fun showInvalidDateError() {
        Toast.makeText(this, R.string.error_date_invalid, Toast.LENGTH_LONG).show()
    }

    override fun showProgress() {
        val progressBar : ProgressBar? = findViewById(ViewIds.GarveMexProgressbar)
        progressBar?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        val progressBar : ProgressBar? = findViewById(ViewIds.GarveMexProgressbar)
        progressBar?.visibility = View.GONE
    }

    override fun showRemainingTimeItem() {
        findViewById<TableRow>(ViewIds.RemainingTimeItemRow).visibility = View.VISIBLE
    }

    override fun hideRemainingTimeItem() {
        findViewById<TableRow>(ViewIds.RemainingTimeItemRow).visibility = View.GONE
    }

    /**
     * A null list keeps any previous adapter. A non-null list builds a new adapter, so selections
     * made in the old one are dropped.
     */
    override fun showCommentItems(items: List<CommentItem>?) {
        items?.let {
            commentAdapter = CommentItemAdapter()

            val commentItemsRecyclerView = findViewById<RecyclerView>(ViewIds.rvCommentItem)
            commentItemsRecyclerView.layoutManager = LinearLayoutManager(this)
            commentItemsRecyclerView.adapter = commentAdapter
            commentAdapter?.setItems(it)
        }
    }

    override fun onDismissed() {
        finishWithResult()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.save_bar_actions, menu)
        // The approve item starts the save through the callback given to MenuItemDelayer.delay,
        // not through onOptionsItemSelected.
        MenuItemDelayer.delay(menu.findItem(R.id.action_approve)) {
            saveRoster()
        }

        return super.onCreateOptionsMenu(menu)
    }
}
