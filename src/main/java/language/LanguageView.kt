package language

import mvp.BaseView

/**
 * Lets the presenter dismiss the picker when the chosen language is already active, or restart
 * the app when it changes.
 */
interface LanguageView : BaseView {

  fun close()

  fun restartApp()
}
