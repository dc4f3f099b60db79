/*
 * Edits one roster: it shows the roster's from/to dates and a RecyclerView of CalroVioItem rows,
 * and sends user actions to the injected SelectionView presenter. The presenter answers through
 * the DimensionListView callbacks, which refresh the UI or open picker dialogs. onCreate must
 * first inject the component from the fragment arguments, then read the roster id and date, attach
 * this view, set the default date and register the result keys. Results from the dialogs arrive in
 * onFragmentResult, which unpacks each bundle and passes the values to the presenter.
 * RealizationCache state goes through the instance-state bundle.
 */
package app.garvemex

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import agenda.PresenterFactory
import agenda.PresenterFactory.PresenterType
import app.comments.Roster
import app.dimensions.CommentItemUnit
import app.dimensions.ItemUnit
import app.roster.dialogs.AddCommentDialog
import app.roster.dialogs.CommentItemPickerDialog
import app.roster.dialogs.DateTimePickerDialog
import app.roster.dialogs.DimensionPickerDialog
import app.roster4.CalroVioAdapter
import app.calrovio.CalroVioItem
import app.calrovio.CalroVioType
import app.timeslot.DateTimePickerConfig
import app.timeslot.TimeslotType
import app.ui.binding.EditRosterBinding
import app.ui.contract.DimensionListView
import app.ui.contract.SelectionView
import app.ui.viewbinding.ViewBindingFragment
import app.util.DateUtils
import app.util.ErrorHandler
import app.util2.setDebouncedClickListener
import com.galtaren.Checks.R
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import realization.RealizationCache

class GarveMexFragment : ViewBindingFragment<EditRosterBinding>(EditRosterBinding::inflate), DimensionListView {

    /**
     * -1 stands for "no ARG_ROSTER_ID argument" and is passed unchanged to openRoster.
     */
    private var rosterId = -1
    private var rosterDate = Date()

    /**
     * Lazy because requireContext() throws until the fragment is attached.
     */
    private val dialog by lazy { ErrorHandler(requireContext()) }

    /**
     * Row callbacks carry an action code and an adapter position, and dispatchAction turns them
     * into presenter calls.
     */
    private val adapter by lazy { CalroVioAdapter { action, position -> dispatchAction(action, position) } }

    @Inject
    lateinit var realizedUnitCache: RealizationCache

    @Inject
    lateinit var garveMexPresenter: SelectionView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any use of garveMexPresenter, since reading a lateinit property before
        // injection throws.
        injectDependencies()

        // A missing bundle or key falls back to -1; a missing or non-Date date falls back to the
        // current time.
        rosterId = arguments?.getInt("ARG_ROSTER_ID") ?: -1
        rosterDate = arguments?.getSerializable("ARG_ROSTER_DATE") as? Date ?: Date()

        // The view is attached before setDefaultDate, so the presenter already has a view if it
        // calls back at once.
        garveMexPresenter.attachView(this)
        garveMexPresenter.setDefaultDate(rosterDate)

        // Each key here matches one branch of onFragmentResult, and a result under any other key
        // is ignored there.
        listenForResult("RC_SELECT_DIMENSION")
        listenForResult("RC_COMMENT_ITEM")
        listenForResult("RC_ROSTER_COMMENT")
        listenForResult("RC_TIME_DATE_PICKET")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Before the toolbar reads the title, which depends on the roster id.
        garveMexPresenter.openRoster(rosterId)
        super.onViewCreated(view, savedInstanceState)
        // Called on every view creation, including the first, when savedInstanceState is null.
        realizedUnitCache.restoreState(savedInstanceState)

        // The values 1 and 2 tell the presenter whether the from or the to field was tapped.
        binding?.from?.setOnClickListener { garveMexPresenter.selectItem(1) }
        binding?.to?.setOnClickListener { garveMexPresenter.selectItem(2) }
        binding?.date?.text = DateUtils.formatUtc(rosterDate, getString(R.string.format_date_format_day))

        binding?.cancelButton?.setOnClickListener { navigateBack(0) }
        binding?.saveButton?.setDebouncedClickListener { garveMexPresenter.save() }

