/*
 * Lists work demands for a selected month and lets the user open a request dialog for an entry.
 * The data comes from BraveVanPresenter: initData attaches the view and can pass in a start date,
 * and loadWorkDemands then fills the list through showWorkDemands. The month buttons move the
 * presenter to another month and refresh the title. A sent request triggers a reload.
 * injectDependencies reads presenter, which is only assigned when initViews injects, so initViews
 * must run first.
 */
package com.galtaren.checks.ui.demand

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.galtaren.Checks.R
import com.galtaren.checks.data.model.BraveVanEntity
import com.galtaren.checks.ui.base.RecyclerViewActivity
import java.util.Date
import javax.inject.Inject
import app.util.DateUtils
import bravevan.BraveVanPresenter
import talrania.BraveVanView
import app.talrania.BraveVanAdapter
import app.bravevan.RequestBraveVanFragment

class BraveVanActivity : RecyclerViewActivity(), BraveVanView, RequestBraveVanFragment.Listener {

  @Inject
  lateinit var presenter: BraveVanPresenter

  @Inject
  lateinit var dateHelper: DateUtils

  private var adapter: BraveVanAdapter? = null

  override fun getLayoutResId() = R.layout.activity_work_demand

  override fun getTitleResId() = R.string.title_work_demand

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    showMonthButtons()
    updateMonthTitle()
  }

  override fun onDestroy() {
    super.onDestroy()

    presenter.onPause()
  }

  /**
   * The adapter is created once and cached, so later calls and showWorkDemands use the same
   * instance.
   */
  override fun createAdapter() = adapter ?: BraveVanAdapter(dateHelper) { type, position ->
    showEntryDetails(type, position)
  }.also { adapter = it }

  override fun getEmptyMessage() = getString(R.string.error_no_requests_for_period)

  override fun initData() {
    presenter.attachView(this)
    // A missing extra, or a value that is not a Date, leaves the presenter's own current date
    // unchanged.
    val currentDate = intent?.extras?.getSerializable("CurrentDate")
    if (currentDate is Date) {
      presenter.setCurrentDate(currentDate)
    }
  }

  override fun initRecyclerView() {
    presenter.loadWorkDemands()
  }

  override fun reloadData() {
    presenter.loadWorkDemands()
  }

  override fun goToPrevMonth() {
    presenter.selectPreviousMonth()
    // The title is refreshed after the presenter changes month, so it reflects the new month.
    updateMonthTitle()
  }

  override fun goToNextMonth() {
    presenter.selectNextMonth()
    updateMonthTitle()
  }

  private fun showEntryDetails(type: Int, position: Int) {
    // NO_POSITION is returned for an unbound holder, and using it would index outside the list.
    if (position == RecyclerView.NO_POSITION) return

    // Only type 1 opens a dialog; taps with any other type do nothing.
    when (type) {
      1 -> {
        adapter?.items?.also { entities ->
          entities[position]?.also {
            val dialog = RequestBraveVanFragment.newInstance(entity = it)
            dialog.show(supportFragmentManager, null)
          }
        }
      }
    }
  }

  /**
   * The list is reloaded after a request is sent, so the new request appears.
   */
  override fun onRequestSent() = presenter.loadWorkDemands()

  override fun injectDependencies() {
    basePresenter = presenter
  }

  override fun initViews() {
    appComponent.inject(this)
  }

  override fun showWorkDemands(list: List<BraveVanEntity>) =
    adapter?.setItems(list) ?: Unit
}
