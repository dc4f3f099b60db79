/*
 * Shows a list of roster entries in a dialog with a close button. The caller creates it through
 * newInstance and passes the list with setRosterErrors before the view is built. onViewCreated
 * then sets up a horizontal list backed by a RosterAdapter and fills it from that list. The date
 * helper is injected in onAttach, before the view exists, because the adapter is constructed from
 * it.
 */
package app.roster.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.galtaren.Checks.R
import com.galtaren.checks.core.ChecksApp
import com.galtaren.checks.ui.base.RecyclerViewEmptySupport
import com.galtaren.checks.ui.calendar.RosterAdapter
import app.util.DateUtils
import colleague.ColleagueRoster
import com.galtaren.Checks.R.id as SettingsIds
import javax.inject.Inject

class RosterErrorDialog : DialogFragment() {
    /**
     * Held only in this field and not in the arguments bundle. If it is still null when the view
     * is built, the dialog closes itself.
     */
    private var rosterErrors: List<ColleagueRoster>? = null
    private lateinit var adapter: RosterAdapter
    @Inject
    lateinit var dateHelper: DateUtils

    override fun onAttach(context: Context) {
        (activity?.application as ChecksApp).appComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_accept_shift_error, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    fun setRosterErrors(rosterErrorList: List<ColleagueRoster>) {
        this.rosterErrors = rosterErrorList
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerViewEmptySupport>(SettingsIds.rvRosterErrors).layoutManager =
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        adapter = RosterAdapter(dateHelper)
        requireView().findViewById<RecyclerViewEmptySupport>(SettingsIds.rvRosterErrors).adapter =
            adapter
        // A null list dismisses the dialog at once. An empty list is still handed to the adapter.
        rosterErrors?.let {
            adapter.setRosters(it)
        } ?: dismiss()

        requireView().findViewById<Button>(SettingsIds.btnClose).setOnClickListener { v: View? ->
            dismiss()
        }
    }

    companion object {
        fun newInstance(): RosterErrorDialog {
            val dialogFragment = RosterErrorDialog()
            val args = Bundle()
            // The style is set here, at creation, so it is in place before the dialog is shown.
            dialogFragment.setStyle(2, R.style.WideDialogStyle)
            dialogFragment.arguments = args
            return dialogFragment
        }
    }
}
