/*
 * Base fragment for view-binding screens that closes its activity, optionally returning an OK
 * result that tells the caller whether to update the roster.
 */
package app.ui.viewbinding

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.galtaren.checks.ui.base.ViewBindingToolbarFragment

open class ViewBindingFragment<VB : ViewBinding> : ViewBindingToolbarFragment<VB> {

    val viewBindings = mutableMapOf<Int, View>()

    constructor(inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) : super(inflate) {}

    /**
     * Only RESULT_OK sets a result, carrying KEY_UPDATE_ROSTER. Any other code just finishes the
     * activity.
     */
    protected fun navigateBack(resultCode: Int = Activity.RESULT_OK, updateRoster: Boolean = true) {
        // requireActivity throws if the fragment is not attached to an activity.
        val activity = requireActivity()
        if (resultCode == Activity.RESULT_OK) activity.setResult(
            resultCode,
            Intent().putExtra("KEY_UPDATE_ROSTER", updateRoster)
        )
        activity.finish()
    }

    /**
     * Uses the defaults, so it always returns RESULT_OK with KEY_UPDATE_ROSTER set to true.
     */
    protected fun closeScreen() = navigateBack()

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
