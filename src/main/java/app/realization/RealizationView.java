/*
 * Declares the callbacks a realization screen must handle: showing or hiding the empty state,
 * listing rosters with their hours, and showing a custom unit.
 */
package app.realization;

import com.galtaren.checks.data.model.Realization.RealizedCustomUnit;

import java.util.List;

import mvp.BaseView2;
import mvp.DatePresenterView;

public interface RealizationView extends BaseView2, DatePresenterView {

  void hideEmpty();

  void showUnits(List<RosterWithHours> units);

  void showEmpty();

  void showCustomUnit(RealizedCustomUnit customUnit);

}
