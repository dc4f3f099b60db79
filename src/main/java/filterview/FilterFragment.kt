/*
 * Screen where the user edits dimension filters and picks one grouping, backed by an injected
 * FilterPresenter. Setup must follow this order: onAttach injects the presenter, then
 * onViewCreated attaches the view, loads options and wires the two lists. Taps on a filter row
 * either open that dimension's own filter fragment or clear its selection and reload. Group-by
 * taps only move the check mark inside the adapter. The choice reaches the presenter, and
 * RESULT_OK is set, only when the right toolbar action is used.
 */
package filterview

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.binding.BaseBindingFragment
import app.dimension.DimensionFilterFragment
import app.selection.SelectionState
import app.util2.setDebouncedClickListener
import com.galtaren.Checks.R
import app.ui.binding.DimensionsFilterOptionsBinding
import com.galtaren.checks.domain.model.filter.DimensionFilterOptionItem
import com.galtaren.checks.domain.model.filter.DimensionGroupByOptionItem
import filter.DimensionFilterAdapter
import filter.GroupByAdapter
import unnamed.replaceFragment
import javax.inject.Inject

class FilterFragment : BaseBindingFragment<DimensionsFilterOptionsBinding>(DimensionsFilterOptionsBinding::inflate),
    FilterView {

    override fun getToolbarTitle(): String = getString(R.string.title_filter)

    @Inject
    lateinit var presenter: FilterPresenter

    private val filterAdapter by lazy {
        DimensionFilterAdapter { section, adapterPosition -> dispatchFilterAction(section, adapterPosition) }
    }

    /**
     * The callback gets an adapter position, which is resolved to an item inside selectGroupBy.
     */
    private val groupByAdapter by lazy { GroupByAdapter { selectGroupBy(it) } }

    override fun onToolbarActionLeft() = closeScreen()

    override fun onToolbarActionRight() {
        // If no group-by item is checked, null is passed and the presenter maps it to NO_GROUPING.
        // Left action and back close without setting a result.
        presenter.selectGrouping(groupByAdapter.getSelectedItem()?.groupingType)
        requireActivity().setResult(Activity.RESULT_OK)
        closeScreen()
    }

    private fun closeScreen() {
        requireActivity().finish()
        clearAppComponent()
    }

    private fun clearDimensionSelection(adapterPosition: Int) {
        val item = filterAdapter.getItem(adapterPosition) ?: return
        presenter.clearDimensionSelection(item.dimensionType)
        // The options are reloaded so the row's counts and the clear-filters visibility reflect
        // the cleared selection.
        presenter.loadOptions()
    }

    /**
     * Keeps at most one item checked. If index 2 is checked and index 0 is tapped, index 2 is
     * unchecked with an ITEM_UNSELECTED payload and index 0 is checked with ITEM_SELECTED. Tapping
     * the item that is already checked unchecks and rechecks it.
     */
    private fun selectGroupBy(adapterPosition: Int) {
        val item = groupByAdapter.getItem(adapterPosition) ?: return

        val selectedPosition =
            groupByAdapter.getItems().indexOfFirst { it.isChecked }

        val newPosition =
            groupByAdapter.getItems().indexOf(item)

        if (selectedPosition != -1) {
            groupByAdapter.getItem(selectedPosition)?.isChecked = false
            groupByAdapter.notifyItemChanged(selectedPosition, SelectionState.ITEM_UNSELECTED)
        }
        item.isChecked = true
        groupByAdapter.notifyItemChanged(newPosition, SelectionState.ITEM_SELECTED)
    }

    private fun dispatchFilterAction(section: Int, adapterPosition: Int) {
        // Section 0 opens the dimension's own filter screen, section 1 clears its selection
        when (section) {
            0 -> openDimensionFragment(adapterPosition)
            1 -> clearDimensionSelection(adapterPosition)
        }
    }

    private fun openDimensionFragment(adapterPosition: Int) {
        val item = filterAdapter.getItem(adapterPosition) ?: return
        val dimensionFragment = DimensionFilterFragment.newInstance(item.dimensionType)
        parentFragmentManager.replaceFragment(R.id.filterFragmentContainer, dimensionFragment)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen here, before onViewCreated uses the lateinit presenter.
        appComponent2.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is attached before loadOptions so that the async result has a view to render
        // into.
        presenter.attachView(this)
        presenter.loadOptions()
        setupViews()
        registerBackHandler()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.destroy()
    }

    override fun showFilterOptions(filterOptions: List<DimensionFilterOptionItem>) {
        filterAdapter.setItems(filterOptions)
    }

    override fun showGroupByOptions(groupByOptions: List<DimensionGroupByOptionItem>) {
        groupByAdapter.setItems(groupByOptions)
    }

    private fun registerBackHandler() {
        // Scoped to viewLifecycleOwner, so the callback is removed when this view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = closeScreen()
        })
    }

    private fun setupViews() {
        binding.dimensionsFilterOptions.layoutManager = LinearLayoutManager(requireContext())
        binding.dimensionsFilterOptions.setEmptyView(binding.emptyMessage)
        binding.dimensionsFilterOptions.adapter = filterAdapter

        binding.groupingOptions.layoutManager = LinearLayoutManager(requireContext())
        binding.groupingOptions.adapter = groupByAdapter

        binding.clearFilters.setDebouncedClickListener {
            // The filters are reset first, then reloaded so the list and the button's visibility
            // update.
            presenter.reset()
            presenter.loadOptions()
        }
    }

    override fun setClearFiltersVisible(visible: Boolean) =
        binding.clearFilters.setVisibility(if (visible) View.VISIBLE else View.GONE)

    companion object {
        fun newInstance(): Fragment = FilterFragment()
    }

}
