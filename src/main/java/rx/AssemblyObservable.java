package rx;

import io.reactivex.Observable;
import io.reactivex.observables.ConnectableObservable;

import io.reactivex.functions.Consumer;

import io.reactivex.internal.operators.observable.ObservableRefCount;

/**
 * An abstract custom observable.
 *
 * @param <T> the element type
 */
public abstract class AssemblyObservable<T> extends ConnectableObservable<T> {

    /**
     * Assemble the observable.
     *
     * @return the observable
     */
    public Observable<T> assemble() {
        // A new ObservableRefCount wrapping this is built on every call; the result is not cached.
        return io.reactivex.plugins.RxJavaPlugins.onAssembly(new ObservableRefCount<>(this));
    }

    /**
     * Implemented by subclasses.
     *
     * @param observer the consumer
     */
    public abstract void subscribeSource(Consumer<? super io.reactivex.disposables.Disposable> observer);
}
