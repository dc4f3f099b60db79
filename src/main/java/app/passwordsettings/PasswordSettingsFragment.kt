/*
 * Shows a list of password actions and a change-password link, sends each choice to a password
 * activity for a result, and acts on that result through an injected presenter. Tapping an item or
 * the link starts the activity with a request code that is also passed as an extra. Biometric
 * toggling and password changing both use the biometric request code, so delayedAction records
 * which one is pending. When the result comes back, onActivityResult dispatches on the request
 * code and handleBiometricResult dispatches on delayedAction, which is saved and restored across
 * recreation. The presenter is injected in onAttach, attached in onViewCreated and then asked to
 * update, and new item lists arrive through showPasswordActions.
 */
package app.passwordsettings

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.passwordaction.PasswordAction
import app.passwordaction.PasswordActionAdapter
import app.passwordaction.PasswordBiometricAction
import app.passwordaction.PasswordItemType
import com.galtaren.Checks.R
import com.galtaren.checks.ui.base.BaseFragment
import com.galtaren.checks.ui.password.validate.PasswordActivity
import javax.inject.Inject
import password.settings.PasswordSettingsPresenter

/**
 * A simple [Fragment] subclass.
 * Use the [PasswordSettingsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class PasswordSettingsFragment : BaseFragment(), PasswordActionListener {

    /**
     * Set in onAttach before any later callback here reads it; reading it before injection throws
     * because it is lateinit.
     */
    @Inject
    lateinit var passwordSettingsPresenter : PasswordSettingsPresenter

    /**
     * Pending flow while the password activity is open: NO_ACTION, REQUEST_CODE_BIOMETRIC_SETTING
     * or REQUEST_CODE_CHANGE_PASSWORD.
     */
    private var delayedAction = NO_ACTION

    /**
     * The adapter reports taps as list positions, which onPasswordActionSelected maps back to
     * items.
     */
    private val adapter = PasswordActionAdapter(::onPasswordActionSelected)

    private fun onPasswordActionSelected(position : Int) {
        // getOrNull ignores positions outside the current items, and item types other than ADD,
        // EDIT and BIOMETRIC_AUTH do nothing.
        adapter.items.getOrNull(position)?.let { passwordAction ->
            when(passwordAction.type) {
                PasswordItemType.ADD -> {
                    startPasswordActivity(REQUEST_CODE_ADD_PASSWORD)
                }
                PasswordItemType.EDIT -> {
                    // Editing starts by confirming the old password; that result reloads the list
                    // only on RESULT_OK.
                    startPasswordActivity(REQUEST_CODE_CONFIRM_OLD_PASSWORD)
                }
                PasswordItemType.BIOMETRIC_AUTH -> {
                    // Recorded before starting the activity so handleBiometricResult knows the
                    // result belongs to the biometric toggle.
                    delayedAction = REQUEST_CODE_BIOMETRIC_SETTING
                    startPasswordActivity(REQUEST_CODE_BIOMETRIC_SETTING)
                }
                else ->{ }
            }
        }
    }

    /**
     * Runs only after a RESULT_OK for the biometric request code and picks its work from
     * delayedAction. For the toggle it passes the negation of the biometric item's current
     * isChecked to the presenter and reloads; if no item has that type, or the item is not a
     * PasswordBiometricAction, nothing happens. For a password change it clears the password
     * without reloading. NO_ACTION matches neither branch, so nothing is done.
     */
    private fun handleBiometricResult() {
        when(delayedAction) {
            REQUEST_CODE_BIOMETRIC_SETTING -> {
                (adapter.items.find { it.type == PasswordItemType.BIOMETRIC_AUTH } as? PasswordBiometricAction)?.let { biometricAction ->
                    passwordSettingsPresenter.setPasswordEnabled(!biometricAction.isChecked)
                    reloadSettings()
                }
            }
            REQUEST_CODE_CHANGE_PASSWORD -> {
                passwordSettingsPresenter.clearPassword()
            }
        }
    }

    private fun setUpViews() {
        // requireView throws if there is no view yet, so this setup must run after the view is
        // created, as it does from onViewCreated.
        requireView().findViewById<TextView>(R.id.txtChangePassword).setOnClickListener { onChangePasswordClick(it) }
        requireView().findViewById<RecyclerView>(R.id.rvManageAccount).layoutManager = LinearLayoutManager(requireContext())

        requireView().findViewById<RecyclerView>(R.id.rvManageAccount).adapter = adapter
    }

    private fun onChangePasswordClick(view: View) {
        // The change-password flow reuses the biometric request code, so onActivityResult routes
        // its result to handleBiometricResult, where this delayedAction selects the clear-password
        // branch.
        delayedAction = REQUEST_CODE_CHANGE_PASSWORD
        startPasswordActivity(REQUEST_CODE_BIOMETRIC_SETTING)
    }

    private fun startPasswordActivity(requestCode: Int) {
        // The same code goes out as the EXTRA_REQUEST_CODE extra and as the request code that
        // onActivityResult later receives.
        startActivityForResult(Intent(context, PasswordActivity::class.java).apply { putExtra("EXTRA_REQUEST_CODE",requestCode) }, requestCode)
    }

    private fun reloadSettings() {
        passwordSettingsPresenter.updateView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Restores the pending flow saved in onSaveInstanceState; with no saved state, or no
        // stored key, it falls back to NO_ACTION.
        delayedAction = savedInstanceState?.getInt(SAVED_STATE_DELAYED_ACTION,NO_ACTION) ?: NO_ACTION
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Adding a password reloads whatever the result code, a confirmed old password reloads
        // only on RESULT_OK, and any other code or a non-OK biometric result is ignored.
        when {
            requestCode == REQUEST_CODE_BIOMETRIC_SETTING && resultCode == RESULT_OK -> {
                handleBiometricResult()
            }
            requestCode == REQUEST_CODE_ADD_PASSWORD
            || (requestCode == REQUEST_CODE_CONFIRM_OLD_PASSWORD && resultCode == RESULT_OK)
            -> {
                reloadSettings()
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection happens here, ahead of every view callback, so the lateinit presenter is ready
        // when onViewCreated attaches to it.
        appComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_password_settings, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SAVED_STATE_DELAYED_ACTION,delayedAction)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attach, then install the adapter, then request an update, so a list delivered through
        // showPasswordActions finds the adapter already on the RecyclerView.
        passwordSettingsPresenter.attachView(this)
        setUpViews()
        reloadSettings()
    }

    /**
     * Replaces the adapter items; permission 1 shows the change-password link, 2 hides it, and any
     * other value leaves its visibility unchanged.
     */
    override fun showPasswordActions(permission :Int, passwordActionList: List<PasswordAction>) {
        adapter.setItems(passwordActionList)
        when(permission) {
            1 -> {
                requireView().findViewById<TextView>(R.id.txtChangePassword).visibility = View.VISIBLE
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.txtChangePassword).visibility = View.GONE
            }
        }
    }

    companion object {

        /**
         * -1 equals none of the request codes, so handleBiometricResult does nothing while no flow
         * is pending.
         */
        private const val NO_ACTION = -1
        /**
         * Request codes are distinct so onActivityResult can tell the flows apart.
         */
        private const val REQUEST_CODE_CONFIRM_OLD_PASSWORD = 2
        private const val REQUEST_CODE_BIOMETRIC_SETTING = 5
        private const val REQUEST_CODE_CHANGE_PASSWORD = 6
        private const val REQUEST_CODE_ADD_PASSWORD = 9
        private const val SAVED_STATE_DELAYED_ACTION = "SAVED_STATE_DELAYED_ACTION"

        fun newInstance(): Fragment =
            PasswordSettingsFragment()
    }
}
