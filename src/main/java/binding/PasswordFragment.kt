/*
 * Shows a ten-digit PIN pad whose behaviour depends on an integer type read from the fragment
 * arguments: entering a new PIN, repeating it, or entering the existing one. Digit and delete
 * buttons edit one text field. The confirm button passes the PIN to the injected presenter through
 * a method chosen by that type. The presenter answers through the ContractCallbacks methods, which
 * this fragment turns into integer actions sent to the host context's PasswordListener. For the
 * existing-PIN type the presenter is also asked on view creation whether to unlock, and it may
 * call back to open the biometric prompt built here.
 */
package binding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.contract.ContractCallbacks
import app.password.PasswordManagerPresenter
import com.galtaren.Checks.R.id as SettingsIds
import com.galtaren.Checks.R
import com.galtaren.checks.ui.base.BaseFragment
import javax.inject.Inject

class PasswordFragment : BaseFragment(), ContractCallbacks {
    @Inject
    lateinit var presenter: PasswordManagerPresenter
    /**
     * Null when the host context does not implement PasswordListener; every send checks for null,
     * so in that case actions are dropped without notice.
     */
    private var listener: PasswordListener? = null
    /**
     * Read from the arguments on every access, not cached. A missing bundle or key falls back to
     * TYPE_NEW, and an unknown value matches no branch in updateTitle or submitPin.
     */
    private val fragmentType: Int
        get() = arguments?.getInt(ARG_FRAGMENT_TYPE, TYPE_NEW) ?: TYPE_NEW

