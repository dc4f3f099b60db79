/*
 * Builds an AvailabilityPresenter from six dependencies. Its parameter order differs from the
 * constructor's, which takes settings prefs, local user source, data repository, date utils,
 * availability repository and settings store, in that order.
 */
package com.galtaren.checks.ui.availability;

import features.DataRepository;
import app.prefs.SettingsPrefs;
import app.prefs.SettingsStore;
import app.data.repository.AvailabilityRepository;
import app.data.repository.LocalUserDataSource;
import app.util.DateUtils;

public final class AvailabilityPresenterFactory {
  public static AvailabilityPresenter newInstance(SettingsPrefs settingsPrefs,
      AvailabilityRepository availabilityRepository, DataRepository dataRepository,
      DateUtils dateUtils, LocalUserDataSource localUserDataSource,
      SettingsStore settingsStore) {
    return new AvailabilityPresenter(settingsPrefs, localUserDataSource, dataRepository,
        dateUtils, availabilityRepository, settingsStore);
  }
}
