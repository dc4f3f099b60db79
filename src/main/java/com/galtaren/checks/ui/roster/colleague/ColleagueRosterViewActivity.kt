/*
 * Shows one day of colleague rosters and lets the user move the day, filter the list and hand a
 * date back to the caller. The header buttons and horizontal swipes call RosterPresenter. The
 * presenter answers through the StatisticsView callbacks: showRosters fills the adapter,
 * showDateTitle sets the header text, setFilterApplied swaps the filter icon, and
 * showLoading/hideLoading toggle emptyStateView. initViews2 runs after super.onCreate and uses the
 * injected presenter and adapter, so it relies on the injection in initViews having already run.
 * When returnDate is called, it ends the screen with that date as the result.
 */
package com.galtaren.checks.ui.roster.colleague

import android.content.Intent
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import colleague.ColleagueRoster
import com.galtaren.Checks.R
import com.galtaren.checks.ui.base.BaseActivity
import com.galtaren.checks.ui.calendar.RosterAdapter
import com.galtaren.checks.ui.calendar.RosterViewConfiguration
import com.galtaren.checks.ui.roster.filter.RosterFilterActivity
import gesture.SwipeGestureDetector
import java.util.Date
import javax.inject.Inject
import roster.RosterPresenter
import statisticsview.StatisticsView
import app.util.DateUtils
import app.ui.binding.CalendarBinding

class ColleagueRosterViewActivity : BaseActivity(), StatisticsView {

    /**
     * Stays null until initViews2 binds calendarRootView.
     */
    private var calendarBinding: CalendarBinding? = null

    @Inject
    lateinit var colleagueRosterViewPresenter: RosterPresenter

    @Inject
    lateinit var rostersAdapter: RosterAdapter

    /**
     * The !! throws if a click or presenter callback reaches a view before initViews2 has set
     * calendarBinding.
     */
    private val binding: CalendarBinding
        get() = calendarBinding!!

    /**
     * The left toolbar icon triggers the same presenter call as the back button.
     */
    private fun onTodayClick(view: View) {
        colleagueRosterViewPresenter.returnSelectedDate()
    }

    private fun onFilterClick(view: View) {
        openFilter()
    }

    private fun onNextDayClick(view: View) {
        colleagueRosterViewPresenter.nextDate()
    }

    private fun onPreviousDayClick(view: View) {
        colleagueRosterViewPresenter.previousDate()
    }

    /**
     * The recycler view is set up before the date is applied, so rosters the presenter delivers
     * for that date have an adapter to land in.
     */
    private fun initViews2() {
        calendarBinding = CalendarBinding.bind(findViewById(R.id.calendarRootView))
        setupRecyclerView()

        // When the extra is missing, no title is shown and the presenter keeps its own date. When
        // it holds a Serializable that is not a Date, the cast throws ClassCastException.
        intent?.extras?.getSerializable(ROSTER_DATE).let {
            if (it != null) {
                val date = it as Date
                // The title is formatted in UTC with the pattern from the string resource.
                val title = DateUtils.formatUtc(date, getString(R.string.format_eeee_mmm_dd_yyyy))
                showDateTitle(title)
                colleagueRosterViewPresenter.setDate(date)
            }
        }
        setupHeader()
        setupBackPress()
    }

    /**
     * REQUEST_FILTER is the code that onActivityResult matches on.
     */
    private fun openFilter() {
        val intent = Intent(this, RosterFilterActivity::class.java)
        startActivityForResult(intent, REQUEST_FILTER)
    }

    /**
     * This falls back to the current time when no date extra was passed, unlike initViews2, which
     * then skips setDate.
     */
    private fun reloadDate() {
        val date = intent?.extras?.getSerializable(ROSTER_DATE) ?: Date()
        colleagueRosterViewPresenter.setDate(date as Date)
    }

