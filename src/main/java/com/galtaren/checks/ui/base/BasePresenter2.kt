package com.galtaren.checks.ui.base

import androidx.annotation.StringRes
import com.galtaren.checks.data.remote.NetworkErrorType
import io.reactivex.disposables.CompositeDisposable
import mvp.BaseView

abstract class BasePresenter2<T: BaseView> {
    private val disposables = CompositeDisposable()
    private var view: T? = null

    protected fun getDisposables(): CompositeDisposable {
        return disposables
    }

    fun getView(): T? {
        return view
    }

    fun attachView(view: T) {
        this.view = view
    }

    protected fun showErrorResId(@StringRes resId: Int) {
        val type = NetworkErrorType.CUSTOM
        // CUSTOM is a single enum instance, so this id stays set for every later CUSTOM error
        // until overwritten.
        type.messageResId = resId
        view?.showError(type)
    }

    fun setViewUnchecked(view: T?) {
        this.view = view
    }

    open fun destroy() {
        // The view is dropped before disposing.
        view = null
        disposables.dispose()
    }
}
