/*
 * Shows a form prefilled with the user name from the arguments and sends the trimmed name to the
 * presenter to ask for a password reset. When the presenter reports the reset as sent, an info
 * dialog appears and its dismissal navigates back; the presenter is attached in onViewCreated and
 * detached in onDestroyView.
 */
package app.forgotpassword

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.dialog.InfoDialogFragment
import app.ui.binding.ForgotPasswordBinding
import app.util2.setDebouncedClickListener
import com.galtaren.checks.ui.base.ViewBindingToolbarFragment
import javax.inject.Inject
import ui.comment.CommentPresenter
import ui.comment.CommentView

class ForgotPasswordFragment : ViewBindingToolbarFragment<ForgotPasswordBinding>(ForgotPasswordBinding::inflate), CommentPresenter {

    @Inject
    lateinit var presenter: CommentView

    companion object ForgotPasswordFragmentFactory {
        /**
         * Stores the name under ARG_USER_NAME, the key setupForm reads back.
         */
        fun newInstance(userName: String): Fragment = ForgotPasswordFragment().apply {
            arguments = Bundle().apply {
                putString("ARG_USER_NAME", userName)
            }
        }
    }

    private fun setupForm() {
        // Missing arguments or a missing key leave the field empty.
        val userName = arguments?.getString("ARG_USER_NAME") ?: ""
        binding?.etUserName?.setText(userName)
        binding?.btnBack?.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // The click is debounced, so quick repeat taps don't call requestPasswordReset several times.
        binding?.btnResetPassword?.setDebouncedClickListener {
            // Reads the field at tap time, so edits after prefill are sent; a blank field sends an
            // empty string.
            presenter.requestPasswordReset(
                userName = binding?.etUserName?.text?.toString()?.trim() ?: ""
            )
        }
    }

    override fun onPasswordResetSent() {
        val infoDialog = InfoDialogFragment.newInstance()
        infoDialog.show(childFragmentManager, null)
        // The listener is set after show; dismissing the dialog triggers back navigation, closing
        // this screen.
        infoDialog.setOnDismissListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appComponent.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        setupForm()
    }
}
