/*
 * Hosts one request-details fragment inside a bottom sheet dialog and picks that fragment's class
 * from the request's type value. The host context must implement UserRequestListener: onAttach
 * stores it, and onUserRequestChanged forwards each call to it. The request model travels in the
 * arguments under ARG_REQUEST_MODEL. newInstance sets it, and it is passed unchanged to the chosen
 * child's newInstance.
 */
package app.ui.shift

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtaren.Checks.R
import com.galtaren.checks.data.model.UserRequest.UserRequestModel
import com.galtaren.checks.data.model.UserRequest.UserRequestType

class UserRequestBottomSheet : BottomSheetDialogFragment(), UserRequestListener {

    lateinit var listener: UserRequestListener

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A failed cast is rethrown with a message naming the missing interface, so attaching to a
        // host that lacks it fails at once.
        try {
            listener = context as UserRequestListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Parent activity doesn't implement " + UserRequestListener::class.java.simpleName)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_fragment_user_requests_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments or no model, no child is added and the sheet stays empty. Any type
        // value not matched below falls back to UserRequestDetailsFragment.
        arguments?.let {
            val model: UserRequestModel? = it.getParcelable("ARG_REQUEST_MODEL")
            model?.let {
                val modelType = model.type
                when (modelType) {
                    UserRequestType.EDIT_TIME.value ->
                        showFragment(EditShiftUserRequestFragment.newInstance(model))

                    UserRequestType.EXCHANGE_TIME.value ->
                        showFragment(ExchangeShiftUserRequestFragment.newInstance(model))

                    UserRequestType.GIVE_TIME.value ->
                        showFragment(GiveTimeDetailsFragment.newInstance(model))

                    UserRequestType.TRADE_SHIFT.value ->
                        showFragment(TradeShiftDetailsFragment.newInstance(model))

                    else ->
                        showFragment(UserRequestDetailsFragment.newInstance(model))
                }
            }
        }
    }

    /**
     * childFragmentManager nests the details fragment in this sheet's fragmentContainer. replace
     * drops any earlier child, and commit runs asynchronously.
     */
    private fun showFragment(fragment: Fragment) {
        childFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commit()
    }

    /**
     * listener is lateinit, so a call before onAttach throws UninitializedPropertyAccessException.
     */
    override fun onUserRequestChanged(model: UserRequestModel?) {
        listener.onUserRequestChanged(model)
    }

    private val viewsById = mutableMapOf<Int, View?>()
    fun clearViews() {
        viewsById.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        clearViews()
    }

    companion object {
        @JvmStatic
        fun newInstance(model: UserRequestModel): DialogFragment {
            return UserRequestBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable("ARG_REQUEST_MODEL", model)
                }
            }
        }
    }
}
