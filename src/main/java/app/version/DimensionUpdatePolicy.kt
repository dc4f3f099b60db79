/*
 * Decides, given the running app version, whether dimension data should be refreshed.
 */
package app.version

interface DimensionUpdatePolicy {
    fun shouldRefresh(currentAppVersion: String): Boolean
}
