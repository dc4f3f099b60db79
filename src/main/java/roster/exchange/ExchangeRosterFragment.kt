/*
 * Shows a shift offered for exchange and lets the user pick a person, a date and a comment before
 * sending an exchange request. ExchangeRosterPresenter does the loading and the request and
 * reports back through the ExchangeView methods implemented here. The presenter is injected in
 * onAttach, given this view in onViewCreated and released in onDestroyView. The date picker and
 * comment dialog run as child fragments, and their results return through onFragmentResult under
 * the keys registered in onCreate. The comment field's placeholder string stands for "no comment",
 * so both the submit path and the dialog path test for it.
 */
package roster.exchange

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.comments.Roster
import app.inject.rosterItems
import app.requestdetail.RequestDetailAdapter
import app.roster.dialogs.AddCommentDialog
import app.roster.dialogs.DateTimePickerDialog
import app.selection.SelectionState
import app.ui.binding.ExchangeRosterBinding
import app.ui.viewbinding.ViewBindingFragment
import app.util.DateUtils
import unnamed.valueOrZero
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.galtaren.Checks.R
import java.util.Date
import javax.inject.Inject

class ExchangeRosterFragment : ViewBindingFragment<ExchangeRosterBinding>(ExchangeRosterBinding::inflate),
    ExchangeView {

    @Inject
    lateinit var presenter: ExchangeRosterPresenter

    @Inject
    lateinit var dateHelper: DateUtils
    /**
     * Both adapters are created only when null and are kept as fragment fields, so a recreated
     * view reattaches the same instances.
     */
    private var rosterAdapter: RequestDetailAdapter? = null
    private var selectionAdapter: ExchangePersonAdapter? = null
    /**
     * The day shown in the timeslot label and handed to the date picker. It is replaced by the
     * picker result or by the first roster in showItems, and defaults to now.
     */
    private var startDate: Date = Date()
    override fun getToolbarTitle(): Int {
        return R.string.title_exchange_shifts
    }

    // Deselects the current item; selects the clicked one unless it was the selected one
    private fun updateSelection(position: Int) {
        val item = selectionAdapter?.getItem(position)
        var selectedItemPosition = -1
        val selectedItem = selectionAdapter?.findSelectedItem()
        if (selectedItem != null) {
            selectedItem.isSelected = false
            selectedItemPosition = selectionAdapter?.getItemPosition(selectedItem) ?: -1
            if (selectedItemPosition != -1) {
                selectionAdapter?.notifyItemChanged(
                    selectedItemPosition,
                    SelectionState.ITEM_UNSELECTED
                )
            }
        }
        // When the clicked row was the selected one, selectedItemPosition equals position and the
        // row stays off, so a second tap clears the choice. With row 2 selected, tapping 2 leaves
        // nothing selected, while tapping 5 moves the selection to 5. With no prior selection the
        // position stays -1 and never matches.
        if (selectedItemPosition != position) {
            item?.isSelected = true
            selectionAdapter?.notifyItemChanged(position, SelectionState.ITEM_SELECTED)
        }
    }

    private fun setupExchangeList(exchangeRoster: Roster) {
        // The adapter is built only on the first call; later calls reuse it and just reattach it
        // to rvTasks, so its items come from the first roster shown.
        if (rosterAdapter == null) {
            rosterAdapter =
                RequestDetailAdapter(exchangeRoster.rosterItems(false, true))
        }
        binding?.rvTasks?.layoutManager = flexLayoutManager
        binding?.rvTasks?.adapter = rosterAdapter
    }

    private fun bindRosterHeader(exchangeRoster: Roster) {
        val time = dateHelper.formatTimeRange(exchangeRoster.date, exchangeRoster.endDate)
        val date = dateHelper.formatWithResource(exchangeRoster.date, R.string.format_eeee_mmm_dd_yyyy)
        binding?.tvDate?.text = date
        binding?.tvDateTimeSlot?.visibility = valueOrZero(exchangeRoster.hasTimeSlot)
        binding?.tvDateTimeSlot?.text = time
    }

    /**
     * This is a getter, so each access builds a fresh manager, because a RecyclerView layout
     * manager cannot be attached to more than one RecyclerView at a time.
     */
    private val flexLayoutManager: FlexboxLayoutManager get() {
        val flexboxLayoutManager = FlexboxLayoutManager(requireContext())
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        return flexboxLayoutManager
    }

    private fun setupViews() {
        binding?.tvTimeslot?.setOnClickListener { view: View? ->
            onDateClick(
                view
            )
        }
        binding?.tvCommentForPlanner?.setOnClickListener { view: View? ->
            onCommentClick(
                view
            )
        }
        binding?.btnCancel?.setOnClickListener { view: View? ->
            onCancelClick(
                view
            )
        }
        binding?.btnExchange?.setOnClickListener { view: View? ->
            onConfirmClick(
                view
            )
        }
        // Row clicks report their adapter position to updateSelection, which clears the current
        // choice before marking the clicked row.
        if (selectionAdapter == null) {
            selectionAdapter = ExchangePersonAdapter { position: Int ->
                updateSelection(
                    position
                )
            }
        }
        binding?.rvExchangeWith?.layoutManager = LinearLayoutManager(context)
        binding?.rvExchangeWith?.adapter = selectionAdapter
        // Fills the label from startDate before any roster data arrives.
        updateDateLabel()
    }

    private fun onDateClick(view: View?) {
        openDatePicker()
    }

    private fun onCommentClick(view: View?) {
        openCommentDialog()
    }

    private fun onCancelClick(view: View?) {
        navigateBack(Activity.RESULT_CANCELED)
    }

    private fun onConfirmClick(view: View?) {
        submitExchange()
    }

    private fun submitExchange() {
        var comment: String = binding?.tvCommentForPlanner?.text.toString()
        // The placeholder text means nothing was entered, so an empty string is sent instead.
        if (comment == getString(R.string.title_add_comment_for_planner)) {
            comment = ""
        }
        val isPersonNotified = binding?.cbPersonNotified?.isChecked ?: false

        // Null when nothing is selected. The presenter then calls showNoPersonSelected.
        val selectedPerson = selectionAdapter?.findSelectedItem()?.personItemUnit
        presenter.exchangeRoster(comment, isPersonNotified, selectedPerson)
    }

    private fun openCommentDialog() {
        var comment: String? = binding?.tvCommentForPlanner?.text.toString()
        // When only the placeholder is showing, the dialog gets a null prefill so it does not open
        // with the placeholder as its text.
        if (comment == getString(R.string.title_add_comment_for_planner)) {
            comment = null
        }
        val commentView = AddCommentDialog.newInstance(prefill = comment)
        commentView.show(childFragmentManager, null)
    }

    private fun openDatePicker() {
        val datePicker = DateTimePickerDialog.newInstance(startDate)
        datePicker.show(childFragmentManager, null)
    }

    private fun updateDateLabel() {
        binding?.tvTimeslot?.text = dateHelper.formatWithResource(startDate, R.string.format_d_m_yyyy_slash)
    }

    override fun onExchangeRequested() {
        closeScreen()
    }

    override fun showNoExchangeableRosters() {
        // The person list is cleared so no stale choice can be submitted.
        selectionAdapter?.setItems(emptyList())
        Toast.makeText(requireContext(), R.string.error_empty_exchange_roster, Toast.LENGTH_LONG).show()
    }

    override fun showNoPersonSelected() {
        Toast.makeText(requireContext(), R.string.error_empty_selected_person, Toast.LENGTH_LONG).show()
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // After a date pick the presenter refetches rosters for that day. The label updates at
        // once, while the list follows when the request finishes.
        if (requestKey == "RC_TIME_DATE_PICKET") {
            startDate = result.getSerializable("RES_START_DATE") as Date
            presenter.loadExchangeableRosters(startDate)
            updateDateLabel()
        } else if (requestKey == "RC_ROSTER_COMMENT") {
            val comment = result.getString("RESULT_COMMENT")
            // A missing or empty comment restores the placeholder, which submitExchange and
            // openCommentDialog treat as no comment.
            if (comment == null || comment.isEmpty()) {
                binding?.tvCommentForPlanner?.setText(R.string.title_add_comment_for_planner)
            } else {
                binding?.tvCommentForPlanner?.text = comment
            }
        }
    }

    override fun showLoading() {
        binding?.progressBar?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding?.progressBar?.visibility = View.GONE
    }

    override fun showItems(rostersResult: List<Roster>) {
        // startDate follows the first roster's date, or now when the list is empty. An empty list
        // also leaves the person list empty.
        val result = rostersResult.firstOrNull()
        startDate = result?.date ?: Date()
        // Rosters without a person are skipped
        val rosters = rostersResult.map { roster ->
            roster.person?.let { person ->
                ExchangePerson(
                    person,
                    roster.comment,
                    roster.rosterItems(false)
                )
            }
        }.filterNotNull()
        updateDateLabel()
        selectionAdapter?.setItems(rosters)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listenForResult("RC_TIME_DATE_PICKET")
        listenForResult("RC_ROSTER_COMMENT")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Passes null so the presenter no longer holds this fragment once its views are gone.
        presenter.setViewUnchecked(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is handed over before loadRosters and showRosterToExchange because both report
        // back synchronously through view?. and would otherwise reach nothing.
        presenter.setViewUnchecked(this)
        setupViews()
        presenter.loadRosters()
        presenter.showRosterToExchange()
    }

    override fun showItem(rosterToExchange: Roster) {
        setupExchangeList(rosterToExchange)
        bindRosterHeader(rosterToExchange)
        // The earlier comment and the status label are hidden when the roster has no comment or no
        // unit.
        val commentVisibility = if (rosterToExchange.comment.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding?.tvCommentBeforeExchange?.text = rosterToExchange.comment
        binding?.tvCommentBeforeExchange?.visibility = commentVisibility
        binding?.tvStatus?.text = rosterToExchange.unit?.getTitle(resources)
        binding?.tvStatus?.visibility = if (rosterToExchange.unit == null) View.GONE else View.VISIBLE
    }

    companion object {
        fun newInstance(): Fragment {
            // The arguments bundle stays empty; the screen's data comes from the presenter.
            val args = Bundle()
            val fragment = ExchangeRosterFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
