package roster.action

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FragmentRosterActionBinding
import com.galtaren.checks.ui.base.BaseBottomSheetFragment

/**
 * This class helps user to interface with different roster actions.
 */
class RosterActionFragment :
    BaseBottomSheetFragment<FragmentRosterActionBinding>(FragmentRosterActionBinding::inflate) {
    
    private var adapter: RosterActionAdapter? = null
    private var actions: List<RosterAction>? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The actions are read before the view exists, so they are ready when setupRecyclerView
        // runs. They stay null if no arguments were set.
        actions = arguments?.getParcelableArrayList("ARG_ACTION_LIST")
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }
    
    /**
     * This function sets up the layout and adapter for the recycler view, in order to display the
     * list of roster actions.
     */
    private fun setupRecyclerView() {
        adapter = RosterActionAdapter(fullWidth = true,
                                      handleActionClick = onClick@{
                                          // Clicks from a holder that has no adapter position are
                                          // ignored.
                                          if (it == RecyclerView.NO_POSITION)
                                              return@onClick
                                          // The position may no longer map to an action, in which
                                          // case no result is posted.
                                          val action = adapter?.getItem(it)
                                          action?.let {
                                              val bundle =
                                                  Bundle().apply { putParcelable("KEY_ROSTER_ACTION",
                                                                                 action) }
                                              // Listeners on parentFragmentManager that are
                                              // registered for "KEY_ROSTER_ACTION" receive the
                                              // bundle, and the action is stored in it under that
                                              // same key.
                                              parentFragmentManager.setFragmentResult(
                                                  "KEY_ROSTER_ACTION",
                                                  bundle)
                                          }
                                      })
        // setActions ignores null, so missing arguments show an empty list.
        adapter?.setActions(actions)
        binding?.actionList?.layoutManager = LinearLayoutManager(context)
        binding?.actionList?.adapter = adapter
    }

companion object {
    /**
     * This function returns a new instance of the RosterActionFragment with the given actions set as
     * arguments.
     *
     * @param actionList The list of actions that are displayed in the fragment.
     * @return A new instance of the RosterActionFragment.
     */
    fun newInstance(actionList: ArrayList<RosterAction>): DialogFragment = RosterActionFragment().apply {
        // Storing the list in arguments lets it survive fragment recreation. onCreate reads it
        // back under the same key.
        arguments = Bundle().apply { putParcelableArrayList("ARG_ACTION_LIST", actionList) }
    }
}
}
