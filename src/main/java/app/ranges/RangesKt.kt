/*
 * Defines min/max helpers for Int and Long pairs, plus a progression builder.
 */
package app.ranges

/**
 * The step is fixed at -1 whatever the order of the two bounds.
 */
inline fun fromClosedRange(rangeStart: Int, rangeEnd: Int): IntProgression =
  IntProgression.fromClosedRange(rangeStart, rangeEnd, -1)

fun minOf(a: Int, b: Int): Int {
  return if (a < b) a else b
}

fun maxOf(a: Int, b: Int): Int {
  return if (a > b) a else b
}

fun minOf(a: Long, b: Long): Long {
  return if (a < b) a else b
}

fun maxOf(a: Long, b: Long): Long {
  return if (a > b) a else b
}
