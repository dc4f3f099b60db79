/*
 * A bottom sheet lets the user pick several CommentItemUnit entries and returns the checked ones
 * to the parent fragment manager. newInstance serializes the full list and the preselected list
 * into the arguments. onViewCreated wraps each entry in an AdapterCommentItem, marked selected
 * when the preselected list contains it, and gives the wrapped list to a CommentAdapter. Save
 * posts the adapter's checkedItems under RC_COMMENT_ITEM. Cancel dismisses without a result.
 */
package app.roster.dialogs

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.timeslot.AdapterCommentItem
import app.dimensions.CommentItemUnit
import app.ui.binding.AddCommentItemDialogBinding
import com.galtaren.checks.ui.base.BaseBottomSheetFragment
import ui.adapter.CommentAdapter

class CommentItemPickerDialog :
    BaseBottomSheetFragment<AddCommentItemDialogBinding>(AddCommentItemDialogBinding::inflate) {
    companion object {
        private const val ARG_COMMENT_ITEM_LIST = "ARG_COMMENT_ITEM_LIST"
        private const val ARG_SELECTED_COMMENT_ITEM_LIST = "ARG_SELECTED_COMMENT_ITEM_LIST"
        private const val RESULT_SELECTED_COMMENT_ITEMS = "RESULT_SELECTED_COMMENT_ITEMS"
        private const val RC_COMMENT_ITEM = "RC_COMMENT_ITEM"

        fun newInstance(commentItemList: ArrayList<CommentItemUnit>,
                        selectedCommentItemList: ArrayList<CommentItemUnit>
        ): CommentItemPickerDialog {
            val args = Bundle()
            args.putSerializable(ARG_COMMENT_ITEM_LIST, commentItemList)
            args.putSerializable(ARG_SELECTED_COMMENT_ITEM_LIST, selectedCommentItemList)
            val dialog = CommentItemPickerDialog()
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * The adapter outlives the view and is built only once, so choices made in it survive when the
     * view is recreated.
     */
    private var adapter: CommentAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both casts are non-nullable and throw if the arguments are absent.
        val commentItemList = arguments?.getSerializable(ARG_COMMENT_ITEM_LIST) as ArrayList<CommentItemUnit>
        val selectedCommentItemList = arguments?.getSerializable(ARG_SELECTED_COMMENT_ITEM_LIST) as ArrayList<CommentItemUnit>

        if (adapter == null) {
            // Preselection uses equals through contains. For example, items [A, B, C] with
            // selected [B] give the flags false, true, false.
            adapter = CommentAdapter(commentItemList.map {
                AdapterCommentItem(
                    commentItemUnit = it,
                    isSelected = selectedCommentItemList.contains(it)
                )
            })
        }

        // The layout manager and adapter are attached on every view creation, because each new
        // binding has a fresh RecyclerView.
        binding?.rvCommentItems?.layoutManager = LinearLayoutManager(context)
        binding?.rvCommentItems?.adapter = adapter

        binding?.btnCancel?.setOnClickListener { onCancelClicked(it) }
        binding?.btnSubmit?.setOnClickListener { onSaveClicked(it) }

    }

    private fun onCancelClicked(it: View) {
       this@CommentItemPickerDialog.dismiss()
    }

    private fun onSaveClicked(it: View) {
        val result = Bundle()
        // If the adapter is null, a null value is stored under the result key.
        result.putSerializable(RESULT_SELECTED_COMMENT_ITEMS, adapter?.checkedItems)
        parentFragmentManager.setFragmentResult(RC_COMMENT_ITEM, result)
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
