/*
 * Shows the filter items for one dimension type, which newInstance puts in the arguments and which
 * the title, hint and presenter all read back. onViewCreated attaches the presenter and gives it
 * the dimension type, then wires the list, the search box and the checkbox. The presenter sends
 * items back through showItems and the checkbox state through setCheckedState. The right toolbar
 * action applies and commits the selection, then finishes the activity. The left action and back
 * press revert the selection and swap in FilterFragment.
 */
package app.dimension

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.galtaren.Checks.R
import com.galtaren.checks.data.model.DimensionType
import com.galtaren.checks.data.model.filter.FilterItem
import com.galtaren.checks.domain.model.filter.getFilterDimensionHintLabelResId
import com.galtaren.checks.domain.model.filter.getFilterDimensionTypeLabelResId
import app.base.binding.BaseBindingFragment
import app.ui.binding.FragmentSelectedDimensionsFilterListBinding
import filterview.FilterFragment
import javax.inject.Inject
import ui.dimensionfilter.DimensionFilterAdapter
import unnamed.replaceFragment

class DimensionFilterFragment : BaseBindingFragment<FragmentSelectedDimensionsFilterListBinding>(
    FragmentSelectedDimensionsFilterListBinding::inflate
), DimensionFilterView {

    /**
     * Injected in onAttach, so it can't be used before the fragment is attached.
     */
    @Inject
    lateinit var presenter: DimensionFilterPresenter

    /**
     * Built once per fragment instance, so it keeps its items across view recreation; each click
     * passes the adapter position to onItemClick.
     */
    private val adapter by lazy {
        DimensionFilterAdapter { onItemClick(it) }
    }

    companion object {
        private const val ARG_DIMENSION_TYPE = "ARG_DIMENSION_TYPE"

        /**
         * Every reader casts this argument back with as DimensionType, so an instance made without
         * newInstance throws at the first read.
         */
        fun newInstance(dimensionType: DimensionType): Fragment =
            DimensionFilterFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_DIMENSION_TYPE, dimensionType)
                }
            }
    }

    override fun getToolbarTitle(): String {
        val dimensionType = arguments?.getSerializable(ARG_DIMENSION_TYPE) as DimensionType
        return getString(getFilterDimensionTypeLabelResId(dimensionType))
    }

    override fun onToolbarActionLeft() {
        refreshFilters()
    }

    /**
     * Applies the checked items before committing, then closes the activity with RESULT_OK.
     */
    override fun onToolbarActionRight() {
        presenter.applyItemSelection()
        presenter.commitSelection()
        // The result is set before finish so the calling activity receives RESULT_OK.
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    private fun onItemClick(position: Int) {
        // If getItem returns null for the position, the click does nothing.
        adapter.getItem(position)?.let { item ->
            presenter.selectItem(item)
            // The flag is flipped after selectItem, so selectItem sees the item's previous state;
            // the whole list is then passed to updateItems.
            item.isSelected = !item.isSelected;
            presenter.updateItems(adapter.items)
        }
    }

    private fun onApplyClicked(view: View){
        // The checkbox has already toggled when its click listener runs, so this is the new state,
        // applied to every adapter item.
        val select = binding.checkBox.isChecked
        presenter.applySelection(this.adapter.items, select)
    }

    private fun setupViews(){
        binding.apply {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(context)
            searchEditText.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                // Each change sends the whole current text, which may be null, not just the edited
                // part.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    presenter.search(s)
                }
                override fun afterTextChanged(s: Editable?) {}
            })
            checkBox.setOnClickListener(this@DimensionFilterFragment::onApplyClicked)
            searchEditText.setHint(
                getFilterDimensionHintLabelResId(arguments?.getSerializable(ARG_DIMENSION_TYPE) as DimensionType)
            )
        }
    }

    override fun showItems(selectedDimensionFilterOptionList: List<FilterItem>) {
        this.adapter.updateItems(selectedDimensionFilterOptionList)
    }

    override fun setCheckedState(checked: Boolean) {
        binding.checkBox.isChecked = checked
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super.onAttach, before any view callback uses presenter.
        appComponent2.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is destroyed with the view, while the fragment and its lazy adapter may
        // outlive it.
        presenter.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // attachView comes first so the presenter already has its view when setDimensionType runs.
        presenter.attachView(this)
        presenter.setDimensionType(arguments?.getSerializable(ARG_DIMENSION_TYPE) as DimensionType)
        setupViews()
        registerBackHandler()
    }

    /**
     * Back press and the left toolbar action both revert the selection and return to FilterFragment
     * without finishing the activity.
     */
    private fun refreshFilters() {
        val dimensionType = arguments?.getSerializable(ARG_DIMENSION_TYPE) as DimensionType
        // Reverts only the selection for this screen's dimension type before leaving.
        presenter.revertSelection(dimensionType = dimensionType)
        showOptionsFragment()
    }

    private fun showOptionsFragment() {
        parentFragmentManager.replaceFragment(
            containerId = R.id.filterFragmentContainer,
            fragment = FilterFragment.newInstance()
        )
    }

    private fun registerBackHandler() {
        // Created enabled and tied to viewLifecycleOwner, so back is intercepted only while this
        // view exists, and it no longer falls through to the default back action.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                refreshFilters()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }
}
