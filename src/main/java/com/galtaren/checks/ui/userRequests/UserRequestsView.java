/*
 * Callbacks from UserRequestsPresenter: showRequests receives the filtered, date-sorted list and
 * the registry taken from the user session, and showMonthTitle receives the month name and year.
 */
package com.galtaren.checks.ui.userRequests;

import com.galtaren.checks.data.model.UserRequest.UserRequestModel;

import app.dimensions.DimensionRegistry;

import java.util.List;

import mvp.DatePresenterView;
import mvp.BaseView2;

public interface UserRequestsView extends BaseView2, DatePresenterView {

    void showRequests(List<UserRequestModel> requests, DimensionRegistry registry);

    void showMonthTitle(String title);

}
