/*
 * Computes a value once on first access and caches it. It uses double-checked locking over a
 * volatile field that starts as UninitializedValue.
 */
package app.core.types

import java.io.Serializable

internal class SynchronizedLazyImpl<out T>(
    initializer: () -> T,
    lock: Any? = null,
) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer

    @Volatile
    private var _value: Any? = UninitializedValue
    private val lock = lock ?: this
    override fun isInitialized(): Boolean = _value !== UninitializedValue
    override val value: T
        get() {
            val v1 = _value
            if (v1 !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST") return v1 as T
            }

            return synchronized(lock) {
                // Re-reads the field under the lock because another thread may have stored a value
                // between the fast-path check and acquiring the lock.
                val v2 = _value
                if (v2 !== UninitializedValue) {
                    @Suppress("UNCHECKED_CAST") (v2 as T)
                } else {
                    val typedValue = this.initializer!!()
                    _value = typedValue
                    // The initializer is dropped only after success. If it throws, _value stays
                    // unset and the next access runs it again.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
