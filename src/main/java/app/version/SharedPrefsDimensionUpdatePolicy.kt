package app.version

import android.content.SharedPreferences

import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Decides whether dimension data needs refreshing and keeps the last app version and the last
 * refresh time in SharedPreferences. A changed version returns true and stores the new version.
 * Otherwise the answer is true when no time is stored yet, or when the stored time is old enough,
 * and in both cases the time is reset to now.
 */
class SharedPrefsDimensionUpdatePolicy(private val preferences: SharedPreferences) :
    DimensionUpdatePolicy {
    /**
     * One hour, so the division below counts whole elapsed hours.
     */
    private val updateIntervalMillis = TimeUnit.HOURS.toMillis(1)

    override fun shouldRefresh(currentAppVersion: String): Boolean {
        // Verify if app version changed
        val versionName = preferences.getString(CURRENT_APP_VERSION, "")
        if (versionName != currentAppVersion) {
            // app version changed, update current version
            preferences.edit().putString(
                CURRENT_APP_VERSION,
                currentAppVersion
            ).apply()
            // The time stamp is left untouched here, so the interval still counts from the earlier
            // stored time.
            return true
        }

        // check interval with last update..
        val millis = preferences.getLong(DIMENSION_MILLIS, -1)
        if (millis == -1L) {
            preferences.edit().putLong(
                DIMENSION_MILLIS,
                Calendar.getInstance().timeInMillis
            ).apply()
        } else {
            val timeInMillis = Calendar.getInstance()
                .timeInMillis
            val millisElapsed = timeInMillis - millis
            // The integer division drops the remainder: 24 h 59 min gives 24 and returns false, so
            // a refresh needs at least 25 full hours.
            val hours = millisElapsed / updateIntervalMillis
            if (hours > 24) {
                preferences.edit().putLong(
                    DIMENSION_MILLIS,
                    Calendar.getInstance().timeInMillis
                ).apply()
            } else {
                return false
            }
        }
        return true
    }

    companion object {
        private const val CURRENT_APP_VERSION = "CurrentAppVersion"
        private const val DIMENSION_MILLIS = "DimensionLastUpdate"
    }
}
