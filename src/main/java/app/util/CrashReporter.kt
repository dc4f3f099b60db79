package app.util

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Zentralisierter Crash-Reporting-Singleton.
 */
object CrashReporter {

    private val crashlytics = FirebaseCrashlytics.getInstance()

    /** Aktiviert die Crash-Sammlung. */
    @JvmStatic
    fun enableCollection() {
        crashlytics.setCrashlyticsCollectionEnabled(true)
    }

    /** Meldet eine Exception an Crashlytics. Akzeptiert optional `null`. */
    @JvmStatic
    fun logException(throwable: Throwable?) {
        // A null throwable is replaced by a placeholder exception, so a report is still recorded.
        crashlytics.recordException(throwable ?: Exception("Not defined."))
    }

    /** Same as logException; the calendar reports its load errors under this name. */
    @JvmStatic
    fun logError(throwable: Throwable?) = logException(throwable)

    /** Hängt die Benutzer-ID an Crash-Berichte an. */
    @JvmStatic
    fun setUserId(userId: String?) {
        // A null id is stored as an empty string.
        crashlytics.setCustomKey("user_id", userId ?: "")
    }
}
