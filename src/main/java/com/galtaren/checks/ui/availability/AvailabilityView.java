package com.galtaren.checks.ui.availability;

import com.galtaren.checks.data.model.AvailabilityModel;
import com.galtaren.checks.data.model.AvailabilityStatusType;

import java.util.List;

import mvp.DatePresenterView;
import mvp.BaseView2;

/**
 * Contract the availability presenter uses to drive the screen, beyond the base and
 * date-navigation views. It covers showing the entries, opening the editor for one, toggling the
 * add button and setting the status and month titles.
 */
public interface AvailabilityView extends BaseView2, DatePresenterView {
  void showAvailabilities(List<AvailabilityModel> units);

  void openEditor(AvailabilityModel unit);

  void setAddButtonVisibility(int visibility);

  void setStatusTitles(AvailabilityStatusType current);

  void setMonthTitle(String title);
}
