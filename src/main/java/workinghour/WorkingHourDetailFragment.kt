/*
 * Bottom sheet that shows a roster's working-hour units and lets the user edit or delete that
 * roster. newInstance parcels a Config into the arguments, and onCreate reads it back.
 * onViewCreated attaches this view to the injected presenter, asks it to display the units, and
 * wires the date, task list and edit/delete controls. showWorkingHours fills the adapter, and
 * onUnitDeleted reports a deletion. Both edit and delete post an "RC_EDIT_PERFORMED" fragment
 * result to the parent manager and close the sheet.
 */
package workinghour

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import agenda.PresenterFactory
import app.hours.RealizedUnitPresenter
import app.garvemex.GarveMexFragment
import app.util.DateUtils
import app.workinghour.WorkingHourAdapter
import app.workinghour.WorkingHourDetailModel
import com.galtaren.Checks.R
import com.galtaren.checks.data.model.Realization.RealizedCustomUnit
import com.galtaren.checks.data.model.Realization.RealizedRoster
import com.galtaren.checks.data.model.Realization.WorkingHourRealizedUnit
import app.ui.binding.WorkingHourDetailBottomSheetBinding
import com.galtaren.checks.ui.base.BaseBottomSheetFragment
import com.galtaren.checks.ui.roster.RosterActionHostActivity
import java.util.Date
import javax.inject.Inject

class WorkingHourDetailFragment : BaseBottomSheetFragment<WorkingHourDetailBottomSheetBinding>(
    WorkingHourDetailBottomSheetBinding::inflate
), WorkingHourDetailView {

    /**
     * Stays null if the arguments hold no config, and then onViewCreated binds nothing.
     */
    private var config: Config? = null

    @Inject
    lateinit var presenter: RealizedUnitPresenter

    @Inject
    lateinit var dateHelper: DateUtils

    private val adapter by lazy { WorkingHourAdapter() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs in onAttach, so presenter and dateHelper are set before onViewCreated and
        // bindDetails use them.
        appComponent
            .presenterComponentBuilder()
            .presenterFactory(PresenterFactory(PresenterFactory.PresenterType.WORKING_HOURS)).build().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        config = arguments?.getParcelable(ARG_CONFIG)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated, giving one attach and one destroy per view
        // lifecycle.
        presenter.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        config?.let { config ->
            val units = config.workingHourRealizedUnitArray.toList()
            presenter.displayUnits(units)
            bindDetails(config)
        }
    }

    private fun bindDetails(config: Config) {
        val workingHoursRealizedUnitList = config.workingHourRealizedUnitArray.toList()
        // An empty unit array ends binding here, leaving the date, list and edit/delete controls
        // unset.
        val unit = workingHoursRealizedUnitList.firstOrNull() ?: return
        val realizedRoster = config.realizedRoster

        // The shown date is the first unit's start date.
        binding?.dateText?.text =
            dateHelper.formatWithResource(unit.customUnit.startDateF, R.string.format_eeee_mmm_dd_yyyy)

        binding?.workingHourTasks?.layoutManager = LinearLayoutManager(requireContext())
        binding?.workingHourTasks?.adapter = adapter

        // Editing is offered only for an editable roster that has no approvedUnitID.
        binding?.editText?.isVisible = realizedRoster.isEditable && realizedRoster.approvedUnitID == null
        binding?.editText?.setOnClickListener {
            // Gets or creates the custom unit for the roster and current date and saves the
            // roster, then opens the editor at that unit's start date.
            val unit = presenter.getOrCreateCustomUnit(realizedRoster.id, config.currentDate, workingHoursRealizedUnitList)
            presenter.saveRoster(config.realizedRoster)

            // Open edit screen
            openEditScreen(unit)
        }

        binding?.deleteItemIcon?.setOnClickListener {
            showDeleteConfirmation(realizedRoster)
        }

        // isInvisible keeps the icon's space in the layout when the roster has no
        // realizedUserUnit, whereas isVisible above hides the edit text entirely.
        binding?.deleteItemIcon?.isInvisible = realizedRoster.realizedUserUnit == null
    }

    private fun openEditScreen(unit: RealizedCustomUnit) {
        val intent = Intent(context, RosterActionHostActivity::class.java).apply {
            putExtra(
                "EXTRA_TARGET_FRAGMENT",
                GarveMexFragment::class.java.name
            )
            putExtra("ARG_ROSTER_EDIT_MODULE_TYPE", PresenterFactory.PresenterType.WORKING_HOURS)
            putExtra("ARG_ROSTER_DATE", unit.startDateF)
        }
        startActivity(intent)
        // The sheet is dismissed first, and then the parent receives ACTION_EDIT under the
        // RC_EDIT_PERFORMED key.
        dismiss()
        parentFragmentManager.setFragmentResult(
            "RC_EDIT_PERFORMED",
            Bundle().apply { putString("RESULT_ACTION", "ACTION_EDIT") }
        )
    }

    /**
     * OK hands the roster to presenter.deleteRoster; Cancel only closes the dialog.
     */
    private fun showDeleteConfirmation(realizedRoster: RealizedRoster) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.title_attention)
            .setMessage(R.string.message_delete_confirmation)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                presenter.deleteRoster(realizedRoster)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
            .show()

    }

    override fun showWorkingHours(workingHoursDetailsList: List<WorkingHourDetailModel>) {
        adapter.setWorkingHourItems(workingHoursDetailsList)
    }

    /**
     * Posts ACTION_DELETE under the same key as edits, so one parent listener can tell the two
     * actions apart by RESULT_ACTION, then closes the sheet.
     */
    override fun onUnitDeleted() {
        parentFragmentManager.setFragmentResult(
            "RC_EDIT_PERFORMED",
            Bundle().apply { putString("RESULT_ACTION", "ACTION_DELETE") }
        )
        dismiss()
    }

    companion object Factory {
        private const val ARG_CONFIG = "ARG_WORKING_HOUR_DETAIL_FRAGMENT_CONFIG"

        @JvmStatic
        fun newInstance(config: Config): DialogFragment {
            val fragment = WorkingHourDetailFragment()
            // Passing the config as a parcelable argument lets it survive fragment recreation, and
            // onCreate reads it back from there.
            fragment.arguments = Bundle().apply { putParcelable(ARG_CONFIG, config) }
            return fragment
        }
    }

    class Config(
        val realizedRoster: RealizedRoster,
        val currentDate: Date,
        val workingHourRealizedUnitArray: Array<WorkingHourRealizedUnit>
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Write order must match createFromParcel: roster, then the date as a Serializable, then
         * the unit count, then each unit. For two units this writes 2 followed by two unit
         * records.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            realizedRoster.writeToParcel(parcel, flags)
            parcel.writeSerializable(currentDate)
            parcel.writeInt(workingHourRealizedUnitArray.size)
            workingHourRealizedUnitArray.forEach { it.writeToParcel(parcel, flags) }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Config> {
                override fun createFromParcel(parcel: Parcel): Config {
                    val roster = RealizedRoster.CREATOR.createFromParcel(parcel)
                    val currentDate = parcel.readSerializable() as Date
                    val units = mutableListOf<WorkingHourRealizedUnit>()
                    // The count read here tells how many unit records follow; any mismatch with
                    // writeToParcel would shift every later read.
                    repeat(parcel.readInt()) {
                        units.add(WorkingHourRealizedUnit.CREATOR.createFromParcel(parcel))
                    }

                    return Config(roster, currentDate, units.toTypedArray())
                }

                override fun newArray(size: Int): Array<Config?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
