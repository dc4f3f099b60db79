package app.core.types

/**
 * Singleton unit value whose string form is kotlin.Unit.
 */
object Unit {
    override fun toString(): String = "kotlin.Unit"
}
