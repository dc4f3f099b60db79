/*
 * Base for typed key lookup: subclasses answer get, and getValues hands out the live backing map
 * rather than a copy.
 */
package app.viewmodel

abstract class CreationExtras {

    interface Key<T>

    abstract operator fun <T> get(key: Key<T>): T?

    private val map = mutableMapOf<Key<*>, Any?>()

    fun getValues(): MutableMap<Key<*>, Any?> {
        return map
    }

    object CreationExtrasEmpty : CreationExtras() {
        override fun <T> get(key: Key<T>): T? = null
    }

}
