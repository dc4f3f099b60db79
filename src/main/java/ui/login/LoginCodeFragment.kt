/*
 * Collects a server code typed by the user and passes it to the injected presenter for checking,
 * while receiving the presenter's callbacks through the AccountPresenter interface it implements.
 * On attach it injects its dependencies and registers itself with the presenter. Once the view
 * exists it builds the views and asks for a saved code to prefill the field. The blocking progress
 * dialog is created only in setupViews, so show and hide requests before that do nothing. After
 * verification the app component is rebuilt and the fragment injected again before the service
 * version is loaded.
 */
package ui.login

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.account.AccountPresenter
import app.account.AccountView
import app.ui.binding.LoginCodeBinding
import app.dialog2.ActionConfirmationDialog
import app.dialog2.ActionConfirmationDialogConfig
import com.galtaren.Checks.R
import com.galtaren.checks.core.ChecksApp
import com.galtaren.checks.ui.base.ViewBindingToolbarFragment
import javax.inject.Inject

class LoginCodeFragment :
    ViewBindingToolbarFragment<LoginCodeBinding>(LoginCodeInflater),
    AccountPresenter {
    /**
     * Null until setupViews runs; only shown or hidden by presenter callbacks, and dismissed with
     * the view.
     */
    private var progressDialog: ProgressDialog? = null

    @Inject
    lateinit var presenter: AccountView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before setPresenter, because presenter is lateinit and reading it before
        // injection throws.
        appComponent.inject(this)
        presenter.setPresenter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Runs after setupViews so the binding's code field exists when showSavedCode fills it.
        presenter.loadSavedCode()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing here keeps the dialog from staying on screen once its view is destroyed.
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
    }

    override fun onServerCodeConfirmed() {
        // The bundle is empty, so the result is only a signal to listeners on the parent fragment
        // manager under this key.
        parentFragmentManager.setFragmentResult("RC_SERVER_CODE", Bundle.EMPTY)
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with setPresenter in onAttach.
        presenter.detach()
    }

    override fun showProgressDialog() {
        if (progressDialog != null) {
            progressDialog!!.show()
        }
    }

    override fun hideProgressDialog() {
        if (progressDialog != null) {
            // hide() keeps the dialog so a later showProgressDialog can show it again.
            progressDialog!!.hide()
        }
    }

    override fun onCodeVerified() {
        (requireActivity().application as ChecksApp).buildComponent()
        appComponent.inject(this)
        presenter.setPresenter(this)
        presenter.loadServiceVersion()
    }

    override fun showSavedCode(savedServerCode: String) {
        // A null binding makes this a no-op.
        binding?.codeEditText?.setText(savedServerCode)
    }

    private fun setupViews() {
        progressDialog = ProgressDialog(requireContext())
        progressDialog!!.setMessage(getString(R.string.title_loading))
        // Not cancelable, so the back key cannot close it while it is showing.
        progressDialog?.setCancelable(false)
        binding?.nextButton?.setOnClickListener { v: View -> onSubmitClick(this, v) }
        // Tied to viewLifecycleOwner, so the callback is removed with the view; it is enabled from
        // the start, so every back press shows the confirmation instead of leaving.
        requireActivity().onBackPressedDispatcher
            .addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        showExitConfirmation()
                    }
                }
            )
    }

    private fun onSubmitClick(fragment: LoginCodeFragment, view: View?) {
        // A missing binding or text becomes an empty string, which still goes to verifyCode
        // unchecked.
        val code = fragment.binding?.codeEditText?.text?.toString() ?: ""
        fragment.presenter.verifyCode(code)
    }

    companion object {
        fun newInstance(): Fragment {
            val args = Bundle()
            val fragment = LoginCodeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun showExitConfirmation() {
        val title = resources.getString(R.string.title_warning)
        val message = resources.getString(R.string.message_exit_confirmation)
        val yesButtonText = resources.getString(R.string.action_yes)
        val noButtonText = resources.getString(R.string.action_no)
        // The dialog's yes or no answer is delivered under "RK_ACTION_RESULT"; this fragment does
        // not read that result itself.
        val config = ActionConfirmationDialogConfig(
            "RK_ACTION_RESULT", title, message, yesButtonText, noButtonText
        )
        ActionConfirmationDialog.create(config).show(requireActivity().supportFragmentManager, null)
    }

    /**
     * Lets the base class inflate the binding as a plain function value; invoke only delegates to
     * LoginCodeBinding.inflate.
     */
    private object LoginCodeInflater :
            (LayoutInflater, ViewGroup?, Boolean) -> LoginCodeBinding {
        fun inflateBinding(
            inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
        ): LoginCodeBinding {
            return LoginCodeBinding.inflate(inflater, parent, attachToParent)
        }

        override fun invoke(
            inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
        ): LoginCodeBinding {
            return inflateBinding(inflater, parent, attachToParent)
        }
    }
}
