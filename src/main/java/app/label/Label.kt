/*
 * Pairs an integer code with its text content, both read-only.
 */
package app.label

class Label(
  val code: Int,
  val content: String
)
