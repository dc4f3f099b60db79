/*
 * Supplies the fixed settings rows to the view and holds currentDate from the launch extras.
 */
package settings

import android.os.Bundle
import app.data.repository.LocalUserDataSource
import app.prefs.SettingsPrefs
import app.util.DateUtils
import com.galtaren.Checks.R
import com.galtaren.checks.ui.base.DashboardPresenter
import features.DataRepository
import java.util.Date
import javax.inject.Inject
import settingsmodel.SettingsItem

/**
 * Settings list: language, app lock and login. Keeps the date the screen was opened with, so the
 * app restarts on it after a language change.
 */
class SettingsPresenter @Inject constructor(
    sharedPrefManager: SettingsPrefs,
    localUserDataSource: LocalUserDataSource,
    settingsManager: DataRepository,
) : DashboardPresenter<SettingsView>(sharedPrefManager, localUserDataSource, settingsManager) {

    override fun onCreate(extras: Bundle?) {
        super.onCreate(extras)
        // Uses the same fallback as the messages screen: a missing or wrongly typed extra yields
        // now from a new UTC calendar.
        currentDate = extras?.getSerializable("CurrentDate") as? Date ?: DateUtils.newUtcCalendar().time
    }

    fun loadSettings() {
        // Row order is the display order. Because the screen picks each action by title resource,
        // a new row needs both an entry here and handling on the screen.
        view?.showSettings(
            listOf(
                SettingsItem(R.string.title_settings_language, R.drawable.ic_settings_language),
                SettingsItem(R.string.title_settings_lock, R.drawable.ic_settings_lock),
                SettingsItem(R.string.title_settings_login, R.drawable.ic_settings_login),
            )
        )
    }
}
