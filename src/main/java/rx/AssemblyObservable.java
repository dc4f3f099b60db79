package rx;

import io.reactivex.n_2;

import n7.f_2;

import w7.m2_2;

/**
 * An abstract custom observable.
 *
 * @param <T> the element type
 */
public abstract class AssemblyObservable<T> extends n_2<T> {

    /**
     * Assemble the observable.
     *
     * @return the observable
     */
    public n_2<T> assemble() {
        // A new m2_2 wrapping this is built on every call; the result is not cached.
        return e8.a_2.o(new m2_2<>(this));
    }

    /**
     * Implemented by subclasses.
     *
     * @param observer the consumer
     */
    public abstract void subscribeSource(f_2<? super l7.b_2> observer);
}
