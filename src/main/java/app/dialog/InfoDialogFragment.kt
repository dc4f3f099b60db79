/*
 * Shows a bottom sheet with a title, a description and one button, whose texts come from an
 * InfoDialogConfiguration. newInstance stores the configuration in the fragment's arguments, and
 * onViewCreated reads it back and binds the views. Dismissing the sheet, by the button or
 * otherwise, runs the listener given to setOnDismissListener.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import app.ui.binding.SingleButtonInfoBinding
import com.galtaren.checks.ui.base.BaseBottomSheetFragment

class InfoDialogFragment :
    BaseBottomSheetFragment<SingleButtonInfoBinding>(SingleButtonInfoBinding::inflate) {

    /**
     * Kept only in this field and not in the arguments, so a recreated fragment starts with this
     * empty listener.
     */
    private var onDismissListener: () -> Unit = {}

    private fun bindConfiguration() {
        // Uses the default configuration when there are no arguments or no stored configuration.
        val configuration =
            arguments?.getParcelable<InfoDialogConfiguration>(ARG_INFO_DIALOG_CONFIGURATION)
                ?: InfoDialogConfiguration()

        // When the binding is null, nothing is bound and the views keep their layout texts.
        binding?.let { bindings ->
            with(bindings) {
                titleText.setText(configuration.titleResId)
                descriptionText.setText(configuration.descriptionResId)
                positiveActionButton.setText(configuration.buttonTextResId)
                positiveActionButton.setOnClickListener {
                    // Dismisses even after state has been saved, where a plain dismiss would
                    // throw; the dismissal still reaches onDismiss and the listener.
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindConfiguration()
    }

    fun setOnDismissListener(onDismiss: () -> Unit) {
        this.onDismissListener = onDismiss
    }


    companion object {
        private const val ARG_INFO_DIALOG_CONFIGURATION = "ARG_INFO_DIALOG_CONFIGURATION"

        fun newInstance(configuration: InfoDialogConfiguration = InfoDialogConfiguration()): InfoDialogFragment {
            val fragment = InfoDialogFragment()
            val args = Bundle()
            args.putParcelable(ARG_INFO_DIALOG_CONFIGURATION, configuration)
            fragment.arguments = args
            return fragment
        }
    }

}
