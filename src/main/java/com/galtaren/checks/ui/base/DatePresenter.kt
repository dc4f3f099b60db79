/*
 * Presenter for DatePresenterView that reuses DashboardPresenter and lets callers replace its
 * currentDate; the injected settings and user sources pass straight to that base.
 */
package com.galtaren.checks.ui.base

import app.data.repository.LocalUserDataSource
import app.prefs.SettingsPrefs
import features.DataRepository
import mvp.DatePresenterView
import java.util.Date
import javax.inject.Inject

class DatePresenter @Inject constructor(
    sharedPrefManager: SettingsPrefs,
    localUserDataSource: LocalUserDataSource,
    settingsManager: DataRepository
) : DashboardPresenter<DatePresenterView>(sharedPrefManager, localUserDataSource, settingsManager) {

    fun setDate(date: Date) {
        currentDate = date
    }
}
