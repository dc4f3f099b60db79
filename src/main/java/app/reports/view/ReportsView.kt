/*
 * Declares what the reports presenter asks of its screen on top of DatePresenterView: progress,
 * the report list and a saved file.
 */
package app.reports.view

import com.galtaren.checks.data.model.ReportEntity
import com.galtaren.checks.data.model.SavedFileEntity
import mvp.DatePresenterView

/**
 * Reports screen, as ReportsPresenter drives it: loading state, the month's reports and a stored
 * download.
 */
interface ReportsView : DatePresenterView {
    fun showLoading()
    fun hideLoading()
    fun showReports(list: List<ReportEntity>)
    fun showDownloadedFile(savedFileEntity: SavedFileEntity)
}
