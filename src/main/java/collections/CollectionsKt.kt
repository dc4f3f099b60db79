/*
 * Copies an ItemSequence's items, in iteration order, into a given collection, a new ArrayList, or
 * a read-only list over that ArrayList.
 */
package collections

import lists.asReadOnlyList

@PublishedApi
internal fun <T> ItemSequence<T>.toList(): List<T> {
    return this.toArrayList().asReadOnlyList()
}

fun <T> ItemSequence<T>.toArrayList(): MutableList<T> {
    return toCollection(ArrayList<T>())
}

public fun <T, C : MutableCollection<in T>> ItemSequence<T>.toCollection(destination: C): C {
    for (item in this)
        destination.add(item)
    return destination
}
