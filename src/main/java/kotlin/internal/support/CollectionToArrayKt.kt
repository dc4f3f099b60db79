package kotlin.internal.support

private val EMPTY = arrayOfNulls<Any>(0)

// Largest array size that is tried before giving up with OutOfMemoryError.
private const val MAX_SIZE = Int.MAX_VALUE - 2

/**
 * Returns an array containing all of the elements of [collection] in iteration order.
 * An empty collection yields a shared empty array.
 * The array grows if the collection turns out to hold more elements than its size reported.
 */
fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size != 0) {
        val iterator = collection.iterator()
        // The size was nonzero but nothing was iterated, so the shared empty array is returned.
        if (iterator.hasNext()) {
            var result = arrayOfNulls<Any>(size)
            var i = 0
            while (true) {
                result[i++] = iterator.next()
                if (i >= result.size) {
                    // Exactly full: returned without a copy when nothing remains.
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // Grow by about half, rounding up: i = 10 gives 31 ushr 1 = 15. ushr keeps an
                    // overflowed product non-negative; if growth still fails to pass i, the cap is
                    // used.
                    var newSize = (i * 3 + 1) ushr 1
                    if (newSize <= i) {
                        // Already at the cap, so no larger array can be tried.
                        if (i >= MAX_SIZE) {
                            throw OutOfMemoryError()
                        }
                        newSize = MAX_SIZE
                    }
                    result = result.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    // Fewer elements than reported; trim to the count actually read.
                    return result.copyOf(i)
                }
            }
        }
    }
    return EMPTY
}

/**
 * Returns an array containing all of the elements of [collection] in iteration order.
 *
 * If the collection fits in [array], it is returned therein.
 * Otherwise, a new array is allocated with the same runtime component type.
 *
 * If the collection fits in [array] with room to spare, the element in
 * the array immediately following the end of the collection is set to `null`.
 */
fun toArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        // Even for an empty collection the first slot is cleared to mark the end.
        if (array.size > 0) {
            array[0] = null
        }
        return array
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.size > 0) {
            array[0] = null
        }
        return array
    }
    var result: Array<Any?> = if (size <= array.size) {
        array
    } else {
        // The new array keeps the runtime component type of array.
        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    }
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) {
                return result
            }
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                if (i >= MAX_SIZE) {
                    throw OutOfMemoryError()
                }
                newSize = MAX_SIZE
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            if (result === array) {
                // Marks the end of the elements with null; slots after it keep their old values.
                array[i] = null
                return array
            }
            return result.copyOf(i)
        }
    }
}