    override fun onAttach(context: Context) {
        // Injecting here sets presenter before onViewCreated calls attachView on it.
        appComponent.inject(this)
        super.onAttach(context)
        try {
            // The cast throws when the host does not implement PasswordListener; the exception is
            // only printed, and listener keeps its previous value.
            listener = context as PasswordListener
        } catch (ex: ClassCastException) {
            ex.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is attached before unlockIfNeeded so that any callback the presenter makes,
        // such as showBiometricPrompt, reaches this fragment.
        presenter.attachView(this)
        setupButtons()
        updateTitle()
        if (fragmentType == TYPE_CONFIRM_PASSWORD) {
            presenter.unlockIfNeeded()
        }
    }

    private fun appendDigit(view: View) {
        // The appended character is the button's label text, so the typed PIN is built from
        // whatever the digit buttons display.
        val clk = (view as Button).text.toString()
        requireView().findViewById<EditText>(SettingsIds.passwordInput).append(clk)
    }

    private fun submitPin() {
        val pin = requireView().findViewById<EditText>(SettingsIds.passwordInput).text.toString()
        // Input shorter than five characters is rejected: "1234" shows the error Toast, while
        // "12345" goes on to the presenter.
        if (pin.isEmpty() || pin.length < 5) {
            showIncorrectPinError()
        } else {
            when (fragmentType) {
                TYPE_NEW -> presenter.savePassword(pin)
                TYPE_CONFIRM -> presenter.setNewPassword(pin)
                TYPE_CONFIRM_PASSWORD -> presenter.verifyPassword(pin)
                else -> {
                }
            }
            // For a new PIN, ACTION_FINISH_APP is sent as soon as savePassword returns, without
            // waiting for any presenter callback.
            if (fragmentType == TYPE_NEW) {
                if (listener != null) {
                    listener!!.onPasswordAction(ACTION_FINISH_APP)
                }
            }
        }
    }

    private fun updateTitle() {
        when (fragmentType) {
            TYPE_NEW -> requireView().findViewById<TextView>(SettingsIds.titleText)
                    .text = getString(R.string.title_enter_new_password)
            TYPE_CONFIRM -> requireView().findViewById<TextView>(SettingsIds.titleText)
                    .text = getString(R.string.title_repeat_password)
            TYPE_CONFIRM_PASSWORD -> requireView().findViewById<TextView>(SettingsIds.titleText)
                    .text = getString(R.string.title_enter_password)
            else -> {
            }
        }
    }

    /**
     * Uses requireView, so it must run after the view is inflated; that is why onViewCreated calls
     * it and not onCreateView.
     */
    private fun setupButtons() {
        val buttons = listOf(
                requireView().findViewById<Button>(SettingsIds.digitButton0),
                requireView().findViewById<Button>(SettingsIds.digitButton1),
                requireView().findViewById<Button>(SettingsIds.digitButton2),
                requireView().findViewById<Button>(SettingsIds.digitButton3),
                requireView().findViewById<Button>(SettingsIds.digitButton4),
                requireView().findViewById<Button>(SettingsIds.digitButton5),
                requireView().findViewById<Button>(SettingsIds.digitButton6),
                requireView().findViewById<Button>(SettingsIds.digitButton7),
                requireView().findViewById<Button>(SettingsIds.digitButton8),
                requireView().findViewById<Button>(SettingsIds.digitButton9))

        for (button in buttons) {
            button.setOnClickListener { view -> appendDigit(view) }
        }
        requireView().findViewById<ImageButton>(SettingsIds.deleteButton).setOnClickListener {
            // Removes only the last character. On an empty field a tap does nothing, which keeps
            // delete from getting a negative start index.
            val cn = requireView().findViewById<EditText>(SettingsIds.passwordInput).text.toString()
            if (cn.isNotEmpty()) {
                val length = cn.length
                requireView().findViewById<EditText>(SettingsIds.passwordInput).text.delete(length - 1, length)
            }
        }
        requireView().findViewById<Button>(SettingsIds.confirmButton).setOnClickListener { submitPin() }
        // Close finishes the host activity directly and sends no listener action.
        requireView().findViewById<Button>(SettingsIds.closeButton).setOnClickListener { requireActivity().finish() }
    }

    override fun showIncorrectPinError() {
        Toast.makeText(context, getString(R.string.error_pin_incorrect), Toast.LENGTH_LONG).show()
    }

    override fun showBiometricPrompt() {
        val executor = ContextCompat.getMainExecutor(requireContext())
        // The main executor delivers the callbacks on the main thread, so the Toast and listener
        // calls need no thread switch.
        val biometricPrompt = BiometricPrompt(this, executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                // One failed attempt only shows a short Toast. The prompt stays open for further
                // tries.
                Toast.makeText(context!!, getString(R.string.error_biometric_auth), Toast.LENGTH_SHORT).show()
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                listener?.onPasswordAction(ACTION_START_LOGIN)
            }
        })
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.title_biometric_auth))
                .setDescription(getString(R.string.title_auth_using_biometric_credentials))
                .setNegativeButtonText(getString(R.string.title_pin_login))
                .setConfirmationRequired(false)
                .build()
        biometricPrompt.authenticate(promptInfo)
    }

    override fun onPinVerified() {
        listener?.onPasswordAction(ACTION_START_LOGIN)
    }

    /**
     * A confirmed new PIN is reported to the host as ACTION_LOGOUT.
     */
    override fun onNewPinConfirmed() {
        listener?.onPasswordAction(ACTION_LOGOUT)
    }

    interface PasswordListener {
        fun onPasswordAction(action: Int)
    }

    companion object {
        /**
         * Action sent on successful biometric authentication or on retry.
         */
        const val ACTION_START_LOGIN = 22

        /**
         * Action sent on close.
         */
        const val ACTION_LOGOUT = 11

        /**
         * Action sent after a new password has been saved.
         */
        private const val ACTION_FINISH_APP = 33

        /**
         * Fragment type for entering the existing password.
         */
        const val TYPE_CONFIRM_PASSWORD = 4

        /**
         * Fragment type for entering a new password.
         */
        const val TYPE_NEW = 1

        /**
         * Fragment type for repeating the new password.
         */
        const val TYPE_CONFIRM = 2

        /**
         * Argument key holding the fragment type.
         */
        private const val ARG_FRAGMENT_TYPE = "ARG_FRAGMENT_TYPE"

        /**
         * The type is not checked here; any int is stored and read back later through
         * fragmentType.
         */
        fun newInstance(type: Int): Fragment {
            val passwordFragment = PasswordFragment()
            val bundle = Bundle()
            bundle.putInt(ARG_FRAGMENT_TYPE, type)
            passwordFragment.arguments = bundle
            return passwordFragment
        }
    }
}
