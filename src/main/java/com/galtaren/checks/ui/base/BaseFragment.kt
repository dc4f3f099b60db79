/*
 * Base fragment that shows network errors as toasts, exposes the application's AppComponent,
 * forwards child fragment results to an overridable hook and keeps a view cache map. toastHelper
 * is only set in onCreate, so showError must not run before it. The view cache is emptied through
 * clearViewCache each time the view is destroyed, and subclasses can widen that cleanup by
 * overriding it.
 */
package com.galtaren.checks.ui.base

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.component.AppComponent
import app.util.ErrorHandler
import com.galtaren.Checks.R
import com.galtaren.checks.core.ChecksApp
import com.galtaren.checks.data.remote.NetworkErrorType
import mvp.BaseView

abstract class BaseFragment : Fragment(), BaseView {
    /**
     * lateinit: showError before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var toastHelper: ErrorHandler
    /**
     * Tied to the view's lifetime: emptied in onDestroyView, so entries never outlive the views
     * they hold.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    protected val appComponent: AppComponent
        get() {
            // Needs an attached activity; with none, both sides are null and the cast throws.
            val application =
                activity?.application ?: activity?.applicationContext as Application
            val checksApp = application as ChecksApp
            return checksApp.appComponent
        }

    protected open fun onFragmentResult(requestKey: String, result: Bundle) {
        // Default impl empty
    }

    protected fun listenForResult(requestCode: String) {
        // Registered on childFragmentManager, so only results that child fragments set under
        // requestCode reach onFragmentResult, and only while this fragment is started.
        childFragmentManager.setFragmentResultListener(requestCode, this,
            ::onFragmentResult)
    }

    override fun showError(type: NetworkErrorType?) {
        when (type) {
            NetworkErrorType.NO_INTERNET -> toastHelper.showNoInternetError()
            NetworkErrorType.UNKNOWN -> toastHelper.showNetworkError(type, R.string.error_generic)
            NetworkErrorType.TIME_OUT -> toastHelper.showShortToast(R.string.error_generic)
            NetworkErrorType.CUSTOM -> {
                // The resource id wins over errorMessage; with neither set, an empty toast is
                // shown.
                val message = type.messageResId?.let {
                    getString(it)
                } ?: type.errorMessage ?: ""
                toastHelper.showLongToastMessage(message)
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toastHelper = ErrorHandler(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    open fun clearViewCache() {
        viewCache.clear()
    }
}
