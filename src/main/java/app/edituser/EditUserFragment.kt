/*
 * Shows the edit screen for one user, whose id comes in through the arguments bundle that
 * newInstance fills. The fragment is injected in onAttach and builds its toolbar and buttons in
 * onViewCreated. It then attaches to the presenter and asks it to load that user, and the name
 * comes back through showUserName. Back pops the parent back stack, and change password swaps in a
 * ChangePasswordFragment for the same id. The presenter is detached in onDestroyView, so attach
 * and detach follow the view lifecycle.
 */
package app.edituser

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.binding.EditUserBinding
import com.galtaren.Checks.R
import com.galtaren.checks.ui.base.ToolbarBindingFragment
import contracts.CommentView
import contracts.RequestPickerView
import javax.inject.Inject
import unnamed.replaceFragment
import ui.changepassword.ChangePasswordFragment

class EditUserFragment : ToolbarBindingFragment<EditUserBinding>(EditUserBinding::inflate), CommentView {
    @Inject
    lateinit var presenter: RequestPickerView

    private fun setupViews() {
        binding.toolbar.titleText.setText(R.string.title_edit_user)
        binding.toolbar.leftAction.setOnClickListener(this::onBackClicked)
        binding.toolbar.rightAction.setImageDrawable(null)
        binding.btnChangePassword.setOnClickListener(this::onChangePasswordClicked)
    }

    private fun onBackClicked(view: View) {
        parentFragmentManager.popBackStack()
    }

    private fun onChangePasswordClicked(view: View) {
        // The password is changed for the user shown here, not necessarily the active one.
        parentFragmentManager.replaceFragment(
            R.id.changeUserFragmentContainer,
            ChangePasswordFragment.newInstance(requireArguments().getInt(ARG_USER_ID)),
            true
        )
    }

    override fun showUserName(userName: String) {
        binding.userName.setText(userName)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come before onViewCreated, because reading the lateinit presenter before
        // it is set throws.
        appComponent.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up before attach, so presenter callbacks such as showUserName reach a ready
        // layout.
        setupViews()
        presenter.attachView(this)
        // Bundle.getInt returns 0 for a missing key, so -1 is passed only when arguments itself is
        // null.
        presenter.loadUser(arguments?.getInt(ARG_USER_ID) ?: -1)
    }

    companion object {
        private const val ARG_USER_ID = "ARG_USER_ID"

        /**
         * The id is kept in the arguments bundle, which Android restores when it recreates the
         * fragment.
         */
        fun newInstance(userId: Int): Fragment {
            val fragment = EditUserFragment()
            val args = Bundle()
            args.putInt(ARG_USER_ID, userId)
            fragment.arguments = args
            return fragment
        }
    }
}
