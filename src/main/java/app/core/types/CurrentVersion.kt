/*
 * Supplies the fixed Version 1.6.21 that Version.CURRENT is initialized from.
 */
package app.core.types

internal object CurrentVersion {
    @JvmStatic
    fun current(): Version = Version(1, 6, 21)
}
