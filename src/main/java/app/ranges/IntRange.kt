package app.ranges

class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {

  /**
   * Any two empty ranges are equal whatever their bounds. This matches hashCode, which returns -1
   * for every empty range.
   */
  override fun equals(other: Any?): Boolean = other is IntRange &&
    (isEmpty() && other.isEmpty() ||
      first == other.first &&
      last == other.last)


  /**
   * Checks if the specified [value] belongs to this range.
   */
  operator fun contains(value: Int): Boolean = first <= value && value <= last

  override fun hashCode(): Int =
    if (isEmpty()) -1 else 31 * first + last


  /**
   * Empty when first > last, e.g. EMPTY is 1..0.
   */
  override fun isEmpty(): Boolean = first > last

  override fun toString(): String = "$first..$last"

  companion object {
    /** An empty range of values of type Int. */
    val EMPTY: IntRange = IntRange(1, 0)
  }
}
