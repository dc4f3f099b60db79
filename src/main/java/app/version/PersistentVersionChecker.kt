/*
 * Answers version-support questions by comparing against the service version kept in
 * SettingsStore, read again on every call.
 */
package app.version

import app.prefs.SettingsStore
import app.util.VersionUtils

import javax.inject.Inject

class PersistentVersionChecker @Inject constructor(
    private val storage: SettingsStore
) : VersionChecker {

    override fun isVersion44Supported(): Boolean {
        // Supported when the stored service version is 4.4 or later.
        return VersionUtils.compareVersion(storage.serviceVersion) <= 0
    }

    override fun isVersionSupported(version: String): Boolean {
        return VersionUtils.compareVersions(version, storage.serviceVersion) <= 0
    }
}
