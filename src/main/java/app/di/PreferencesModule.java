/*
 * Hands out the app's two private SharedPreferences files and builds the settings, onboarding and
 * dimension-update helpers on whichever file it is passed. Each helper reads and writes only the
 * file it is handed, so the caller's choice decides which file a value lives in.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.Locale;

import app.prefs.OnboardingPrefs;
import app.prefs.SettingsPrefs;
import app.prefs.SettingsStore;
import app.version.DimensionUpdatePolicy;
import app.version.SharedPrefsDimensionUpdatePolicy;

/**
 * Two preference files: the session and settings one, which logout clears, and the app one that
 * keeps the onboarding flag across logouts.
 */
public class PreferencesModule {

    private final Application application;

    public PreferencesModule(Application application) {
        this.application = application;
    }

    public SharedPreferences provideSharedPreferences() {
        // LocaleUtils.updateLocale opens this same file by name, so renaming it means changing
        // both places; MODE_PRIVATE keeps both files readable only by this app.
        return application.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
    }

    public SharedPreferences provideAppSharedPreferences() {
        return application.getSharedPreferences("appPrefs", Context.MODE_PRIVATE);
    }

    public SettingsPrefs provideSettingsPrefs(SharedPreferences preferences) {
        return new SettingsPrefs(preferences, new Gson());
    }

    public OnboardingPrefs provideOnboardingPrefs(SharedPreferences preferences) {
        return new OnboardingPrefs(preferences);
    }

    public Locale provideLocale(SettingsStore settings) {
        // Taken from the settings at call time, so a language chosen later does not change a
        // Locale already handed out.
        return settings.getLocale();
    }

    public DimensionUpdatePolicy provideDimensionUpdatePolicy(SharedPreferences preferences) {
        return new SharedPrefsDimensionUpdatePolicy(preferences);
    }
}
