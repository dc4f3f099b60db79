/*
 * Settings screen contract: it receives the row list when loadSettings runs.
 */
package settings

import mvp.DatePresenterView
import settingsmodel.SettingsItem

interface SettingsView : DatePresenterView {
    fun showSettings(settingsList: List<SettingsItem>)
}
