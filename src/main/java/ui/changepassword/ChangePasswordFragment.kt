package ui.changepassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.dialog.InfoDialogConfiguration
import app.dialog.InfoDialogFragment
import app.realization.contract.RealizationPresenterView
import app.realization.contract.RealizationView
import app.util2.setDebouncedClickListener
import com.galtaren.Checks.R
import com.galtaren.checks.databinding.FragmentChangePasswordBinding
import com.galtaren.checks.ui.base.ToolbarBindingFragment
import com.galtaren.checks.ui.login.LoginActivity
import javax.inject.Inject

class ChangePasswordFragment : ToolbarBindingFragment<FragmentChangePasswordBinding>(FragmentChangePasswordBinding::inflate),
    RealizationPresenterView {

    companion object Factory {
        fun newInstance() = ChangePasswordFragment()
    }

    @Inject
    lateinit var presenter: RealizationView

    /**
     * Only reached from the success dialog's dismiss listener in showProgress.
     */
    private fun onSubmitClicked() {
        presenter.close()
    }

    private fun setupViews() {
        binding.toolbar.tvTitle.setText(R.string.action_change_password)
        binding.toolbar.btnBack.setOnClickListener { parentFragmentManager.popBackStack() }
        // Clears the toolbar action icon, which this screen doesn't use.
        binding.toolbar.ivAction.setImageDrawable(null)

        binding.btnChangePassword.setDebouncedClickListener {
            // A missing edit text gives an empty string, so the presenter never receives null.
            val currentPassword = binding.currentPasswordLayout.editText?.text?.toString() ?: ""
            val newPassword = binding.newPasswordLayout.editText?.text?.toString() ?: ""
            val confirmNewPassword = binding.confirmPasswordLayout.editText?.text?.toString() ?: ""
            presenter.showDialog(currentPassword, newPassword, confirmNewPassword)
        }
    }

    override fun showProgress() {

        val infoDialog = InfoDialogFragment.newInstance(
            InfoDialogConfiguration(
                titleRes = R.string.title_change_password_success,
                descriptionRes = R.string.description_change_password_success
            )
        )
        // Any dismissal calls onSubmitClicked, whether by button, back or outside tap.
        infoDialog.setOnDismissListener {
            onSubmitClicked()
        }

        // Shown on the child manager, so the dialog belongs to this fragment.
        infoDialog.show(childFragmentManager, null)
    }

    override fun hideProgress() {
        val intent = Intent(getLifecycleActivity(), LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        intent.putExtra("EXTRA_INITIAL_DESTINATION", 1)
        // finishAffinity clears every activity in the task before the login screen opens with
        // extra value 1.
        requireActivity().finishAffinity()
        requireActivity().startActivity(intent)
    }

    override fun showContent() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun showEmpty() {
        binding.progressBar.visibility = View.INVISIBLE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injected in onAttach, so the presenter exists before onViewCreated attaches to it.
        appComponent.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detached here because the binding is gone after this, and callbacks must not touch it.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Views are set up first, so presenter callbacks find them ready.
        presenter.attachView(this)
    }
}
