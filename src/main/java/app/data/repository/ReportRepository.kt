/*
 * Lists published reports for a date range and downloads one as a file. Server reports become
 * ReportEntity values with defaults for missing fields and reformatted dates. A download picks a
 * file extension from a numeric type, requests that format for the report id and user, and hands
 * the body to DownloadSaver, whose SavedFileEntity is the result.
 */
package app.data.repository

import app.prefs.DownloadSaver as FileStorageManager
import app.prefs.SettingsStore
import app.util.DateUtils
import com.galtaren.checks.data.model.ReportEntity
import com.galtaren.checks.data.model.SavedFileEntity
import com.galtaren.checks.data.remote.api.ChecksApiService
import com.galtaren.checks.data.remote.request.PeriodRequest
import com.galtaren.checks.data.remote.request.ReportFileRequest
import com.galtaren.checks.data.remote.response.ReportsResponse
import io.reactivex.Single
import java.util.ArrayList
import java.util.Date
import javax.inject.Inject
import okhttp3.ResponseBody

class ReportRepository @Inject constructor(private val apiService: ChecksApiService,
                                           private val localStorage: SettingsStore,
                                           private val fileStorageManager: FileStorageManager,
){
    fun downloadReport(type: Int, report: ReportEntity): Single<SavedFileEntity> {
        // The same extension goes into both the request and the saved file.
        val extension = getFileExtension(type)
        val request = ReportFileRequest(report.id, extension, localStorage.userId.toString())
        return apiService.getPublishedReportAsFile(request).map { body -> saveReportFile(extension, body) }
    }

    private fun saveReportFile(extension: String, body: ResponseBody) =
        fileStorageManager.saveToStorage(body, extension)

    /**
     * 1 gives "pdf", 2 "xls", 3 "xlsx"; any other value gives an empty string, which is still sent
     * and used for saving.
     */
    private fun getFileExtension(index: Int): String {
        return when (index) {
            1 -> "pdf"
            2 -> "xls"
            3 -> "xlsx"
            else -> ""
        }
    }

    fun getPublishedReports(startDate: Date, endDate: Date): Single<List<ReportEntity>> {
        // Unlike the other repositories here, this PeriodRequest is filled in through setters
        // after construction.
        val request = PeriodRequest()
        request.setAppUserID(localStorage.userId.toString())
        request.startDate = startDate
        request.endDate = endDate
        return apiService.getPublishedReports(request).map { this.mapReports(it) }
    }
    private fun mapReports(it: List<ReportsResponse>): List<ReportEntity> = toReportEntities(it)

    private fun toReportEntities(reportResponse: List<ReportsResponse>?): ArrayList<ReportEntity> {
        val reportList = ArrayList<ReportEntity>()
        // A null list yields an empty result.
        reportResponse?.forEach {
            // A null id becomes 0, a null name "", and missing format flags false.
            // DateUtils.formatDateFromString receives both patterns and the raw start or end text.
            val reportEntity = ReportEntity(
                id = it.id?.toInt() ?: 0,
                name = it.name ?: "",
                from = DateUtils.formatDateFromString("yyyy-MM-dd", "MM/dd/yyyy", it.startOaDate),
                to = DateUtils.formatDateFromString("yyyy-MM-dd", "MM/dd/yyyy", it.endOaDate),
                hasPdf = it.hasPdf ?: false,
                hasXls = it.hasXls ?: false,
                hasXlsx = it.hasXlsx ?: false,
            )
            reportList.add(reportEntity)
        }
        return reportList
    }
}
