/*
 * Lets the user change the server password of the stored user whose id is passed as a fragment
 * argument. A debounced button click reads the three password fields and hands them with that id
 * to the injected presenter. The presenter answers through the RealizationPresenterView callbacks
 * here: it shows and hides progress, shows the success dialog and opens login. Dismissing the
 * success dialog in any way calls presenter.logout with the same id. The presenter is injected in
 * onAttach, attached in onViewCreated after the views are set up, and detached in onDestroyView.
 */
package ui.changepassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.dialog.InfoDialogConfiguration
import app.dialog.InfoDialogFragment
import app.realization.contract.RealizationPresenterView
import app.realization.contract.RealizationView
import app.ui.binding.ChangePasswordBinding
import app.util2.setDebouncedClickListener
import com.galtaren.Checks.R
import com.galtaren.checks.ui.base.ToolbarBindingFragment
import com.galtaren.checks.ui.login.LoginActivity
import javax.inject.Inject

class ChangePasswordFragment : ToolbarBindingFragment<ChangePasswordBinding>(ChangePasswordBinding::inflate),
    RealizationPresenterView {

    companion object Factory {
        private const val ARG_USER_ID = "ARG_USER_ID"

        /**
         * userId is the stored user whose server password is changed.
         */
        fun newInstance(userId: Int) = ChangePasswordFragment().apply {
            // requireArguments throws when no arguments are set, so instances must come from
            // newInstance for the later reads of ARG_USER_ID to work.
            arguments = Bundle().apply { putInt(ARG_USER_ID, userId) }
        }
    }

    @Inject
    lateinit var presenter: RealizationView

    private fun onSuccessDialogDismissed() {
        presenter.logout(requireArguments().getInt(ARG_USER_ID))
    }

    private fun setupViews() {
        binding.toolbar.titleText.setText(R.string.action_change_password)
        binding.toolbar.leftAction.setOnClickListener { parentFragmentManager.popBackStack() }
        // Clearing the drawable leaves the right toolbar action with no icon on this screen.
        binding.toolbar.rightAction.setImageDrawable(null)

        binding.changePasswordButton.setDebouncedClickListener {
            // A missing EditText or missing text becomes an empty string, so the presenter always
            // gets three non-null values.
            val currentPassword = binding.currentPasswordLayout.editText?.text?.toString() ?: ""
            val newPassword = binding.newPasswordLayout.editText?.text?.toString() ?: ""
            val confirmNewPassword = binding.confirmPasswordLayout.editText?.text?.toString() ?: ""
            presenter.changePassword(
                requireArguments().getInt(ARG_USER_ID), currentPassword, newPassword, confirmNewPassword
            )
        }
    }

    override fun showPasswordChangedDialog() {

        val infoDialog = InfoDialogFragment.newInstance(
            InfoDialogConfiguration(
                titleResId = R.string.title_change_password_success,
                descriptionResId = R.string.description_change_password_success
            )
        )
        // Any dismissal calls onSuccessDialogDismissed, whether by button, back or outside tap.
        infoDialog.setOnDismissListener {
            onSuccessDialogDismissed()
        }

        // The dialog is shown with a null tag in the child manager, so it is tied to this
        // fragment's lifecycle.
        infoDialog.show(childFragmentManager, null)
    }

    override fun openLogin() {
        val intent = Intent(activity, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        intent.putExtra("EXTRA_INITIAL_DESTINATION", 1)
        // finishAffinity closes this activity and the ones below it in its task before the login
        // activity starts, leaving login as the only screen.
        requireActivity().finishAffinity()
        requireActivity().startActivity(intent)
    }

    override fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        // INVISIBLE rather than GONE keeps the bar's layout space, so the form does not shift when
        // loading ends.
        binding.progressBar.visibility = View.INVISIBLE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here so the presenter field is set before onViewCreated uses it.
        appComponent.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Attaching after setupViews means callbacks that arrive at once find the bindings already
        // configured.
        presenter.attachView(this)
    }
}
