package com.galtaren.checks.ui.calendar

import com.galtaren.checks.ui.base.DashboardPresenter

/**
 * Implementations must accept a presenter of any DashboardPresenter subtype, whatever its view
 * type argument.
 */
interface CalendarNavigator {
    fun <T : DashboardPresenter<*>> attachView(presenter: T)
    fun showMessage(message: String)
}
