/*
 * Produces a Context whose resources resolve in a chosen locale, either one passed in or the one
 * read from the stored settings.
 */
package app.util

import android.content.Context
import android.content.res.Configuration
import app.prefs.SettingsPrefs
import com.google.gson.Gson
import java.util.Locale

object LocaleUtils {

    /** A context whose resources resolve in the given locale, for Activity.attachBaseContext. */
    @JvmStatic
    fun updateLocale(context: Context, locale: Locale): Context {
        // Also changes the process-wide default Locale, which any formatting done without an
        // explicit locale uses.
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        // Returns a new context; the context passed in keeps its own configuration.
        return context.createConfigurationContext(configuration)
    }

    /** The same in the language saved in the settings, for the activities that do not extend BaseActivity. */
    @JvmStatic
    fun updateLocale(context: Context): Context = updateLocale(
        context, SettingsPrefs(context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE), Gson()).locale)
}
