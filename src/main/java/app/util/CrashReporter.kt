package app.util

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Zentralisierter Crash-Reporting-Singleton.
 */
object CrashReporter {

    private val crashlytics = FirebaseCrashlytics.getInstance()

    /** Aktiviert die Crash-Sammlung. */
    fun enableCollection() {
        crashlytics.setCrashlyticsCollectionEnabled(true)
    }

    /** Meldet eine Exception an Crashlytics. Akzeptiert optional `null`. */
    fun logException(throwable: Throwable?) {
        // A null throwable is replaced by a placeholder exception, so a report is still recorded.
        crashlytics.recordException(throwable ?: Exception("Not defined."))
    }

    /** Hängt die Benutzer-ID an Crash-Berichte an. */
    fun setUserId(userId: String?) {
        // A null id is stored as an empty string.
        crashlytics.setCustomKey("user_id", userId ?: "")
    }
}
