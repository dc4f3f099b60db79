package rx;

import io.reactivex.Observable;

/**
 * Observable that carries a key.
 *
 * @param <K> the key type
 * @param <T> the element type
 */
public abstract class KeyedObservable<K, T> extends Observable<T> {

    /** The key. */
    final K key;

    /**
     * Constructor.
     *
     * @param key the key
     */
    protected KeyedObservable(K key) {
        // The key is set once here and never reassigned.
        this.key = key;
    }
}