    private fun setupBackPress() {
        // The callback is enabled and bound to this activity's lifecycle, so Back does not finish
        // the screen directly; it goes through the presenter instead.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {

                override fun handleOnBackPressed() {
                    // Show selected date.
                    colleagueRosterViewPresenter.returnSelectedDate()
                }
            })
    }

    private fun setupRecyclerView() {
        rostersAdapter.setViewConfiguration(RosterViewConfiguration(false, true, true))
        // A right swipe (left to right) calls previousDate and a left swipe calls nextDate, as in
        // the monthly calendar. Any other direction is ignored.
        val swipeDetector = GestureDetector(this, SwipeGestureDetector(applicationContext) {
            when (it) {
                SwipeGestureDetector.SwipeDirection.RIGHT -> colleagueRosterViewPresenter.previousDate()
                SwipeGestureDetector.SwipeDirection.LEFT -> colleagueRosterViewPresenter.nextDate()
                else -> Unit
            }
        })
        // Swipes are read on the list and on its empty view, so the day can change whether or not
        // rows are shown; onTouchEvent's result tells the view whether the event was consumed.
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@ColleagueRosterViewActivity)
            adapter = rostersAdapter
            setEmptyView(binding.emptyView)
            setOnTouchListener { view, event -> onRecyclerViewTouch(swipeDetector, view, event) }
        }
        binding.emptyView.setOnTouchListener { view, event -> onEmptyViewTouch(swipeDetector, view, event) }
    }

    private fun onEmptyViewTouch(swipeDetector: GestureDetector, view: View, event: MotionEvent): Boolean {
        return swipeDetector.onTouchEvent(event)
    }

    private fun onRecyclerViewTouch(swipeDetector: GestureDetector, view: View, event: MotionEvent): Boolean {
        return swipeDetector.onTouchEvent(event)
    }

    private fun setupHeader() {
        val headerBinding = binding.calendarHeaderView
        headerBinding.toolbarTitle.text = getString(R.string.title_activity_colleague_roster_view)
        headerBinding.toolbarLeftIcon.setOnClickListener { onTodayClick(it) }
        headerBinding.toolbarRightIcon.setOnClickListener { onFilterClick(it) }

        // The month buttons of the shared header call nextDate and previousDate here.
        headerBinding.nextMonthButton.setOnClickListener { onNextDayClick(it) }
        headerBinding.previousMonthButton.setOnClickListener { onPreviousDayClick(it) }
    }

    override fun showDateTitle(dateTitle: String) {
        binding.calendarHeaderView.navigationTitle.text = dateTitle
    }

    /**
     * Injection happens in initViews instead.
     */
    override fun injectDependencies() {
        // nothing
    }

    override fun initViews() {
        getAppComponent().inject(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_colleague_roster_view
    }

    override fun getTitleResId(): Int {
        return R.string.title_activity_colleague_roster_view
    }

    /**
     * Paired with detach in onDestroy.
     */
    override fun initData() {
        colleagueRosterViewPresenter.attach(this)
    }

    override fun setFilterApplied(active: Boolean) {
        val headerBinding = binding.calendarHeaderView
        if (active) {
            headerBinding.toolbarRightIcon.setImageResource(R.drawable.ic_filter_applied)
        } else {
            headerBinding.toolbarRightIcon.setImageResource(R.drawable.ic_filter)
        }
    }

    /**
     * INVISIBLE keeps the view's space in the layout, while VISIBLE in showLoading shows it again.
     */
    override fun hideLoading() {
        binding.emptyStateView.visibility = View.INVISIBLE
    }

    override fun showLoading() {
        binding.emptyStateView.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled filter screen leaves the current date and list as they are.
        if (requestCode == REQUEST_FILTER && resultCode == RESULT_OK) {
            reloadDate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews2()
    }

    override fun onDestroy() {
        super.onDestroy()
        colleagueRosterViewPresenter.detach()
    }

    /**
     * Runs on every return to the screen, including after the filter screen closes, so the icon
     * matches the current filter.
     */
    override fun onResume() {
        super.onResume()
        colleagueRosterViewPresenter.updateFilterStatus()
    }

    override fun showRosters(colleagueRosterList: List<ColleagueRoster>) {
        rostersAdapter.setRosters(colleagueRosterList)
    }

    override fun returnDate(selectedDate: Date) {
        val data = Intent()
        // The caller reads the chosen date under the "CurrentDate" key.
        data.putExtra("CurrentDate", selectedDate)
        setResult(RESULT_OK, data)
        finish()
    }

    companion object {
        private const val REQUEST_FILTER = 123
        private const val ROSTER_DATE = "EXTRA_ROSTER_DATE"
    }
}
