/*
 * Two checks of version support, one fixed at 4.4 and one for any version string.
 */
package app.version

interface VersionChecker {
    fun isVersion44Supported() : Boolean
    fun isVersionSupported(version: String): Boolean
}
