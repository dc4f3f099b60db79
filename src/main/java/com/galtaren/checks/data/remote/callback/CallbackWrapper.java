/*
 * Base observer for Observable calls. Each emitted item goes to onSuccess, completion is ignored,
 * and every error goes to NetworkErrorHandler together with the view it was built for, if that
 * view still exists.
 */
package com.galtaren.checks.data.remote.callback;

import app.util.NetworkErrorHandler;

import io.reactivex.observers.DisposableObserver;

import java.lang.ref.WeakReference;

import mvp.BaseView;

/**
 * Allows inner classes to be garbage collected, by holding a weak reference to the BaseView referenced.
 */
public abstract class CallbackWrapper<T> extends DisposableObserver<T> {

    /**
     * Only this weak reference keeps the view; nothing here holds it strongly.
     */
    private final WeakReference<BaseView> weakReference;

    public CallbackWrapper(BaseView baseView) {
        this.weakReference = new WeakReference<>(baseView);
    }

    /**
     * Left empty because the result has already been delivered through onNext.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // get() returns null once the view has been collected, and that null is passed on to the
        // handler unchanged.
        BaseView baseView = weakReference.get();
        NetworkErrorHandler.INSTANCE.handleError(baseView, e);
    }

    @Override
    public void onNext(T result) {
        onSuccess(result);
    }

    protected abstract void onSuccess(T result);
}
