package app.util

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LocaleUtils {

    /** A context whose resources resolve in the given locale, for Activity.attachBaseContext. */
    @JvmStatic
    fun updateLocale(context: Context, locale: Locale): Context {
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
