package settingsmodel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One row of the settings list. The screen picks the action by titleResId.
 */
data class SettingsItem(
    @param:StringRes val titleResId: Int,
    @param:DrawableRes val iconResId: Int,
)
