/*
 * Callback that takes one argument and can be written as a Kotlin lambda because it is a fun
 * interface.
 */
package app.callback

fun interface ArgumentConsumer<Argument> {
    fun accept(argument: Argument)
}
