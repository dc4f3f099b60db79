package com.galtaren.checks.ui.base;

import android.os.Bundle;

import java.lang.ref.WeakReference;

import io.reactivex.disposables.CompositeDisposable;
import mvp.BaseView;

public abstract class BasePresenter<V extends BaseView> {
    /**
     * Shared by every subscription of the presenter. dispose() clears it, cancelling all of them.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Weak, so the presenter does not keep the view alive. getView() returns null after detach or
     * once the view is collected.
     */
    private WeakReference<V> viewRef;

    public void detachView() {
        if (viewRef != null) {
            viewRef = null;
        }
    }

    /**
     * Get the attached view.
     *
     * @return the attached view, or null if no view is attached
     */
    public V getView() {
        return viewRef != null ? viewRef.get() : null;
    }

    /**
     * Any earlier view is dropped before the new one is stored.
     */
    public void attachView(V view) {
        detachView();
        viewRef = new WeakReference<>(view);
    }

    public void dispose() {
        disposables.clear();
    }

    public void onCreate(Bundle savedInstanceState) {}

    public abstract void start();

    public void onPause() {}
}
