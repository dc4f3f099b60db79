/*
 * Completable counterpart of CallbackWrapper: subclasses define what happens on completion, while
 * failures go to NetworkErrorHandler with the weakly held view.
 */
package com.galtaren.checks.data.remote.callback;

import app.util.NetworkErrorHandler;

import io.reactivex.observers.DisposableCompletableObserver;

import java.lang.ref.WeakReference;

import mvp.BaseView;

public abstract class CallbackWrapperCompletable extends DisposableCompletableObserver {
    private final WeakReference<BaseView> weakReference;

    public CallbackWrapperCompletable(BaseView baseView) {
        this.weakReference = new WeakReference<>(baseView);
    }

    @Override
    public void onError(Throwable e) {
        // May be null if the view was collected before the call failed; the handler still receives
        // it.
        BaseView baseView = weakReference.get();
        NetworkErrorHandler.INSTANCE.handleError(baseView, e);
    }

    @Override
    public abstract void onComplete();
}
