/*
 * Shows a confirmation dialog whose texts, buttons, comment field and icon come from an
 * ActionConfirmationDialogConfig. The user's choice goes back through the parent FragmentManager's
 * fragment-result API. The config travels in the fragment arguments, written by create and read in
 * onViewCreated, so it survives the fragment being re-created; bindConfig then fills the views and
 * wires the buttons. Each click posts a Bundle under the config's requestKey and dismisses the
 * dialog, so a listener registered on that key in the parent receives it.
 */
package app.dialog2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.ui.binding.ActionDialogBinding
import com.galtaren.Checks.R

class ActionConfirmationDialog : DialogFragment() {

    companion object Factory {
        @JvmStatic
        fun create(config: ActionConfirmationDialogConfig): DialogFragment {
            val args = Bundle().apply {
                putParcelable("ARG_ACTION_DIALOG_CONFIG", config)
            }

            // Build the dialog through create, because a dialog made with the bare constructor has
            // no arguments and onViewCreated then returns before binding anything.
            return ActionConfirmationDialog().apply {
                arguments = args
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.RoundedWideDialogStyle)
            }
        }
    }

    lateinit var binding: ActionDialogBinding
    private val viewCache = mutableMapOf<Int, View>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ActionDialogBinding.inflate(inflater)

        // Clearing the window background lets the inflated layout alone define the dialog's
        // visible shape.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments end here silently, which leaves the layout's default texts and no
        // click listeners.
        val config = arguments?.getParcelable<ActionConfirmationDialogConfig>("ARG_ACTION_DIALOG_CONFIG")
            ?: return

        bindConfig(config)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    private fun bindConfig(config: ActionConfirmationDialogConfig) {
        binding.titleText.text             = config.title
        binding.descriptionText.text       = config.message
        // Empty labels hide the two buttons differently: isInvisible keeps the positive button's
        // space in the layout, while isVisible set to false removes the negative button from it.
        binding.positiveButton.isInvisible = config.positiveButton.isEmpty()
        binding.negativeButton.isVisible   = config.negativeButton.isNotEmpty()
        binding.commentInput.isVisible     = config.showComment

        binding.negativeButton.text = config.negativeButton
        binding.positiveButton.text = config.positiveButton

        binding.positiveButton.setOnClickListener {
            onPositiveClicked(config, it)
        }

        binding.iconImage.isVisible = config.showAlertIcon
        binding.negativeButton.setOnClickListener {
            onNegativeClicked(config, it)
        }
    }

    private fun onPositiveClicked(
        config: ActionConfirmationDialogConfig,
        v: View
    ) {
        // The comment is read even when commentInput is hidden, so the result carries whatever
        // text the field holds. The negative result never includes a comment.
        val bundle = Bundle().apply {
            putString("RK_ACTION_RESULT", "RES_POSITIVE")
            putString(
                "RES_COMMENT",
                binding.commentInput.text.toString()
            )
        }

        parentFragmentManager.setFragmentResult(config.requestKey, bundle)

        dismiss()
    }

    private fun onNegativeClicked(
        config: ActionConfirmationDialogConfig,
        v: View
    ) {
        val bundle = Bundle().apply {
            putString("RK_ACTION_RESULT", "RES_NEGATIVE")
        }
        parentFragmentManager.setFragmentResult(config.requestKey, bundle)
        dismiss()
    }

    fun clearViewCache() {
        viewCache.clear()
    }
}
