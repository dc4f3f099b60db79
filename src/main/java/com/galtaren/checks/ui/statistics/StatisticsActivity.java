/*
 * Shows one month's statistics. The injected presenter drives this screen through the
 * StatisticsView callbacks, which fill the month title, the planned-versus-contract hours bar and
 * a two-column grid of statistic items. Butter Knife binds the next and previous buttons, and
 * their clicks ask the presenter for another month. The presenter gets this activity as its view
 * in onStart and is disposed in onDestroy. onCreate wires the grid's layout manager, span lookup
 * and adapter right after super.onCreate, so mRvStatistics must already be bound at that point.
 */
package com.galtaren.checks.ui.statistics;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtaren.Checks.R;
import com.galtaren.checks.ui.base.BaseActivity;

import app.statistics.StatisticsItem;
import app.util.DateUtils;
import statistics.StatisticsAdapter;

import java.util.List;

import javax.inject.Inject;

/**
 * Displays the statistics of the selected month
 */
public class StatisticsActivity extends BaseActivity implements StatisticsView {

    @Inject
    StatisticsPresenter presenter;

    @BindView(R.id.tvMonthTitle)
    TextView mTvMonthTitle;

    @BindView(R.id.rvStatistics)
    RecyclerView mRvStatistics;

    @BindView(R.id.tvPlannedHours)
    TextView mPlannedHoursValue;

    @BindView(R.id.tvContractHours)
    TextView mContractHoursValue;

    @BindView(R.id.tvOvertimeValue)
    TextView mOvertimeValue;

    @BindView(R.id.progressIndicator)
    ProgressBar mProgressIndicator;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    /**
     * The span lookup and the RecyclerView share this one adapter instance, so the lookup always
     * asks the adapter that holds the rows being laid out.
     */
    private StatisticsAdapter adapter = new StatisticsAdapter();

    // items of view type 2 take the full row
    private GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            // The grid has 2 spans per row (set in onCreate), so an item of type 2 fills a whole
            // row. Any other type takes 1 span, so two such items sit side by side.
            if (adapter.getItemViewType(position) == 2) {
                return 2;
            }
            return 1;
        }
    };

    @Override
    protected void injectDependencies() {
        basePresenter = presenter;
    }

    @Override
    protected void initViews() {
        getAppComponent().inject(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_statistics;
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_statistics;
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showMonthTitle(String monthTitle) {
        mTvMonthTitle.setText(monthTitle);
    }

    /**
     * Scales the bar to the larger of the two values. For planned 600 and contract 480, max is
     * 600, progress 480, secondary 600 and overtime 120. For planned 300 and contract 480, max is
     * 480, progress 300, secondary 0 and overtime 0. Equal values take the else branch, so they
     * give no overtime.
     */
    @Override
    public void showHours(int plannedMinutes, int contractMinutes, DateUtils dateUtils) {
        int maxValue;
        int progress;
        // Stays 0 unless planned exceeds contract, so the secondary band appears only when there
        // is overtime.
        int secondaryProgress = 0;
        int overtime;
        if (plannedMinutes > contractMinutes) {
            maxValue = plannedMinutes;
            progress = contractMinutes;
            overtime = plannedMinutes - contractMinutes;
            secondaryProgress = maxValue;
        } else {
            maxValue = contractMinutes;
            progress = plannedMinutes;
            overtime = 0;
        }
        mProgressIndicator.setMax(maxValue);
        mProgressIndicator.setProgress(progress);
        // This is set on every call, so a band from an earlier month with overtime is cleared when
        // the new month has none.
        mProgressIndicator.setSecondaryProgress(secondaryProgress);
        mContractHoursValue.setText(dateUtils.formatMinutes(contractMinutes));
        mPlannedHoursValue.setText(dateUtils.formatMinutes(plannedMinutes));
        mOvertimeValue.setText(dateUtils.formatMinutes(overtime));
    }

    @Override
    public void showStatistics(List<StatisticsItem> items) {
        adapter.setItems(items);
    }

    public void loadPreviousMonth() {
        presenter.showPreviousMonth();
    }

    public void loadNextMonth() {
        presenter.showNextMonth();
    }

    @OnClick(R.id.btnNextMonth)
    public void onNextMonthClick() {
        loadNextMonth();
    }

    @OnClick(R.id.btnPreviousMonth)
    public void onPrevMonthClick() {
        loadPreviousMonth();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 2 columns, vertical, not reversed. The span sizes returned by spanSizeLookup assume
        // exactly this column count.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        mRvStatistics.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
        mRvStatistics.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its work when the screen is destroyed.
        presenter.dispose();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the presenter is handed this view again each time the activity
        // becomes visible.
        presenter.attachView(this);
    }
}
