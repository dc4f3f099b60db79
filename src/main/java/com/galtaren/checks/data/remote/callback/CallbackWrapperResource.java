/*
 * Subscriber for Flowable calls. Each item is forwarded to onSuccess, completion is ignored, and
 * errors go to NetworkErrorHandler with the weakly held view. ResourceSubscriber requests an
 * unbounded amount by default.
 */
package com.galtaren.checks.data.remote.callback;

import app.util.NetworkErrorHandler;

import io.reactivex.subscribers.ResourceSubscriber;

import java.lang.ref.WeakReference;

import mvp.BaseView;

public abstract class CallbackWrapperResource<T> extends ResourceSubscriber<T> {

    private final WeakReference<BaseView> weakReference;

    public CallbackWrapperResource(BaseView baseView) {
        this.weakReference = new WeakReference<>(baseView);
    }

    /**
     * Empty because the items have already been passed through onNext.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // Returns null after the view has been collected, and the handler receives that null.
        BaseView baseView = weakReference.get();
        NetworkErrorHandler.INSTANCE.handleError(baseView, e);
    }

    @Override
    public void onNext(T result) {
        onSuccess(result);
    }

    protected abstract void onSuccess(T result);
}
