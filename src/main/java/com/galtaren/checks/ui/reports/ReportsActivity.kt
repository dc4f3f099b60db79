/*
 * Lists a month's reports and downloads one when the user picks action 1, 2 or 3 on a row. The row
 * position and action are stored in fields first, because the download may wait behind a storage
 * permission request; onSaveInstanceState and onRestoreInstanceState keep both across recreation.
 * Loading, month changes and the download itself are left to ReportsPresenter. The presenter calls
 * back through ReportsView, for instance showDownloadedFile, whose snackbar can open the saved
 * file.
 */
package com.galtaren.checks.ui.reports

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.reports.ReportsPresenter
import app.util2.getMimeType
import com.google.android.material.snackbar.Snackbar
import com.galtaren.Checks.R
import com.galtaren.checks.data.model.ReportEntity
import com.galtaren.checks.data.model.SavedFileEntity
import com.galtaren.checks.ui.base.RecyclerViewActivity
import com.galtaren.checks.ui.base.SwipeRefreshLayoutWithEmpty
import pub.devrel.easypermissions.EasyPermissions
import ui.report.ReportAdapter
import app.reports.view.ReportsView
import java.util.Date
import javax.inject.Inject

class ReportsActivity : RecyclerViewActivity(), ReportsView, ReportAdapter.ReportActionListener {

    @Inject
    lateinit var presenter: ReportsPresenter

    private var adapter: ReportAdapter? = null

    /**
     * A value of -1 marks that no action or row has been chosen yet.
     */
    private var actionType = -1
    private var selectedPosition = -1


    private fun openFile(entity: SavedFileEntity) {
        val target = Intent(Intent.ACTION_VIEW)
        // The read grant lets whichever viewer the user picks read the file's uri.
        target.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

        target.setDataAndType(
            entity.uri,
            "application/" + entity.fileExtension?.getMimeType()
        )

        // The chooser, shown without a title, lets the user pick the app that opens the file.
        val intent = Intent.createChooser(target, null)
        startActivity(intent)
    }

    /**
     * EasyPermissions calls this method again with code 222 once the requested permission is
     * granted, so the download resumes with the stored position and action.
     */
    @pub.devrel.easypermissions.AfterPermissionGranted(RC_EXPORT_REQUEST_PERMISSIONS)
    private fun downloadFile() {
        // From Android 10 (Q) on, no storage permission is checked. Below it, a missing
        // WRITE_EXTERNAL_STORAGE grant is requested and the download waits.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !EasyPermissions.hasPermissions(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.rationale_ask),
                RC_EXPORT_REQUEST_PERMISSIONS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        } else {
            // The entity comes from the adapter's current list at selectedPosition. With no
            // adapter it is null and is passed on as null.
            val entity = adapter?.reports?.get(selectedPosition)
            presenter.downloadReport(entity, actionType)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateMonthTitle()
    }

    override fun getLayoutResId(): Int = R.layout.activity_reports

    override fun injectDependencies() {
        // This reads the lateinit presenter, so the injection in initViews must already have run.
        basePresenter = presenter
    }

    override fun showDownloadedFile(savedFileEntity: SavedFileEntity) {
        Snackbar.make(
            findViewById<SwipeRefreshLayoutWithEmpty>(R.id.swipeContainer),
            getString(R.string.title_success_file_download),
            Snackbar.LENGTH_LONG
        )
            .setAction(getString(R.string.title_open_file)) {
                openFile(savedFileEntity)
            }.show()
    }

    override fun getEmptyMessage() = resources.getString(R.string.message_empty_reports)

    override fun onReportAction(action: Int, position: Int) {
        if (position == RecyclerView.NO_POSITION) return

        selectedPosition = position
        actionType = action

        when (action) {
            // Other action values are stored but start nothing.
            1, 2, 3 -> downloadFile()
        }
    }

    override fun getTitleResId() = R.string.title_reports

    override fun createAdapter(): RecyclerView.Adapter<*> {
        // The adapter is created once and reused, so showReports and downloadFile work on the
        // instance the list shows.
        if (adapter == null) {
            adapter = ReportAdapter(this)
        }
        return adapter as ReportAdapter
    }

    override fun initRecyclerView() {
        presenter.loadReports()
    }

    override fun reloadData() {
        presenter.loadReports()
    }

    override fun initViews() {
        getAppComponent().inject(this)
    }

    override fun initData() {
        presenter.attachView(this)
        // The date is applied only when the extra is present and is a Date.
        if (intent?.extras?.getSerializable(EXTRA_CURRENT) is Date) {
            val date = intent.extras?.getSerializable(EXTRA_CURRENT) as Date
            presenter.setCurrentDate(date)
        }
    }

    override fun showReports(list: List<ReportEntity>) {
        adapter?.setReports(list)
    }

    override fun goToPrevMonth() {
        // The presenter moves the month first, so updateMonthTitle shows the new one.
        presenter.previousMonth()
        updateMonthTitle()
    }

    override fun goToNextMonth() {
        presenter.nextMonth()
        updateMonthTitle()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding to EasyPermissions is what triggers the annotated downloadFile after a grant.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Both keys are always written in onSaveInstanceState, so getInt's default of 0 is not
        // used here.
        selectedPosition = savedInstanceState.getInt(KEY_SAVED_POSITION)
        actionType = savedInstanceState.getInt(KEY_SAVED_ACTION_TYPE)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_SAVED_ACTION_TYPE, actionType)
        outState.putInt(KEY_SAVED_POSITION, selectedPosition)
    }

    companion object {
        const val RC_EXPORT_REQUEST_PERMISSIONS = 222
        const val EXTRA_CURRENT = "CurrentDate"
        const val KEY_SAVED_POSITION = "KEY_SAVED_POSITION"
        const val KEY_SAVED_ACTION_TYPE = "KEY_SAVED_ACTION_TYPE"
    }
}
