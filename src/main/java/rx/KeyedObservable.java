package rx;

import io.reactivex.n_2;

/**
 * Observable that carries a key.
 *
 * @param <K> the key type
 * @param <T> the element type
 */
public abstract class KeyedObservable<K, T> extends n_2<T> {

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
