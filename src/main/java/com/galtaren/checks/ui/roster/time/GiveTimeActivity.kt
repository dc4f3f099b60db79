/*
 * Collects a time slot that the user gives away from a roster entry: a day, a start and end time,
 * a comment, a notify flag and a target chosen from a spinner. The presenter loads the roster and
 * the targets and pushes them in through showRoster and showGiveTargets. startDate and endDate
 * hold the chosen range. The date and time pickers report back with request codes, and updateRange
 * applies each result before the buttons are relabelled. The approve menu item sends the range,
 * the comment, the flag and the spinner position to presenter.submit.
 */
package com.galtaren.checks.ui.roster.time

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import com.galtaren.Checks.R
import app.comments.Roster
import com.galtaren.checks.b.q.f.RosterOption
import com.galtaren.checks.f.DateFormatter
import com.galtaren.checks.f.DatePickerFragment
import com.galtaren.checks.f.m.MenuItemDelayer
import com.galtaren.checks.f.m.RosterFormatter
import com.galtaren.checks.ui.TimePickerFragment
import com.galtaren.checks.ui.base.BaseActivity
import com.galtaren.checks.ui.roster.time.GiveTimeContract.GiveTimeView
import com.galtaren.checks.ui.roster.time.presenter.GiveTimePresenter
import java.util.Date
import javax.inject.Inject

class GiveTimeActivity : BaseActivity(), GiveTimeView, DatePickerFragment.DatePickerListener, TimePickerFragment.GarveMexView {


    @Inject
    internal lateinit var dateHelper: DateFormatter
    @Inject
    internal lateinit var presenter: GiveTimePresenter

    /**
     * These are bound in bindViews from onCreate; any presenter callback that touched them before
     * that would throw UninitializedPropertyAccessException.
     */
    private lateinit var dateButton: Button
    private lateinit var startTimeButton: Button
    private lateinit var endTimeButton: Button
    private lateinit var commentField: EditText
    private lateinit var notifyCheckBox: CheckBox
    private lateinit var giveToSpinner: Spinner

    /**
     * Start and end of the slot being given. They are seeded from the roster in showRoster,
     * changed by picker results only through updateRange, and read to seed the pickers when a
     * button is tapped.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null

    override val layoutResId: Int
        get() = R.layout.activity_give_time

    override val titleResId: Int
        get() = R.string.title_activity_give_time

    override fun injectDependencies() {
        component().inject(this)
    }

    override fun bindPresenter() {
        presenter.attach(this)
    }

    override fun initExtras() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views must be bound before loadRoster, because showRoster and showGiveTargets write
        // straight into the lateinit fields.
        bindViews()
        presenter.onViewCreated()
        presenter.loadRoster()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.save_bar_actions, menu)
        val item = menu.findItem(R.id.action_approve)
        MenuItemDelayer.delay(item) { submitGive() }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detach()
    }

    /**
     * The fields are set before bindRoster because it formats the time buttons from startDate and
     * endDate, not from the roster.
     */
    override fun showRoster(roster: Roster) {
        startDate = roster.startDate
        endDate = roster.endDate
        bindRoster(roster)
        findViewById<TextView>(R.id.tvShiftToGive).text = RosterFormatter.format(roster, dateHelper)
    }

    /**
     * Spinner positions follow the order of this list, and submitGive sends only the position.
     */
    override fun showGiveTargets(list: List<RosterOption>) {
        giveToSpinner.adapter = ArrayAdapter(this, R.layout.spinner_item, list.map { it.label(resources) })
    }

    override fun showProgress() {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
    }

    override fun closeScreen() {
        finish()
    }

    override fun hideProgress() {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
    }

    /**
     * There is no request-code check here. Any date result goes through updateRange, where only
     * DATE_REQUEST_CODE changes the range, yet the day button is relabelled whatever the code is.
     */
    override fun onDateSelected(selectedDate: Date?, requestCode: Int) {
        updateRange(requestCode, selectedDate)
        dateButton.text = dateHelper.format(selectedDate, R.string.Date_Format_Day)
    }

    /**
     * A time result updates only the matching end of the range. For example, picking 14:00 with
     * START_TIME_REQUEST_CODE sets startDate and the start button and leaves endDate as it was.
     */
    override fun onTimeSelected(selectedDate: Date?, requestCode: Int) {
        updateRange(requestCode, selectedDate)
        when (requestCode) {
            START_TIME_REQUEST_CODE -> startTimeButton.text = dateHelper.format(selectedDate, R.string.Time_Format)
            END_TIME_REQUEST_CODE -> endTimeButton.text = dateHelper.format(selectedDate, R.string.Time_Format)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(mToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(titleResId)
    }

    private fun bindViews() {
        dateButton = findViewById(R.id.btnDate)
        startTimeButton = findViewById(R.id.btnStartTime)
        endTimeButton = findViewById(R.id.btnEndTime)
        commentField = findViewById(R.id.etPlannerComment)
        notifyCheckBox = findViewById(R.id.cbNotify)
        giveToSpinner = findViewById(R.id.spGiveTo)

        setupToolbar()
    }

    /**
     * The listeners read startDate and endDate when tapped, not when they are bound, so each
     * picker opens on the latest value, and the day picker is seeded from startDate. The pickers
     * can be opened only after a roster has been shown, because the listeners are set here.
     */
    private fun bindRoster(roster: Roster) {
        dateButton.text = dateHelper.format(roster.date, R.string.Date_Format_Day)
        startTimeButton.text = dateHelper.format(startDate, R.string.Time_Format)
        endTimeButton.text = dateHelper.format(endDate, R.string.Time_Format)

        dateButton.setOnClickListener {
            DatePickerFragment.newInstance(startDate, DATE_REQUEST_CODE)
                    .show(supportFragmentManager, null)
        }

        startTimeButton.setOnClickListener {
            TimePickerFragment.newInstance(startDate, START_TIME_REQUEST_CODE)
                    .show(supportFragmentManager, null)
        }

        endTimeButton.setOnClickListener {
            TimePickerFragment.newInstance(endDate, END_TIME_REQUEST_CODE)
                    .show(supportFragmentManager, null)
        }
    }

    private fun submitGive() {
        // The range is sent as one Pair, and either side can be null because picker results are
        // Date? and are stored as given.
        val dateRange = startDate to endDate
        val comment = MenuItemDelayer.text(commentField)
        val notify = notifyCheckBox.isChecked
        presenter.submit(dateRange, comment, notify, giveToSpinner.selectedItemPosition)
    }

    /**
     * Picking a day moves startDate to the new date and lets DateFormatter.adjustEnd derive
     * endDate from the new day and the previous end. Any other code changes nothing.
     */
    private fun updateRange(requestCode: Int, date: Date?) {
        when (requestCode) {
            DATE_REQUEST_CODE -> {
                startDate = date
                endDate = DateFormatter.adjustEnd(date, endDate)
            }
            START_TIME_REQUEST_CODE -> startDate = date
            END_TIME_REQUEST_CODE -> endDate = date
        }
    }

    companion object {

        /**
         * Distinct codes route picker results: 1 for the day, 2 for the start time and 3 for the
         * end time.
         */
        private const val DATE_REQUEST_CODE = 1
        private const val START_TIME_REQUEST_CODE = 2
        private const val END_TIME_REQUEST_CODE = 3
    }


}
