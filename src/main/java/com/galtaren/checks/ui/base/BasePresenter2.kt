/*
 * Base presenter holding a nullable view and an RxJava CompositeDisposable. attachView or
 * setViewUnchecked set the view; destroy clears it and disposes all subscriptions, after which
 * anything added to disposables is disposed at once.
 */
package com.galtaren.checks.ui.base

import androidx.annotation.StringRes
import com.galtaren.checks.data.remote.NetworkErrorType
import io.reactivex.disposables.CompositeDisposable
import mvp.BaseView

abstract class BasePresenter2<T: BaseView> {
    protected val disposables = CompositeDisposable()
    /**
     * The JVM setter name avoids a clash with the explicit setViewUnchecked below.
     */
    @set:JvmName("assignViewUnchecked")
    var viewUnchecked: T? = null
    protected val view: T?
        @JvmName("currentView") get() = viewUnchecked

    fun getView(): T? {
        return view
    }

    open fun attachView(view: T) {
        this.viewUnchecked = view
    }

    protected fun showErrorResId(@StringRes resId: Int) {
        val type = NetworkErrorType.CUSTOM
        // CUSTOM is one shared value, so this id stays on it for later readers and BaseFragment
        // prefers it over errorMessage.
        type.messageResId = resId
        view?.showError(type)
    }

    fun setViewUnchecked(view: T?) {
        this.viewUnchecked = view
    }

    open fun destroy() {
        viewUnchecked = null
        disposables.dispose()
    }
}
