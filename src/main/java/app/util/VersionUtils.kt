package app.util

import android.text.TextUtils

object VersionUtils {

    /**
     * Vergleicht die API-Version 4.4 mit der übergebenen Version.
     *
     * @param   versionToCompare    Die zu vergleichende API-Version
     * @return  -1, wenn 4.4 kleiner ist, 1, wenn 4.4 größer ist oder keine Version angegeben ist, sonst 0
     */
    fun compareVersion(
        versionToCompare: String
    ): Int = compareVersions("4.4", versionToCompare)

    fun compareVersions(
        desiredApiVersion: String,
        currentApiVersion: String
    ): Int {
        // An empty current version returns 1, before any parsing.
        if (TextUtils.isEmpty(currentApiVersion)) return 1

        val desiredVersionArray = desiredApiVersion.split("\\.".toRegex())
            .toTypedArray()
        val currentVersionArray = currentApiVersion.split("\\.".toRegex())
            .toTypedArray()
        // Fehlende Stellen der kürzeren Version zählen als 0
        val arrayMaxLength = desiredVersionArray.size.coerceAtLeast(currentVersionArray.size)
        (0 until arrayMaxLength).forEach { i ->
            val desiredVersion = if (i < desiredVersionArray.size) desiredVersionArray[i].toInt() else 0
            // Example: ("4.4", "4.10") gives -1 because 4 < 10. ("4.4", "4") gives 1 because the
            // missing part is 0. A non-numeric part makes toInt() throw NumberFormatException.
            val currentVersion = if (i < currentVersionArray.size) currentVersionArray[i].toInt() else 0
            if (desiredVersion < currentVersion) return -1
            else if (desiredVersion > currentVersion) return 1
        }
        return 0
    }
}
