/*
 * Writable extras that start with a copy of the initial entries, after which set stores or
 * overwrites a value by key.
 */
package app.viewmodel

class MutableCreationExtras(initialExtras: CreationExtras = CreationExtrasEmpty) : CreationExtras() {

    override fun <T> get(key: Key<T>) = getValues()[key] as T?

    fun <T> set(key: Key<T>, t: T) {
        getValues()[key] = t
    }

    init {
        getValues().putAll(initialExtras.getValues())
    }
}
