/*
 * Shows a username and password login form and hands the input to an injected LoginContract
 * presenter, which calls back through the LoginView methods. The presenter is injected in
 * onAttach, attached and started in onViewCreated, and paused in onDestroyView, so it is used only
 * while the view exists. A successful login is reported to the parent as the fragment result
 * "RC_LOGIN". Forgot password swaps in another screen on the back stack.
 */
package login3

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.forgotpassword.ForgotPasswordFragment
import app.logincontract.LoginContract
import app.logincontract.LoginView
import app.ui.binding.FragmentLoginUserBinding
import com.galtaren.Checks.R
import com.galtaren.checks.ui.base.ViewBindingToolbarFragment
import javax.inject.Inject
import unnamed.replaceFragment

class LoginFragment :
    ViewBindingToolbarFragment<FragmentLoginUserBinding>(FragmentLoginUserBinding::inflate),
    LoginView {

    @Inject
    lateinit var presenter: LoginContract

    private var progressDialog: ProgressDialog? = null

    /**
     * Runs after presenter.start, so any showLoading or hideLoading call made before this finds
     * progressDialog null and does nothing.
     */
    private fun initViews() {
        progressDialog = ProgressDialog(requireContext()).apply {
            setMessage(getString(R.string.title_loading))
            // Not cancelable, so only hideLoading or onDestroyView removes it.
            setCancelable(false)
        }

        binding?.loginButton?.setOnClickListener(this::onLoginClick)
        binding?.forgotPasswordTextView?.setOnClickListener(this::onForgotPasswordClick)
    }

    private fun onLoginClick(view: View) {
        // Only the username is trimmed; the password is sent exactly as typed, and a missing view
        // gives an empty string.
        val password = binding?.passwordInputLayout?.editText?.text?.toString().orEmpty()
        val username = binding?.usernameEditText?.text?.toString()?.trim().orEmpty()
        presenter.login(username, password)
    }

    private fun onForgotPasswordClick(view: View) {
        // The untrimmed username prefills the forgot-password screen; adding it to the back stack
        // lets Back return here.
        val username = binding?.usernameEditText?.text?.toString().orEmpty()
        requireActivity().supportFragmentManager.replaceFragment(
            R.id.loginFragmentContainer, ForgotPasswordFragment.newInstance(username), true
        )
    }

    override fun setForgotPasswordVisible(visible: Boolean) {
        binding?.forgotPasswordTextView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onLoginSucceeded() {
        parentFragmentManager.setFragmentResult("RC_LOGIN", Bundle.EMPTY)
    }

    override fun showLoading() {
        progressDialog?.show()
    }

    override fun hideLoading() {
        // hide keeps the dialog for reuse; onDestroyView dismisses it for good.
        progressDialog?.hide()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appComponent.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        progressDialog?.dismiss()
        presenter.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        presenter.start()
        initViews()
    }

    companion object {
        fun newInstance(): Fragment {
            val bundle = Bundle()
            return LoginFragment().apply { arguments = bundle }
        }
    }
}
