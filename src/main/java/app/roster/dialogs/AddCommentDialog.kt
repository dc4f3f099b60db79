/*
 * A bottom sheet takes a free-text comment, optionally prefilled, and returns it to the parent
 * fragment manager as a fragment result. newInstance puts the prefill text and a CalroVioType into
 * the arguments, and onViewCreated reads them back to fill the field and wire the buttons. Submit
 * posts the text and the same type under RC_ROSTER_COMMENT, so the caller must listen on the
 * parent fragment manager with that key. Cancel only dismisses and posts nothing.
 */
package app.roster.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.util2.getTextString
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.galtaren.Checks.R
import app.ui.binding.DialogFragmentAddCommentBinding
import com.galtaren.checks.ui.base.BaseBottomSheetFragment
import app.calrovio.CalroVioType

class AddCommentDialog : BaseBottomSheetFragment<DialogFragmentAddCommentBinding>(DialogFragmentAddCommentBinding::inflate) {
    companion object {
        private const val ARG_PREFILL = "ARG_PREFILL"
        private const val ARG_DIMENSION_TYPE = "ARG_DIMENSION_TYPE"
        private const val RESULT_COMMENT = "RESULT_COMMENT"
        private const val RC_ROSTER_COMMENT = "RC_ROSTER_COMMENT"

        /**
         * The type defaults to COMMENT_FOR_PLANNER and is echoed back in the result, so the
         * listener can tell which kind of comment it received.
         */
        fun newInstance(dimensionType: CalroVioType = CalroVioType.COMMENT_FOR_PLANNER,
                        prefill : String? = null
        ): DialogFragment {
            val args = Bundle()
            args.putString(ARG_PREFILL, prefill)
            args.putSerializable(ARG_DIMENSION_TYPE, dimensionType)
            val dialog = AddCommentDialog()
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.EditTextBottomSheetDialogStyle)
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            // Open the bottom sheet fully expanded once it is shown
            expandBottomSheet(dialog, it)
        }
        return dialog
    }

    private fun expandBottomSheet(dialog: Dialog, it: DialogInterface) {
        // This runs from the show listener, so the sheet view already exists. Forcing
        // STATE_EXPANDED opens it at full height rather than collapsed.
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val prefill = arguments?.getString(ARG_PREFILL)
        // The cast is non-nullable, so it throws if the arguments are missing. Instances must come
        // from newInstance.
        val dimensionType = arguments?.getSerializable(ARG_DIMENSION_TYPE) as CalroVioType

        // A null prefill leaves the field empty.
        binding?.etComment?.setText(prefill)

        binding?.btnCancel?.setOnClickListener { onCancelClicked(it) }
        binding?.btnSubmit?.setOnClickListener { onSaveClicked(dimensionType, it) }

    }

    private fun onCancelClicked(it: View) {
       this@AddCommentDialog.dismiss()
    }

    private fun onSaveClicked(dimensionType: CalroVioType, it: View) {
        val result = Bundle()
        result.putString(RESULT_COMMENT, binding?.etComment?.getTextString())
        // The result reuses the ARG_DIMENSION_TYPE key, so the listener must read the type under
        // that name.
        result.putSerializable(ARG_DIMENSION_TYPE, dimensionType)
        // The result is posted before dismiss. The parent fragment manager delivers it once the
        // listener's lifecycle is started.
        parentFragmentManager.setFragmentResult(RC_ROSTER_COMMENT, result)
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
