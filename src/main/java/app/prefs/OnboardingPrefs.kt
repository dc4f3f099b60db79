/*
 * Backs OnboardingStore with SharedPreferences. The flag reads false until it is set, and writes
 * go through apply(), which saves in the background.
 */
package app.prefs

import android.content.SharedPreferences

class OnboardingPrefs(
  private val prefs: SharedPreferences,
) : OnboardingStore {

  companion object {
    private const val KEY_WAS_ON_BOARDING_SHOWN = "KEY_WAS_ON_BOARDING_SHOWN"
  }


  // Store welcome screen seen flag.
  override var onboardingShown: Boolean
    get() = prefs.getBoolean(KEY_WAS_ON_BOARDING_SHOWN, false)
    set(value) = prefs.edit().putBoolean(KEY_WAS_ON_BOARDING_SHOWN, value).apply()
}
