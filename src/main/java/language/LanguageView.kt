package language

import mvp.BaseView

/**
 * Lets the presenter dismiss the picker when the chosen language is already active.
 */
interface LanguageView : BaseView {

  fun close()
}
