/*
 * Builds CalendarPresenter objects only through the static create method, which passes its seven
 * dependencies straight to the presenter's constructor; get, which Provider requires, always
 * throws because the presenter has no injectable constructor.
 */
package com.galtaren.checks.ui.calendar;

import app.data.repository.LocalUserDataSource;
import app.data.repository.RosterRepository;
import app.data.repository.RosterShiftRepository;

import app.prefs.SettingsPrefs;

import app.monthlycalendar.ScheduleProvider;

import app.util.DateUtils;

import features.DataRepository;

import javax.inject.Provider;

/**
 * Creates {@link CalendarPresenter} instances from their dependencies.
 */
public final class CalendarPresenterFactory implements Provider<CalendarPresenter> {
    @Override
    public CalendarPresenter get() {
        throw new UnsupportedOperationException("No constructor with @Inject annotations in class CalendarPresenter.");
    }

    /**
     * The arguments follow the constructor's order, so any change to that constructor has to be
     * made here as well.
     */
    public static CalendarPresenter create(
            SettingsPrefs settingsPrefs, LocalUserDataSource localUserDataSource, DataRepository dataRepository, DateUtils dateUtils, RosterRepository rosterRepository, RosterShiftRepository rosterShiftRepository, ScheduleProvider scheduleProvider) {
        return new CalendarPresenter(
                settingsPrefs, localUserDataSource, dataRepository, dateUtils, rosterRepository, rosterShiftRepository, scheduleProvider);
    }
}
