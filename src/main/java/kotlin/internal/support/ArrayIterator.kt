/*
 * Read-only iterator that walks an array from index zero; calling next past the end throws
 * NoSuchElementException, and remove always throws.
 */
package kotlin.internal.support

import java.util.NoSuchElementException

/** An iterator over an array. */

internal class ArrayIterator<out T>(private val array: Array<out T>) : MutableIterator<T> {
    private var index = 0

    override fun hasNext() = index < array.size

    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undo the increment so that a failed call leaves the position at the end.
            index--
            throw NoSuchElementException(e.message)
        }
    }

    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
