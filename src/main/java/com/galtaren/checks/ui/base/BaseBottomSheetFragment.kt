/*
 * Base for bottom-sheet dialogs that build their view from a binding factory passed to the
 * constructor and turn network error types into toasts. onCreateView calls the factory and keeps
 * the binding until onDestroyView drops it and then calls clearViewState for subclasses to reset
 * their own state. appComponent comes from the application object, which must be ChecksApp.
 */
package com.galtaren.checks.ui.base

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.component.AppComponent
import app.util.ErrorHandler
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtaren.Checks.R
import com.galtaren.checks.core.ChecksApp
import com.galtaren.checks.data.remote.NetworkErrorType
import mvp.BaseView

open class BaseBottomSheetFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BottomSheetDialogFragment(), BaseView {

    /**
     * Lazy, so the ErrorHandler takes the context current at the first showError rather than at
     * construction, when a fragment has no context yet.
     */
    private val toastHelper by lazy { ErrorHandler(context) }
    protected var binding: VB? = null
        /**
         * Renaming the JVM getter stops it clashing with the explicit getBinding method below.
         */
        @JvmName("currentBinding") get
        private set

    protected fun getBinding(): VB? {
        return binding
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // Passing false leaves attaching the view to the dialog, which adds the returned root
        // itself.
        binding = inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
        // Runs on every view destruction; subclasses override clearViewState to reset their state.
        clearViewState()
    }

    open fun clearViewState() {
    }

    /**
     * Needs an attached context; the cast throws ClassCastException if the application is not
     * ChecksApp.
     */
    protected open val appComponent: AppComponent
        get() = ((requireContext().applicationContext as Application) as ChecksApp).appComponent

    override fun showError(type: NetworkErrorType?) {
        // CUSTOM and null fall to the else branch, so nothing is shown for them here.
        when (type) {
            NetworkErrorType.NO_INTERNET -> toastHelper.showNoInternetError()
            NetworkErrorType.UNKNOWN -> toastHelper.showNetworkError(type, R.string.error_generic)
            NetworkErrorType.TIME_OUT -> toastHelper.showShortToast(R.string.error_generic)
            else -> {}
        }
    }
}
