/*
 * Declared as a fun interface, so a Kotlin lambda can stand in for it.
 */
package listeners

/**
 * Click on a row of the user-requests list, by adapter position.
 */
fun interface RequestClickListener {
    fun onRequestClicked(position: Int)
}
