package listeners

/**
 * Told which row of a request list was tapped.
 */
fun interface RequestClickListener {
    fun onRequestClicked(position: Int)
}
