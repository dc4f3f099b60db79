/*
 * Base detail fragment for one user request, generic over the view binding that a subclass
 * inflates through the constructor lambda. onCreateView inflates that binding and binds the shared
 * request-day header onto its root. onViewCreated reads the UserRequestModel from the
 * "ARG_REQUEST_MODEL" argument and, only when it is present, attaches itself to the
 * DimensionsPresenter, refreshes dimensions, calls the subclass's onDataLoaded and fills the
 * header. The protected bind helpers set text and hide views whose value is null. onDestroyView
 * drops both bindings and detaches the presenter.
 */
package com.galtaren.checks.ui.userRequests

import app.requestdetail.RequestDetailAdapter
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.galtaren.Checks.R
import com.galtaren.checks.data.model.UserRequest.UserRequestModel
import com.galtaren.checks.data.model.UserRequest.UserRequestStatus
import com.galtaren.checks.data.model.UserRequest.UserRequestType
import com.galtaren.checks.ui.base.BaseFragment
import com.galtaren.checks.ui.custom.StatusButton
import app.ui.binding.RequestDayBinding
import model2.RosterRequestDetail
import app.dimensions.DimensionRegistry
import app.dimensions.ItemUnit
import java.util.Date
import javax.inject.Inject
import app.dimensions2.DimensionsPresenter
import app.ui.shift.UserRequestListener
import app.util.DateUtils
import view.DimensionsView

/**
 * inflate receives the inflater, the container and the attach-to-parent flag; onCreateView always
 * passes false, leaving attaching to the fragment framework.
 */
abstract class BaseUserRequestFragment<VB : ViewBinding?>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseFragment(), DimensionsView {
    @Inject
    protected lateinit var presenter: DimensionsPresenter

    @Inject
    protected lateinit var dateHelper: DateUtils

    /**
     * Set in onCreateView and cleared in onDestroyView, so binding is null outside that window.
     */
    private var viewBinding: VB? = null
    private var headerBinding: RequestDayBinding? = null

    /**
     * Assigned only from the fragment arguments in onViewCreated; it stays null when the argument
     * is missing.
     */
    protected var request: UserRequestModel? = null
        private set

    /**
     * Lays the detail chips out in rows that flow left to right through a flexbox layout manager,
     * and hides the list with GONE when there are no details.
     */
    protected fun setupRequestDetails(
        recycler: RecyclerView?,
        requestDetails: List<RosterRequestDetail>
    ) {
        val visibility = if (requestDetails.isEmpty()) View.GONE else View.VISIBLE
        recycler?.setAdapter(RequestDetailAdapter(requestDetails))
        if (recycler != null) {
            val layoutManager = FlexboxLayoutManager(context)
            layoutManager.setFlexDirection(FlexDirection.ROW)
            layoutManager.setJustifyContent(JustifyContent.FLEX_START)
            recycler.setLayoutManager(layoutManager)
        }
        recycler?.setVisibility(visibility)
    }

    /**
     * The status icon is shown only when the status maps to Undefined. Tapping it hands the
     * request to the parent fragment when that parent implements UserRequestListener; otherwise
     * the tap does nothing.
     */
    protected fun bindStatus(statusButton: StatusButton?, statusIcon: ImageView?) {
        val status = UserRequestStatus.fromValue(request?.status)
        val statusIconVisibility =
            if (status == UserRequestStatus.Undefined) View.VISIBLE else View.GONE
        statusButton?.setStatus(status)
        statusIcon?.setVisibility(statusIconVisibility)
        statusIcon?.setOnClickListener(View.OnClickListener { v: View? ->
            val parentFragment = getParentFragment()
            if (parentFragment is UserRequestListener) {
                parentFragment.onUserRequestChanged(request)
            }
        })
    }


    /**
     * The date and time views are hidden when the details model turns the time slot off or when
     * either date is null; a missing details model counts as visible. The texts are set even when
     * the views end up hidden.
     */
    protected fun initStartEndDateTime(
        tvStartMonthDate: TextView?,
        tvEndMonthDate: TextView?,
        tvTimeDivider: View? = null,
        tvCommonTime: TextView? = null,
        startDateTime: Date?,
        endDateTime: Date?
    ) {
        val timeSlotVisible = request?.detailsModel?.isTimeSlotVisible ?: true
        val timeVisibility = if (!timeSlotVisible || endDateTime == null || startDateTime == null)
            View.GONE
        else
            View.VISIBLE

        val startDate =
            dateHelper.formatWithResource(startDateTime, R.string.format_d_m_yyyy_dots)
        val startTime =
            dateHelper.formatWithResource(startDateTime, R.string.format_hh_mm)
        val endDate = dateHelper.formatWithResource(endDateTime, R.string.format_d_m_yyyy_dots)
        val endTime = dateHelper.formatWithResource(endDateTime, R.string.format_hh_mm)

        // The start shows the bold date with the time on the next line, parsed as HTML by
        // Html.fromHtml.
        tvStartMonthDate?.setText(Html.fromHtml("<b>$startDate</b><br>$startTime</br>"))
        tvEndMonthDate?.setText(Html.fromHtml("<b>$endDate</b><br>\n$endTime</br>"))
        tvCommonTime?.setText("$startTime - $endTime")

        tvStartMonthDate?.setVisibility(timeVisibility)
        tvEndMonthDate?.setVisibility(timeVisibility)
        tvCommonTime?.setVisibility(timeVisibility)
        tvTimeDivider?.setVisibility(timeVisibility)
    }


