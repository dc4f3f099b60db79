/*
 * Observer for Maybe calls. Subclasses handle both outcomes, onSuccess with a value and onComplete
 * for an empty result, and errors go to NetworkErrorHandler with the weakly held view.
 */
package com.galtaren.checks.data.remote.callback;

import app.util.NetworkErrorHandler;

import io.reactivex.observers.DisposableMaybeObserver;

import java.lang.ref.WeakReference;

import mvp.BaseView;

public abstract class CallbackWrapperMaybe<T> extends DisposableMaybeObserver<T> {
    private final WeakReference<BaseView> weakReference;

    public CallbackWrapperMaybe(BaseView baseView) {
        this.weakReference = new WeakReference<>(baseView);
    }

    @Override
    public void onError(Throwable e) {
        // Null here means the view is gone; it is forwarded as is.
        BaseView baseView = weakReference.get();
        NetworkErrorHandler.INSTANCE.handleError(baseView, e);
    }

    /**
     * Runs when the Maybe ends without a value, so subclasses must treat that as a distinct
     * outcome.
     */
    @Override
    public abstract void onComplete();

    @Override
    public abstract void onSuccess(T t);
}
