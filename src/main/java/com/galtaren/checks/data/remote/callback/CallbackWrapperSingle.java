/*
 * Observer for Single calls: a subclass supplies onSuccess, and a failure goes to
 * NetworkErrorHandler with the weakly held view. Exactly one of these two callbacks runs per
 * subscription.
 */
package com.galtaren.checks.data.remote.callback;

import app.util.NetworkErrorHandler;

import io.reactivex.observers.DisposableSingleObserver;

import java.lang.ref.WeakReference;

import mvp.BaseView;

public abstract class CallbackWrapperSingle<T> extends DisposableSingleObserver<T> {
    private final WeakReference<BaseView> weakReference;

    public CallbackWrapperSingle(BaseView baseView) {
        this.weakReference = new WeakReference<>(baseView);
    }

    @Override
    public void onError(Throwable e) {
        // Null if the view was collected meanwhile; it is passed to the handler as is.
        BaseView baseView = weakReference.get();
        NetworkErrorHandler.INSTANCE.handleError(baseView, e);
    }

    @Override
    public abstract void onSuccess(T result);
}