        setupRecyclerView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written here and read back by restoreState in onViewCreated.
        realizedUnitCache.saveState(outState)
    }

    override fun getToolbarTitle() = garveMexPresenter.getTitle()

    override fun onDestroyView() {
        super.onDestroyView()
        garveMexPresenter.dispose()
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {

        when (requestKey) {
            "RC_SELECT_DIMENSION" -> {
                // Plain casts, so a result that lacks either key or has the wrong type throws
                // here.
                val unitType = result.getSerializable("ARG_DIMENSION_TYPE") as CalroVioType
                val item = result.getSerializable("ARG_SELECTED_DIMENSION") as ItemUnit

                garveMexPresenter.updateSelectedDimension(unitType, item)
            }
            "RC_COMMENT_ITEM" -> {
                // A safe cast, so a missing or mistyped list reaches the presenter as null.
                val items = result.getSerializable("RESULT_SELECTED_COMMENT_ITEMS")
                        as? ArrayList<CommentItemUnit>

                garveMexPresenter.updateSelectedDimension(CalroVioType.COMMENT_ITEM, commentItems = items)
            }
            "RC_TIME_DATE_PICKET" -> {
                val date = result.getSerializable("RES_MODIFIED_DATE") as Date
                garveMexPresenter.onDatePicked(date)
            }
            "RC_ROSTER_COMMENT" -> {
                val comment = result.getString("RESULT_COMMENT")
                val dimensionType =
                    (result.getSerializable("ARG_DIMENSION_TYPE")) as CalroVioType
                garveMexPresenter.updateSelectedDimension(dimensionType, comment = comment)
            }
        }
    }

    private fun setupRecyclerView() {
        binding?.rosterDimensions?.layoutManager = LinearLayoutManager(context)
        binding?.rosterDimensions?.adapter = adapter
    }

    override fun showDate(selectedDate: Date?) {
        val config = DateTimePickerConfig(TimeslotType.SINGLE_END)

        DateTimePickerDialog.newInstance(selectedDate ?: Date(), config).show(childFragmentManager, null)
    }

    override fun showDateRange(startDate: Date?, endDate: Date?) {
        // If either date is null, both fields keep whatever text they had before.
        if (startDate == null || endDate == null)
            return

        val startDateText = DateUtils.formatUtc(startDate, getString(R.string.format_d_m_yyyy_slash))
        val startTimeText = DateUtils.formatUtc(startDate, getString(R.string.format_hh_mm))
        val endDateText = DateUtils.formatUtc(endDate, getString(R.string.format_d_m_yyyy_slash))
        val endTimeText = DateUtils.formatUtc(endDate, getString(R.string.format_hh_mm))

        // Date and time are joined with a hyphen, so date text D and time text T show as "D-T".
        binding?.from?.text = String.format(Locale.US, "%s-%s", startDateText, startTimeText)
        binding?.to?.text = String.format(Locale.US, "%s-%s", endDateText, endTimeText)
    }

    override fun showCommentItemPicker(
        commentItemList: List<CommentItemUnit>?,
        selectedCommentItemList: List<CommentItemUnit>
        ) {

        if (commentItemList == null)
            return

        // The lists are copied into ArrayLists because newInstance takes that type.
        CommentItemPickerDialog.newInstance(ArrayList(commentItemList), ArrayList(selectedCommentItemList))
            .show(childFragmentManager, null)
    }

    override fun onItemInserted(calroVioList: List<CalroVioItem>, position: Int) {
        // The list is swapped first and then only the one position is reported, so the adapter
        // animates that single row.
        adapter.setItems(calroVioList)
        adapter.notifyItemInserted(position)
    }

    override fun showDimensionPicker(calroVioType: CalroVioType, unitList: List<ItemUnit>?) {
        if (unitList == null)
            return

        DimensionPickerDialog.newInstance(calroVioType, ArrayList(unitList))
            .show(childFragmentManager, null)
    }

    override fun hideLoading() {
        binding?.progressBar?.visibility = View.GONE
    }

    override fun showLoading() {
        binding?.progressBar?.visibility = View.VISIBLE
    }

    override fun onItemRemoved(calroVioList: List<CalroVioItem>, position: Int) {
        adapter.setItems(calroVioList)
        adapter.notifyItemRemoved(position)
    }

    override fun showLocations(
        roster: Roster?,
        calroVioDataList: List<CalroVioItem>,
        showDate: Boolean?
        ) {

        // A null showDate is handled like false and hides all four from/to views.
        val visibility = if (showDate == true) View.VISIBLE else View.GONE
        binding?.titleFrom?.visibility = visibility
        binding?.from?.visibility = visibility
        binding?.titleTo?.visibility = visibility
        binding?.to?.visibility = visibility

        showDateRange(roster?.startDate, roster?.endDate)

        adapter.setItems(calroVioDataList, true)
    }

    override fun showCommentEditor(dimensionType: CalroVioType, input: String) {
        AddCommentDialog.newInstance(dimensionType, input).show(childFragmentManager, null)
    }

    override fun showResultAndClose(messageResId: Int) {
        dialog.showLongToast(messageResId)
        navigateBack()
    }

    override fun showInvalidDateError() {
        dialog.showLongToast(R.string.error_date_invalid)
    }

    override fun refreshItem(position: Int) {
        adapter.notifyItemChanged(position)
    }

    override fun enableSaveButton() {
        binding?.saveButton?.isEnabled = true
    }

    private fun injectDependencies() {
        // If the argument is absent or is not a PresenterType, AGENDA is used. The value goes into
        // the PresenterFactory module, and that module builds the component that fills the @Inject
        // fields.
        val module = arguments?.getSerializable("ARG_ROSTER_EDIT_MODULE_TYPE") as? PresenterType
            ?: PresenterType.AGENDA

        appComponent.garveMexComponentBuilder()
            .module(PresenterFactory(module))
            .build()
            .inject(this)
    }

    // Adapter actions: 11 edits the item, 22 changes its dimension
    private fun dispatchAction(action: Int, position: Int) {
        val calroVio = adapter.getItem(position)

        // A position with no item, for example a stale one, is dropped without calling the
        // presenter.
        if (calroVio == null) return

        when (action) {
            11 -> garveMexPresenter.onItemClicked(calroVio)
            22 -> {
                // Only the row's dimensionType is passed, so the presenter picks what to show
                // next.
                garveMexPresenter.updateSelectedDimension(calroVio.dimensionType)
            }
        }
    }

    companion object {

        /**
         * The bundle is read later by onCreate and injectDependencies, and a null bundle makes
         * every read fall back to its default.
         */
        fun newInstance(arguments: Bundle?): Fragment {
            val fragment = GarveMexFragment()
            fragment.arguments = arguments

            return fragment
        }
    }
}
