/*
 * Callbacks the statistics presenter uses to update its screen: progress visibility, the month
 * title, planned and contract hours, and the item list.
 */
package com.galtaren.checks.ui.statistics;

import app.statistics.StatisticsItem;
import app.util.DateUtils;

import mvp.BaseView;
import mvp.DatePresenterView;

import java.util.List;

public interface StatisticsView extends BaseView, DatePresenterView {

    void showProgress();

    void hideProgress();

    void showMonthTitle(String monthTitle);

    /**
     * Both values are in minutes; dateUtils is passed in so the view can format them.
     */
    void showHours(int plannedMinutes, int contractMinutes, DateUtils dateUtils);

    void showStatistics(List<StatisticsItem> items);
}
