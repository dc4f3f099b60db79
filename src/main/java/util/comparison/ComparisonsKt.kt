package util.comparison

/**
 * This function returns a comparator that compares two objects using selector functions.
 */
fun <T> compareBy(vararg selectors: (T) -> Comparable<*>?): Comparator<T> {
    // An empty selector list throws IllegalArgumentException, because it would make every pair
    // equal.
    require(selectors.isNotEmpty())
    return Comparator<T> { a, b -> compareSelectors(a, b, selectors) }
}

/**
 * This function compares two nullable comparable values and returns an int value indicating
 * their relative order.
 */
fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
    // If objects are reference equal (or both are null), return 0.
    if (a === b) return 0
    // A null is always considered to be less than a non-null.
    if (a == null) return -1
    // The non-null is always considered to be greater than a null.
    if (b == null) return 1
    // If both objects are non-null, return their relative order.
    @Suppress("UNCHECKED_CAST")
    return (a as Comparable<Any>).compareTo(b)
}

/**
 * This function compares two objects by each of the [selectors] in turn and returns the first
 * non-zero result, or 0 if all selected values are equal.
 */
private fun <T> compareSelectors(a: T, b: T, selectors: Array<out (T) -> Comparable<*>?>): Int {
    for (fn in selectors) {
        // Selected values go through compareNullable, so a null result sorts before any non-null
        // one.
        val c = compareNullable(fn(a), fn(b))
        // The first non-zero result wins, so later selectors only break ties. With selectors (age,
        // name), ages 30 and 25 decide the order without looking at names.
        if (c != 0) return c
    }
    return 0
}

/**
 * This function compares objects in their natural order.
 */
fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrderComparator as Comparator<T>

/**
 * This function returns a comparator that treats a `null` value as being greater than a non-null value
 * and compares non-null values with the specified [comparator].
 */
fun <T : Any> nullsLast(comparator: Comparator<in T>): Comparator<T?> {
    // This is the opposite of compareNullable: nulls sort after non-nulls. The wrapped comparator
    // never receives null.
    return object : Comparator<T?> {
        override fun compare(a: T?, b: T?) = when {
            a === b -> 0
            a == null -> 1
            b == null -> -1
            else -> comparator.compare(a, b)
        }
    }
}
