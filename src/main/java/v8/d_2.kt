/*
 * Implemented by a_2, whose a() returns its completion when that completion is itself a d_2.
 */
package v8

interface d_2 {
    fun a(): d_2?
    fun e(): StackTraceElement?
}
