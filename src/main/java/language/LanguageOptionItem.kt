/*
 * One language choice: the id LanguagePresenter switches on, with label and icon resources.
 */
package language

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class LanguageOptionItem(
  val id: Int,
  @param:StringRes val titleResId: Int,
  @param:DrawableRes val drawableResId: Int,
) {

  companion object {
    const val KEY_DUTCH = 0
    const val KEY_ENGLISH = 1
  }
}
