/*
 * A bottom sheet offers a list of ItemUnit entries for a single choice. Tapping a row posts the
 * choice at once, with no submit step. newInstance stores the list and a CalroVioType in the
 * arguments. onViewCreated builds a DimensionAdapter whose row callback calls selectDimension.
 * That method looks up the tapped entry and posts it, together with the type, under
 * RC_SELECT_DIMENSION, then closes.
 */
package app.roster.dialogs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.dimensions.ItemUnit
import app.ui.binding.SelectDimensionBinding
import com.galtaren.checks.ui.base.BaseBottomSheetFragment
import app.calrovio.CalroVioType
import ui.adapter.DimensionAdapter

class DimensionPickerDialog :
    BaseBottomSheetFragment<SelectDimensionBinding>(SelectDimensionBinding::inflate) {
    companion object {
        private const val ARG_DIMENSION_LIST = "ARG_DIMENSION_LIST"
        private const val ARG_DIMENSION_TYPE = "ARG_DIMENSION_TYPE"
        private const val ARG_SELECTED_DIMENSION = "ARG_SELECTED_DIMENSION"
        private const val RC_SELECT_DIMENSION = "RC_SELECT_DIMENSION"

        fun newInstance(dimensionType: CalroVioType,
                        dimensionModelList: ArrayList<ItemUnit>
        ): DialogFragment {
            val args = Bundle()
            args.putSerializable(ARG_DIMENSION_LIST, dimensionModelList)
            args.putSerializable(ARG_DIMENSION_TYPE, dimensionType)
            val dialog = DimensionPickerDialog()
            dialog.arguments = args
            return dialog
        }
    }

    private var adapter: DimensionAdapter? = null

    private fun selectDimension(position: Int) {
        // If there is no adapter or no entry at that position, the method returns without posting
        // or dismissing.
        val dimension = adapter?.getDimension(position) ?: return

        // The type is read back untyped and passed through unchanged, so the listener receives
        // exactly what newInstance stored.
        val dimensionType = arguments?.getSerializable(ARG_DIMENSION_TYPE)

        val result = Bundle()
        result.putSerializable(ARG_DIMENSION_TYPE, dimensionType)
        result.putSerializable(ARG_SELECTED_DIMENSION, dimension)
        parentFragmentManager.setFragmentResult(RC_SELECT_DIMENSION, result)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is a safe cast. If the list is missing or of the wrong type, the sheet shows
        // without a list and nothing can be picked.
        val dimensionModelList =
            arguments?.getSerializable(ARG_DIMENSION_LIST) as? ArrayList<ItemUnit> ?: return

        binding?.calroVioList?.layoutManager = LinearLayoutManager(context)

        // The adapter is built once per fragment and reattached to each new RecyclerView when the
        // view is recreated.
        if (adapter == null) {
            adapter = DimensionAdapter(dimensionModelList) { position ->
                selectDimension(position)
            }
        }

        binding?.calroVioList?.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
