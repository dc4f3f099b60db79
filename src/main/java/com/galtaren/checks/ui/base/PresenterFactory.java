package com.galtaren.checks.ui.base;

import app.data.repository.LocalUserDataSource;
import app.prefs.SettingsPrefs;
import features.DataRepository;

public final class PresenterFactory {
    /**
     * Returns a new DatePresenter on every call; nothing is cached.
     */
    public static DatePresenter create(SettingsPrefs dataManager, LocalUserDataSource userRepository, DataRepository featureRepository) {
        return new DatePresenter(dataManager, userRepository, featureRepository);
    }
}
