package app.version

/**
 * Version checks; PersistentVersionChecker answers them from the version stored in SettingsStore.
 */
interface VersionChecker {
    fun isVersionUnset() : Boolean
    fun isVersionSupported(version: String): Boolean
}
