/*
 * Message read states, each carrying an integer code from 0 to 2.
 */
package app.status

enum class ReadStatus(val code: Int) {
  /**
   *  0
   */
  NOT_RECEIVED(0),
  /**
   *  1
   */
  NOT_READ(1),
  /**
   *  2
   */
  READ(2)
}
