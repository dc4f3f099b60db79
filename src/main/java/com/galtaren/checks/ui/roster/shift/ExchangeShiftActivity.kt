/*
 * Lets the user offer a shift for exchange with another roster entry. The presenter loads the
 * shift and the candidate rosters and sends them back through the view callbacks, which fill a
 * label, a spinner and a date button. A date chosen in DatePickerFragment comes back through
 * onDateSelected, is shown on the button and is passed to the presenter. The approve menu item
 * collects the comment, the notify flag and the spinner position and hands them to
 * presenter.submit, and the presenter then drives the progress bar and closeView.
 */
package com.galtaren.checks.ui.roster.shift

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
import android.widget.Toast
import com.galtaren.Checks.R
import com.galtaren.Checks.R.id as ViewIds
import app.comments.Roster
import com.galtaren.checks.f.DatePickerFragment
import com.galtaren.checks.f.DateFormatter
import com.galtaren.checks.f.m.MenuItemDelayer
import com.galtaren.checks.f.m.RosterFormatter
import com.galtaren.checks.ui.base.BaseActivity
import java.util.Date
import javax.inject.Inject

class ExchangeShiftActivity : BaseActivity(), ExchangeShiftView, DatePickerFragment.DatePickerListener {

    @Inject
    internal lateinit var dateHelper: DateFormatter

    @Inject
    internal lateinit var presenter: ExchangeShiftPresenter

    /**
     * Last date shown on the date button, used to seed the picker so it reopens on the current
     * choice; it stays null until showSelectedDate receives a non-null date.
     */
    private var selectedDate: Date? = null


    override val layoutResId: Int
        get() = R.layout.activity_exchange_shift

    override val titleResId: Int
        get() = R.string.title_activity_exchange_shifts


    override fun injectDependencies() {
        component().inject(this)
    }

    override fun bindPresenter() {
        presenter.attach(this)
    }

    override fun initExtras() {

    }

    /**
     * initViews runs before loadRosters, so the toolbar and the date button's click listener are
     * in place when the rosters arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        presenter.onViewCreated()
        presenter.loadRosters()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detach()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.save_bar_actions, menu)
        val item = menu.findItem(R.id.action_approve)
        // The approve item submits through this MenuItemDelayer wrapper, not through
        // onOptionsItemSelected, which handles only home.
        MenuItemDelayer.delay(item) { submitExchange() }
        return super.onCreateOptionsMenu(menu)
    }

    override fun showRosterToExchange(rosterToExchange: Roster) {
        findViewById<TextView>(ViewIds.tvShiftToExchange).text = RosterFormatter.format(rosterToExchange, dateHelper)
    }

    /**
     * Spinner positions follow the order of rosterList, and submitExchange sends only the
     * position, so the presenter must read it against the same list. An empty list clears the
     * spinner and shows today; otherwise the button starts at the first entry's startDate, so for
     * entries A and B it shows A's day.
     */
    override fun showRosters(rosterList: List<Roster>) {
        if (rosterList.isEmpty()) {
            setupPersonSpinner()
            showSelectedDate(Date())
        } else {
            val spinner: Spinner = findViewById(ViewIds.spExchangeWithPerson)
            spinner.adapter = ArrayAdapter(this, R.layout.spinner_item, rosterList.map { x -> x.label() })
            showSelectedDate(rosterList.first().startDate)
        }
    }

    override fun showProgress() {
        findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.INVISIBLE
    }

    override fun closeView() {
        finish()
    }

    /**
     * The request-code check ignores results from other pickers. A null date leaves the button and
     * selectedDate unchanged but is still passed to the presenter.
     */
    override fun onDateSelected(selectedDate: Date?, requestCode: Int) {
        if (requestCode == DATE_PICKER_REQUEST_CODE) {
            showSelectedDate(selectedDate)
            presenter.setDate(selectedDate)
        }
    }

    /**
     * Empties the spinner so that no position from an earlier list stays selected.
     */
    override fun showEmptyRosterError() {
        Toast.makeText(this, R.string.error_empty_exchange_roster, Toast.LENGTH_LONG).show()
        setupPersonSpinner()
    }


    private fun setupPersonSpinner() {
        val spinner: Spinner = findViewById(ViewIds.spExchangeWithPerson)
        spinner.adapter = ArrayAdapter(this, R.layout.spinner_item, listOf<String>())
    }

    private fun setupToolbar() {
        setSupportActionBar(mToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(titleResId)
    }

    private fun initViews() {
        setupToolbar()

        val btnPickDate: Button = findViewById(ViewIds.btnExchangeWithDate)
        btnPickDate.setOnClickListener { showDatePicker() }
    }

    private fun showDatePicker() {
        DatePickerFragment
                .newInstance(selectedDate, DATE_PICKER_REQUEST_CODE)
                .show(supportFragmentManager, null)
    }

    /**
     * A null date does nothing, so the button keeps its last text. The field is written only here,
     * which keeps the picker seed in step with what the button shows.
     */
    private fun showSelectedDate(selectedDate: Date?) {
        if (selectedDate == null) {
            return
        }
        val dateText = dateHelper.format(selectedDate, R.string.Date_Format_Day)
        val btnPickDate: Button = findViewById(ViewIds.btnExchangeWithDate)
        btnPickDate.text = dateText
        this.selectedDate = selectedDate
    }

    private fun submitExchange() {
        val etMessage: EditText = findViewById(ViewIds.etShiftExchangeComment)
        val message = etMessage.text.toString()
        val cbNotify: CheckBox = findViewById(ViewIds.cbNotifyExchange)
        val notify = cbNotify.isChecked
        val spinner: Spinner = findViewById(ViewIds.spExchangeWithPerson)
        // With an empty adapter nothing is selected and Android reports
        // AdapterView.INVALID_POSITION, which is -1, so the presenter can receive -1.
        val positionToExchange = spinner.selectedItemPosition

        presenter.submit(message, notify, positionToExchange)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                closeScreen()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun closeScreen() {
        finish()
    }

    companion object {
        /**
         * Tags this screen's date picker so that onDateSelected can tell its result apart.
         */
        private const val DATE_PICKER_REQUEST_CODE = 123
    }

}
