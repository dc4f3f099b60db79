/*
 * Collects a leave request on screen: a list of date or time items, a leave-type spinner and a
 * comment, which submitRequest hands to HolidayRequestPresenter. Injection happens in onAttach.
 * onViewCreated builds the list adapter, attaches the presenter, asks it to load items and sets
 * request type 1. The presenter then drives the screen back through the HolidayRequestView
 * callbacks. Tapping an item opens a date or time picker targeted at this fragment, and the picked
 * value comes back through onDateChosen or onTimeSelected, which write it into the adapter item at
 * the same position.
 */
package holiday

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.ActionConfirmationDialog
import app.dialog2.ActionConfirmationDialogConfig
import app.dimensions.TimeItem
import app.holiday.HolidayAdapter
import app.holiday.HolidayDataItem
import app.ui.picker.TimePickerFragment
import app.util.DatePickerFragment
import app.util.DateUtils
import com.galtaren.Checks.R
import com.galtaren.checks.ui.base.BaseFragment
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import ui.holidayrequest.HolidayRequestPresenter

class HolidayRequestFragment :
        BaseFragment(),
        HolidayRequestView,
        DatePickerFragment.DatePickerListener,
        TimePickerFragment.TimeSelectionListener {

    /**
     * newInstance stores the type in the fragment arguments so it is kept when the fragment is
     * recreated; onCreate reads it back.
     */
    companion object Factory {
        private const val ARG_REQUEST_TYPE = "ARG_REQUEST_TYPE"

        fun newInstance(requestType: Int): HolidayRequestFragment {
            val hrf = HolidayRequestFragment()
            val args = Bundle()
            args.putInt(ARG_REQUEST_TYPE, requestType)
            hrf.arguments = args

            return hrf
        }
    }

    /**
     * Filled by appComponent.inject in onAttach, before any other lifecycle method here uses them.
     */
    @Inject
    lateinit var presenter: HolidayRequestPresenter
    @Inject
    lateinit var helper: DateUtils

    /**
     * Null until setupViews runs; every use is null-safe, so presenter callbacks that arrive
     * earlier are silently dropped.
     */
    private var adapter: HolidayAdapter? = null
    /**
     * A value of 0 shows the leave-type spinner and its label; any other value hides them.
     */
    private var requestType: Int = 0
    /**
     * Passed as the request code when this fragment is set as the picker dialogs' target.
     */
    private val requestCode = -1

    /**
     * Needs the inflated view, because updateSpinnerVisibility calls requireView, so it is only
     * called from onViewCreated.
     */
    private fun setupViews() {

        val recyclerView: RecyclerView? = view?.findViewById(R.id.rvHolidayItems)
        recyclerView?.layoutManager = LinearLayoutManager(context)

        // The click passes both the item and its position, so the picker result can later be
        // written back to the same row.
        adapter = HolidayAdapter { holidayDataSource, position -> dispatchItemClick(holidayDataSource, position) }

        view?.findViewById<RecyclerView>(R.id.rvHolidayItems)?.adapter = adapter

        updateSpinnerVisibility()

        val requestRg: RadioGroup? = view?.findViewById(R.id.rgRequestType)
        // The radio choice is forwarded only to the presenter: period maps to 1 and timeslot maps
        // to 0.
        requestRg?.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbHolidayPeriod -> {
                    presenter.setRequestType(1)
                }
                R.id.rbHolidayTimeslot -> {
                    presenter.setRequestType(0)
                }
            }
        }
    }

    override fun showErrorRes(errorRes: Int) {
        Toast.makeText(context, errorRes, Toast.LENGTH_LONG).show()
    }

    /**
     * The presenter receives the adapter's own item list, which the picker callbacks have already
     * changed in place.
     */
    fun submitRequest() {

        val leaveTypePosition: Int = requireView().findViewById<Spinner>(R.id.spinnerLeaveType).selectedItemPosition
        val commentInput: EditText? = requireView().findViewById(R.id.etComment)

        val comment: String = commentInput?.text.toString()

        presenter.submitHoliday(adapter?.items, comment, leaveTypePosition, requestType)

    }

    /**
     * pickerType 0 opens the date picker and 1 opens the time picker; any other value does
     * nothing.
     */
    private fun dispatchItemClick(item: HolidayDataItem, position: Int) {
        when (item.pickerType) {
            0 -> {
                showHolidayPeriodDialog(position)
            }
            1 -> {
                showTimeslotDialog(position)
            }
        }
    }

    private fun updateSpinnerVisibility() {
        val visibility = if (requestType == 0) View.VISIBLE else View.GONE

        requireView().findViewById<Spinner>(R.id.spinnerLeaveType).visibility = visibility
        requireView().findViewById<TextView>(R.id.tvLeaveType).visibility = visibility
    }

    /**
     * Dates can be picked from now up to the same moment one year later.
     */
    private fun showHolidayPeriodDialog(position: Int) {
        val now = Calendar.getInstance()

        val minDate = now.timeInMillis

        now.add(Calendar.YEAR, 1)
        val maxDate = now.timeInMillis

        val dialog = DatePickerFragment.newInstanceWithLimits(
                Date(),
                position,
                minDate,
                maxDate)

        // Making this fragment the dialog's target lets the dialog reach it as its listener.
        dialog.setTargetFragment(this, requestCode)
        dialog.show(parentFragmentManager, null)
    }

    private fun showTimeslotDialog(position: Int) {
        val dialog = TimePickerFragment.newInstance(Date(), position)
        dialog.setTargetFragment(this, requestCode)
        dialog.show(parentFragmentManager, null)
    }

    override fun onDateChosen(date: Date?, position: Int) {

        // A null date, for example from a cancelled pick, leaves the items unchanged.
        date ?: return

        updateItemDate(position, date)

        // the following period item gets the same date
        val endPosition = position + 1
        // The copy applies only if a next item exists and is also a date item. For example,
        // picking for position 2 also sets position 3, but never position 1. getOrNull covers the
        // last row.
        if (adapter?.items?.getOrNull(endPosition)?.pickerType == 0) {
            updateItemDate(endPosition, date)
        }
    }

    override fun onTimeSelected(date: Date?, position: Int) {
        date ?: return
        updateItemDate(position, date)
    }

    /**
     * Changes the item in place and redraws only that row.
     */
    private fun updateItemDate(position: Int, date: Date) {
        adapter?.items?.getOrNull(position)?.date = date
        adapter?.notifyItemChanged(position)
    }

    override fun hideProgress() {
        view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.INVISIBLE
    }

    override fun showDataSources(dataSourceList: List<HolidayDataItem>) {
        adapter?.setItems(dataSourceList)
    }

    override fun showProgress() {
        view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.VISIBLE
    }

    override fun showInvalidDateError() {
        Toast.makeText(context, R.string.error_date_invalid, Toast.LENGTH_LONG).show()
    }

    override fun showRequestCreated() {

        // Because the dialog is not cancelable, back presses and outside taps do not close it, so
        // OK must be used.
        ActionConfirmationDialog.create(ActionConfirmationDialogConfig(
                title = getString(R.string.title_request_created),
                positiveButton = getString(android.R.string.ok))
        ).apply { isCancelable = false }.show(childFragmentManager, null)
    }

    /**
     * Injection runs before super.onAttach so the injected fields exist for the whole lifecycle.
     */
    override fun onAttach(context: Context) {
        appComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key both give 0.
        requestType = arguments?.getInt(ARG_REQUEST_TYPE, 0) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_holiday_request, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before attachView, or the data pushed through showDataSources
        // would be lost.
        setupViews()
        presenter.attachView(this)
        presenter.loadTimeItems()

        presenter.setRequestType(1)
    }

    override fun showLeaveTypes(leaveTypes: List<TimeItem>) {
        // Names appear in list order, so the spinner position read in submitRequest is an index
        // into this list.
        view?.findViewById<Spinner>(R.id.spinnerLeaveType)?.adapter =
                ArrayAdapter(requireContext(), R.layout.spinner_item, leaveTypes.map { it.name })
    }

    /**
     * Can be called from outside; it calls requireView, so it throws if the view does not exist.
     */
    fun setRequestType(requestType: Int) {
        this@HolidayRequestFragment.requestType = requestType
        updateSpinnerVisibility()
    }

}