    /**
     * Shows the name of the dimension group found for dimensionId and hides the view when no group
     * or name is found.
     */
    protected fun bindDimension(
        textView: TextView?,
        dimensionId: Int?,
        dimensionsRegistry: DimensionRegistry
    ) {
        val dimensionName =
            dimensionsRegistry.findGroup(dimensionId)?.name
        val visibility = getVisibilityForValue(dimensionName)
        textView?.visibility = visibility
        textView?.text = dimensionName
    }


    /**
     * Only null hides a view; an empty string stays VISIBLE.
     */
    protected fun getVisibilityForValue(value: Any?): Int {
        return if (value == null) View.GONE else View.VISIBLE
    }

    /**
     * Visibility checks only for null, while the placeholder covers both null and empty. An empty
     * reason therefore stays visible and shows the empty-comment text, while a null reason hides
     * both views.
     */
    protected fun bindComment(tvCommentTitle: TextView?, tvRequestReason: TextView?, reason: String?) {
        val visibility = getVisibilityForValue(reason)
        val comment = if (reason.isNullOrEmpty())
            getString(R.string.title_empty_comment)
        else
            reason

        tvRequestReason?.text = comment
        tvCommentTitle?.setVisibility(visibility)
        tvRequestReason?.setVisibility(visibility)
    }

    protected fun bindText(textView: TextView?, text: String?) {
        val visibility = getVisibilityForValue(text)

        textView?.text = text
        textView?.visibility = visibility
    }

    /**
     * The title comes from the unit's getTitle with the fragment resources; both views are hidden
     * when the unit or its title is null.
     */
    protected fun bindDescription(
        descriptionTitleTxt: TextView?,
        descriptionTxt: TextView?,
        unit: ItemUnit?
    ) {
        val title = unit?.getTitle(getResources())
        val visibility = getVisibilityForValue(title)

        descriptionTxt?.text = title
        descriptionTitleTxt?.visibility = visibility
        descriptionTxt?.visibility = visibility
    }

    protected fun bindTextWithVisibility(
        titleTxt: TextView?,
        textView: TextView?,
        text: String?
    ) {
        val visibility = getVisibilityForValue(text)

        textView?.text = text
        titleTxt?.visibility = visibility
        textView?.visibility = visibility
    }

    /**
     * Fills the header with the type's display name (only when the type value maps to one), the
     * weekday and the day of month, both formatted in UTC. The close icon dismisses the parent
     * when that parent is a DialogFragment.
     */
    private fun bindData() {
        val model = this.request
        val requestType = UserRequestType.fromValue(model?.type)
        val detailsModel = model?.detailsModel

        if (requestType != null) {
            headerBinding?.requestType?.text = requestType.getName(getResources())
        }

        headerBinding?.requestDay?.text = DateUtils.formatUtc(
            detailsModel?.date,
            getString(R.string.format_e)
        )
        headerBinding?.requestDate?.text = DateUtils.formatUtc(
            detailsModel?.date,
            getString(R.string.format_dd)
        )

        headerBinding?.closeIcon?.setOnClickListener(View.OnClickListener {
            (parentFragment as? DialogFragment)?.dismiss()
        })
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = inflate.invoke(inflater, container, false)
        // The header is bound onto the same root, so every subclass layout has to contain the
        // views RequestDayBinding expects, or bind fails.
        headerBinding = RequestDayBinding.bind(viewBinding!!.getRoot())
        return viewBinding?.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
        headerBinding = null

        // Detaching here keeps the presenter from calling back into a destroyed view.
        presenter.setViewUnchecked(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a request nothing is bound, the presenter stays detached and onDataLoaded is not
        // called.
        val request = arguments?.getParcelable<UserRequestModel?>("ARG_REQUEST_MODEL")
        if (request != null) {
            this.request = request
            presenter.setViewUnchecked(this)
            presenter.refreshDimensions()
            // onDataLoaded runs after request is set and the presenter is attached, but before the
            // header is filled.
            onDataLoaded()
            bindData()
        }
    }

    /**
     * Hook for subclasses to fill their own views; request is non-null whenever it is called.
     */
    abstract fun onDataLoaded()

    protected val binding: VB?
        get() = viewBinding
}
