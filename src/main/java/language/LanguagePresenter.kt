/*
 * Saves the chosen locale and asks the view to restart the app, or only closes the picker when
 * that language is already active.
 */
package language

import com.galtaren.checks.ui.base.BasePresenter2
import java.util.Locale
import javax.inject.Inject
import app.prefs.SettingsStore

class LanguagePresenter @Inject constructor(private val localPersistentStorage: SettingsStore) :
  BasePresenter2<LanguageView>() {

  fun onLanguageSelected(optionId: Int) {
    when (optionId) {
      LanguageOptionItem.KEY_DUTCH -> {
        val locale = Locale("nl")
        // Only language codes are compared. A stored en-GB against Locale.US gives en == en, so
        // the picker just closes and nothing is saved.
        if (localPersistentStorage.locale.language != locale.language) {
          localPersistentStorage.locale = locale
          view?.restartApp()
        } else {
          view?.close()
        }
      }

      LanguageOptionItem.KEY_ENGLISH -> {
        val locale = Locale.US
        if (localPersistentStorage.locale.language != locale.language) {
          localPersistentStorage.locale = locale
          view?.restartApp()
        } else {
          view?.close()
        }
      }
      else -> {}
    }
  }
}
