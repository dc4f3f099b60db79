/*
 * Bottom sheet that lists the extra fields of an ItemUnit passed in its arguments. Injection in
 * onAttach comes before onViewCreated, which attaches the fragment to the presenter, sets up the
 * recycler view, then asks the presenter to show the unit's extraFields. Lists reach the screen
 * through onRosterChanged, the RosterCallback this fragment is attached as, and the presenter is
 * detached when the view is destroyed.
 */
package app.dimension.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.dimensions.ItemUnit
import app.extrafield.ExtraFieldItem
import app.extrafields.ExtraFieldsAdapter
import app.roster.RosterCallback
import app.ui.binding.ExtraFieldsDialogBinding
import com.galtaren.checks.ui.base.BaseBottomSheetFragment
import history.HistoryPresenter
import javax.inject.Inject

class DimensionDialogFragment : BaseBottomSheetFragment<ExtraFieldsDialogBinding>(ExtraFieldsDialogBinding::inflate), RosterCallback {
    /**
     * One adapter per fragment instance, reused when the view is recreated.
     */
    private val adapter: ExtraFieldsAdapter by lazy { ExtraFieldsAdapter() }

    @Inject
    lateinit var presenter: HistoryPresenter

    /**
     * Inside with(presenter), plain this means the presenter, so the fragment is named with a
     * qualified this.
     */
    private fun setupViews() = with(presenter) {
        attachView(this@DimensionDialogFragment)
        binding?.rvExtraFields?.adapter = adapter
        binding?.rvExtraFields?.layoutManager = LinearLayoutManager(requireContext())
        binding?.ivCloseDialog?.setOnClickListener { dismiss() }
    }

    override fun onRosterChanged(list: List<ExtraFieldItem>) {
        adapter.setItems(list)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onViewCreated, which uses the injected presenter.
        appComponent.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // A missing or non-ItemUnit argument stops here after setup, leaving the list empty.
        val dimension =  arguments?.getSerializable("ARG_DIMENSION") as? ItemUnit ?: return
        presenter.showItems(dimension.extraFields)

    }

    companion object {
        /**
         * The key must match the one read in onViewCreated.
         */
        fun newInstance(dimensionUnit: ItemUnit): DimensionDialogFragment = DimensionDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable("ARG_DIMENSION", dimensionUnit)
            }
        }
    }
}
