/*
 * Lets a host accept a dashboard presenter of any kind and set its screen title.
 */
package com.galtaren.checks.ui.calendar

import com.galtaren.checks.ui.base.DashboardPresenter

interface CalendarNavigator {
    fun <T : DashboardPresenter<*>> attachPresenter(presenter: T)
    fun showTitle(title: String)
}
