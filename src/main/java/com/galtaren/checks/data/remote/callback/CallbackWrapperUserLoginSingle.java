/*
 * Same Single contract as CallbackWrapperSingle, but it holds a LoginView weakly and hands that
 * LoginView to NetworkErrorHandler on error.
 */
package com.galtaren.checks.data.remote.callback;

import app.util.NetworkErrorHandler;

import io.reactivex.observers.DisposableSingleObserver;

import java.lang.ref.WeakReference;

import app.logincontract.LoginView;

public abstract class CallbackWrapperUserLoginSingle<T> extends DisposableSingleObserver<T> {
    private final WeakReference<LoginView> weakReference;

    public CallbackWrapperUserLoginSingle(LoginView baseView) {
        this.weakReference = new WeakReference<>(baseView);
    }

    @Override
    public void onError(Throwable e) {
        // Null once the login view has been collected; the handler still gets called with it.
        LoginView baseView = weakReference.get();
        NetworkErrorHandler.INSTANCE.handleError(baseView, e);
    }

    @Override
    public abstract void onSuccess(T result);
}
