/*
 * Bottom-sheet dialog that shows one BraveVanEntity passed in its arguments and lets the user send
 * it with an optional comment. newInstance stores the entity, and bindBraveVan reads it back to
 * fill the title, time range and task list and to wire the buttons. The submit button hands the
 * entity and comment to RequestBraveVanPresenter, which answers through the RequestBraveVanView
 * callbacks here. On success the sheet closes and the hosting Listener, if any, is told.
 */
package app.bravevan

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.inject.braveVanItems
import app.requestdetail.RequestDetailAdapter
import app.util.DateUtils
import app.util.ErrorHandler
import requestdemand.RequestBraveVanPresenter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.galtaren.Checks.R
import com.galtaren.checks.core.ChecksApp
import com.galtaren.checks.data.model.BraveVanEntity
import com.galtaren.checks.data.remote.NetworkErrorType
import app.ui.binding.RequestBraveVanBinding
import com.galtaren.checks.ui.base.BaseBottomSheetFragment
import javax.inject.Inject

class RequestBraveVanFragment :
    BaseBottomSheetFragment<RequestBraveVanBinding>(RequestBraveVanBinding::inflate),
    RequestBraveVanView {

    @Inject lateinit var presenter: RequestBraveVanPresenter
    @Inject lateinit var dateHelper: DateUtils
    lateinit var toastHelper: ErrorHandler
    private var listener: Listener? = null


    override fun onAttach(context: Context) {
        // The host context becomes the listener only when it implements Listener; otherwise a
        // success shows just the toast.
        listener = if (context is Listener) context else null

        (activity?.application as ChecksApp)
            .appComponent
            .inject(this)


        // Injection happens here, before onViewCreated, which needs presenter and dateHelper; the
        // error helper is built from the attached context.
        toastHelper = ErrorHandler(context)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching before binding means the presenter already holds this view by the time a
        // button can trigger submit.
        presenter.attachView(this)
        bindBraveVan()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onSubmitClicked(
        braveVanItem: BraveVanEntity,
        view: View
    ) {
        // An empty comment field gives an empty string, which is submitted unchanged.
        val comment: String = binding?.commentEdit?.text.toString()
        presenter.submit(braveVanItem, comment)
    }

    private fun onCloseClicked(view: View) {
        dismissAllowingStateLoss()
    }

    private fun bindBraveVan() {
        // Without a BraveVanEntity argument nothing is bound, and neither button gets a click
        // listener.
        val braveVanItem = arguments?.getSerializable(ARG_WORK_DEMAND) as? BraveVanEntity
            ?: return
        binding?.titleCommentForPlanner?.text = dateHelper.formatWithResource(
            braveVanItem.date,
            R.string.format_eeee_mmm_dd_yyyy
        )

        // The start-to-end range appears only when the entity flags its time slot as visible.
        if (braveVanItem.isTimeSlotVisible) {
            binding?.braveVanDate?.text = dateHelper.formatTimeRange(
                braveVanItem.startDate, braveVanItem
                    .endDate
            )
        } else {
            binding?.braveVanDate?.text = ""
        }

        binding?.tasksList?.apply {
            // Task items are laid out in rows starting from the start edge.
            layoutManager = FlexboxLayoutManager(this@RequestBraveVanFragment.context).apply {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
            }
        }

        binding?.tasksList?.adapter = RequestDetailAdapter(
            braveVanItem.braveVanItems()
        )

        binding?.requestButton?.setOnClickListener { view1: View ->
            onSubmitClicked(
                braveVanItem,
                view1
            )
        }

        binding?.cancelButton?.setOnClickListener { view1: View -> onCloseClicked(view1) }
    }

    override fun onRequestSucceeded() {
        Toast.makeText(
            requireContext(),
            R.string.message_request_received_success,
            Toast.LENGTH_SHORT
        ).show()
        // The sheet closes before the listener is notified; dismissAllowingStateLoss lets this run
        // even after the state has been saved.
        dismissAllowingStateLoss()
        listener?.onRequestSent()
    }

    override fun showProgress() {
        binding?.progressBar?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding?.progressBar?.visibility = View.GONE
    }

    /**
     * Only NO_INTERNET, UNKNOWN and TIME_OUT produce a message; any other type, and null, is
     * ignored.
     */
    override fun showError(errorType: NetworkErrorType?) {
        when (errorType) {
            NetworkErrorType.NO_INTERNET -> toastHelper.showNoInternetError()
            NetworkErrorType.UNKNOWN -> toastHelper.showNetworkError(
                errorType,
                R.string.error_generic
            )
            NetworkErrorType.TIME_OUT -> toastHelper.showShortToast(R.string.error_generic)
            else -> {}
        }
    }

    interface Listener {
        fun onRequestSent()
    }


    companion object Factory {
        private const val ARG_WORK_DEMAND = "ARG_WORK_DEMAND"

        /**
         * Stores the entity under ARG_WORK_DEMAND, so BraveVanEntity must be Serializable both
         * here and for the read-back in bindBraveVan.
         */
        fun newInstance(entity: BraveVanEntity): DialogFragment {
            val fragment = RequestBraveVanFragment()
            val args = Bundle()
            args.putSerializable(ARG_WORK_DEMAND, entity)
            fragment.arguments = args
            return fragment
        }
    }
}
