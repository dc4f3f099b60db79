/*
 * Creates lazy values backed by SynchronizedLazyImpl, which locks on itself.
 */
package app.core.types

internal object Lazies {
    @JvmStatic
    fun <T> lazy(initializer: () -> T): Lazy<T> = SynchronizedLazyImpl(initializer)
}
