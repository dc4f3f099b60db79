/*
 * Shows a form for a user name and password and hands loading and saving to the injected presenter
 * object. Injection happens in onAttach, the presenter is attached in onViewCreated after the
 * views are wired, and it is detached in onDestroyView. An argument id of -1 opens an empty form,
 * while any other id asks the presenter to load that user. The toolbar's left action and onRetry
 * both post an empty "RC_EDIT_RESULT" result to the parent fragment manager.
 */
package adduser

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.dimensions.view.DimensionsPresenter
import app.dimensions.view.DimensionsView
import app.ui.binding.AddUserBinding
import app.user.UserInfo
import com.galtaren.Checks.R
import com.galtaren.checks.ui.base.ViewBindingToolbarFragment
import javax.inject.Inject

class AddUserFragment :
    ViewBindingToolbarFragment<AddUserBinding>(AddUserBinding::inflate),
    DimensionsPresenter {

    @Inject
    lateinit var presenter: DimensionsView

    /**
     * Posts the same key and empty bundle as the toolbar's left action.
     */
    override fun onRetry() {
        parentFragmentManager.setFragmentResult("RC_EDIT_RESULT", Bundle.EMPTY)
    }

    override fun showProgress() {
        binding?.progressBar?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding?.progressBar?.visibility = View.INVISIBLE
    }

    override fun onItemSelected(userInfo: UserInfo) {
        binding?.passwordLayout?.editText?.setText(userInfo.password)
        binding?.userNameInput?.setText(userInfo.userName)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onViewCreated, because reading the lateinit presenter before injection
        // throws UninitializedPropertyAccessException.
        appComponent.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated, so attachment follows the view's lifecycle
        // rather than the fragment's.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar and button listeners are wired before the presenter is attached and before
        // any load starts.
        setupViews()
        presenter.attachView(this)

        // newInstance() stores -1, so nothing loads, while newInstance(7) leads to loadUser(7); a
        // bundle without the key yields 0 from getInt and would load id 0.
        arguments?.getInt("ARG_USER_ID")?.let {
            if (it != -1) presenter.loadUser(it)
        }
    }

    private fun setupViews() {
        binding?.toolbar?.rightAction?.visibility = View.INVISIBLE
        binding?.toolbar?.leftAction?.setOnClickListener {
            parentFragmentManager.setFragmentResult("RC_EDIT_RESULT", Bundle.EMPTY)
        }
        binding?.toolbar?.titleText?.setText(R.string.title_add_new_user)

        binding?.signInButton?.setOnClickListener {

            // Falls back to empty strings when the binding or text is null, so handleSave always
            // receives non-null values.
            val password = binding?.passwordLayout?.editText?.text?.toString() ?: ""
            val user = binding?.userNameInput?.text?.toString() ?: ""

            presenter.handleSave(user, password)
        }
    }

    companion object {
        fun newInstance(userId: Int? = null): Fragment {
            return AddUserFragment().apply {
                arguments = Bundle().apply {
                    // A null id is stored as the -1 that onViewCreated treats as "no user".
                    putInt("ARG_USER_ID", userId ?: -1)
                }
            }
        }
    }
}
