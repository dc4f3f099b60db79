/*
 * Iterates an arithmetic progression from start to end by step and stops when the value equals
 * end, so end must lie on the step grid.
 */
package app.ranges

internal class IntProgressionIterator(
    start: Int,
    private val end: Int,
    private val step: Int,
) : IntIterator() {

    private var hasRemaining = if (step > 0) start <= end else start >= end
    private var next = if (hasRemaining) start else end

    override fun nextInt(): Int {
        val value = next
        // Start 1, end 7, step 3 yields 1, 4, 7. An empty progression leaves next at end, so the
        // first nextInt throws.
        if (value == end) {
            if (!hasRemaining)
                throw NoSuchElementException()
            hasRemaining = false
        } else {
            next += step
        }
        return value
    }

    override fun hasNext(): Boolean {
        return hasRemaining
    }
}
