/*
 * Lists the members-injection calls for the app's activities, fragments, dialogs and messaging
 * service, plus accessors for the event listener and for the builders of the activity-level and
 * view-level injectors. The abstract methods give each target type its own distinct name. The
 * default methods below give callers shorter names that forward straight to them, so a caller
 * passes only the target object. Overloads resolve on the argument's compile-time type, so a
 * reference typed as a supertype does not reach a subclass overload. A sub-injector is obtained by
 * calling a builder method, passing its modules, then calling build.
 */
package app.component;

import com.galtaren.checks.ui.availability.availabilityEditor.AvailabilityEditorActivity;
import com.galtaren.checks.ui.base.BaseActivity;
import com.galtaren.checks.ui.calendar.CalendarActivity;
import com.galtaren.checks.ui.demand.BraveVanActivity;
import com.galtaren.checks.ui.holiday.HolidayActivity;
import com.galtaren.checks.ui.login.LoginActivity;
import com.galtaren.checks.ui.messages.MessagesActivity;
import com.galtaren.checks.ui.password.splash.PasswordSplashActivity;
import com.galtaren.checks.ui.realization.WorkingHoursActivity;
import com.galtaren.checks.ui.reports.ReportsActivity;
import com.galtaren.checks.ui.roster.colleague.ColleagueRosterViewActivity;
import com.galtaren.checks.ui.settings.SettingsActivity;
import com.galtaren.checks.ui.splashScreen.SplashScreen;
import com.galtaren.checks.ui.statistics.StatisticsActivity;
import com.galtaren.checks.utils.notifications.ChecksFirebaseListenerService;

import app.changeuser.ChangeUserFragment;
import app.dimension.ui.DimensionDialogFragment;
import app.events.EventListener;
import app.forgotpassword.ForgotPasswordFragment;
import app.monthlycalendar.MonthlyCalendarFragment;
import app.passwordsettings.PasswordSettingsFragment;
import app.roster.dialogs.DateTimePickerDialog;
import app.roster.ui.RosterErrorDialog;
import app.ui.shift.EditShiftUserRequestFragment;
import app.ui.shift.ExchangeShiftUserRequestFragment;
import app.ui.shift.GiveTimeDetailsFragment;
import app.ui.shift.TradeShiftDetailsFragment;
import app.ui.shift.UserRequestDetailsFragment;
import app.weeklycalendar.WeeklyCalendarFragment;
import app.bravevan.RequestBraveVanFragment;
import adduser.AddUserFragment;
import app.edituser.EditUserFragment;
import binding.PasswordFragment;
import dranevik.DraneVikFragment;
import holiday.HolidayRequestFragment;
import language.LanguageDialogFragment;
import login3.LoginFragment;
import roster2.RosterDetailsFragment;
import roster.exchange.ExchangeRosterFragment;
import ui.changepassword.ChangePasswordFragment;
import ui.login.LoginCodeFragment;

public interface AppComponent {


    /**
     * No default inject overload forwards here, so base-activity injection must call this name
     * directly.
     */
    void injectBaseActivity(BaseActivity baseActivity);

    void injectSplashScreen(SplashScreen splashScreen);

    void injectLoginActivity(LoginActivity loginActivity);

    void injectReportsActivity(ReportsActivity reportsActivity);

    void injectWorkingHoursActivity(WorkingHoursActivity workingHoursActivity);

    void injectMessagesActivity(MessagesActivity messagesActivity);


    void injectSettingsActivity(SettingsActivity activity);

    void injectCalendarActivity(CalendarActivity calendarActivity);

    void injectHolidayActivity(HolidayActivity holidayActivity);

    void injectBraveVanActivity(BraveVanActivity braveVanActivity);

    /**
     * The messaging service likewise has no inject overload; callers use this name.
     */
    void injectFirebaseListenerService(ChecksFirebaseListenerService checksFirebaseListenerService);

    void injectAvailabilityEditorActivity(AvailabilityEditorActivity availabilityEditorActivity);

    void injectStatisticsActivity(StatisticsActivity statisticsActivity);

    void injectPasswordSplashActivity(PasswordSplashActivity passwordSplashActivity);

    /**
     * From here on, each method name is paired with the parameter type exactly as declared, so
     * injectFilterHelper receives an AddUserFragment. The inject overloads further down repeat the
     * same pairings, so changing a parameter type here also means changing its forwarder.
     */
    void injectFilterHelper(AddUserFragment addUserFragment);

    void injectSyncAdapter(LoginCodeFragment loginCodeFragment);

    void injectMapHelper(RosterDetailsFragment rosterDetailsFragment);

    void injectTimerHelper(MonthlyCalendarFragment monthlyCalendarFragment);

    void injectRosterHelper(TradeShiftDetailsFragment tradeShiftDetailsFragment);

    void injectDemandHelper(WeeklyCalendarFragment weeklyCalendarFragment);

    void injectWorkHelper(RequestBraveVanFragment requestBraveVanFragment);

    void injectCacheHelper(PasswordFragment passwordFragment);

    void injectFormHelper(LanguageDialogFragment languageDialogFragment);

    void injectCalendarHelper(ChangePasswordFragment changePasswordFragment);

    void injectViewHelper(GiveTimeDetailsFragment giveTimeDetailsFragment);

    void injectListHelper(UserRequestDetailsFragment userRequestDetailsFragment);

    void injectAdapterHelper(EditShiftUserRequestFragment editShiftUserRequestFragment);

    void injectPrefsHelper(HolidayRequestFragment holidayRequestFragment);

    void injectPhotoHelper(DraneVikFragment draneVikFragment);

    void injectAvailabilityHelper(ExchangeShiftUserRequestFragment exchangeShiftUserRequestFragment);

    void injectSyncHelper(EditUserFragment editUserFragment);

    void injectNotificationHelper(ExchangeRosterFragment exchangeRosterFragment);

    void injectProfileHelper(ForgotPasswordFragment forgotPasswordFragment);

    void injectDialogHelper(LoginFragment loginFragment);

    void injectValidationHelper(DimensionDialogFragment dimensionDialogFragment);

    void injectSettingsHelper(PasswordSettingsFragment passwordSettingsFragment);

    void injectNetworkHelper(RosterErrorDialog rosterErrorDialog);

    void injectTrackingHelper(ChangeUserFragment changeUserFragment);

    void injectRosterAdapter(DateTimePickerDialog dateTimePickerDialog);

    /**
     * Returns the EventListener the implementation supplies; getEventListener below returns
     * whatever this returns.
     */
    EventListener getDataComponent();

    /**
     * Returns a builder whose build yields the ActivityInjector for the availability and
     * user-requests screens. The two activity-builder aliases below both forward here.
     */
    ActivityInjector.ActivityComponentBuilder activityComponentBuilder();

    /**
     * Returns a builder that takes a PresenterFactory through its module methods and builds a
     * ViewInjector; two aliases below forward here.
     */
    ViewInjector.ViewComponentBuilder viewComponentBuilder();

    /**
     * Declared after the accessors, but like the others it is paired with an inject overload
     * further down.
     */
    void injectColleagueRosterViewActivity(ColleagueRosterViewActivity colleagueRosterViewActivity);

    /**
     * The names the screens call: each one forwards to the uniquely named method above for its
     * parameter type.
     */
    default void inject(SplashScreen target) { injectSplashScreen(target); }

    default void inject(LoginActivity target) { injectLoginActivity(target); }

    default void inject(ReportsActivity target) { injectReportsActivity(target); }

    default void inject(WorkingHoursActivity target) { injectWorkingHoursActivity(target); }

    default void inject(MessagesActivity target) { injectMessagesActivity(target); }

    default void inject(SettingsActivity target) { injectSettingsActivity(target); }

    default void inject(CalendarActivity target) { injectCalendarActivity(target); }

    default void inject(HolidayActivity target) { injectHolidayActivity(target); }

    default void inject(BraveVanActivity target) { injectBraveVanActivity(target); }

    default void inject(AvailabilityEditorActivity target) { injectAvailabilityEditorActivity(target); }

    default void inject(StatisticsActivity target) { injectStatisticsActivity(target); }

    default void inject(PasswordSplashActivity target) { injectPasswordSplashActivity(target); }

    default void inject(ColleagueRosterViewActivity target) { injectColleagueRosterViewActivity(target); }

    /**
     * Fragment and dialog forwarders start here. Each one calls the abstract method whose
     * parameter type matches its own, whatever that method is named.
     */
    default void inject(AddUserFragment target) { injectFilterHelper(target); }

    default void inject(LoginCodeFragment target) { injectSyncAdapter(target); }

    default void inject(RosterDetailsFragment target) { injectMapHelper(target); }

    default void inject(MonthlyCalendarFragment target) { injectTimerHelper(target); }

    default void inject(TradeShiftDetailsFragment target) { injectRosterHelper(target); }

    default void inject(WeeklyCalendarFragment target) { injectDemandHelper(target); }

    default void inject(RequestBraveVanFragment target) { injectWorkHelper(target); }

    default void inject(PasswordFragment target) { injectCacheHelper(target); }

    /**
     * Named differently from its neighbours, so there is no inject(LanguageDialogFragment).
     * Callers must use this name or injectFormHelper.
     */
    default void injectLanguageDialogFragment(LanguageDialogFragment target) { injectFormHelper(target); }

    default void inject(ChangePasswordFragment target) { injectCalendarHelper(target); }

    default void inject(GiveTimeDetailsFragment target) { injectViewHelper(target); }

    default void inject(UserRequestDetailsFragment target) { injectListHelper(target); }

    default void inject(EditShiftUserRequestFragment target) { injectAdapterHelper(target); }

    default void inject(HolidayRequestFragment target) { injectPrefsHelper(target); }

    default void inject(DraneVikFragment target) { injectPhotoHelper(target); }

    default void inject(ExchangeShiftUserRequestFragment target) { injectAvailabilityHelper(target); }

    default void inject(EditUserFragment target) { injectSyncHelper(target); }

    default void inject(ExchangeRosterFragment target) { injectNotificationHelper(target); }

    default void inject(ForgotPasswordFragment target) { injectProfileHelper(target); }

    default void inject(LoginFragment target) { injectDialogHelper(target); }

    default void inject(DimensionDialogFragment target) { injectValidationHelper(target); }

    default void inject(PasswordSettingsFragment target) { injectSettingsHelper(target); }

    default void inject(RosterErrorDialog target) { injectNetworkHelper(target); }

    default void inject(ChangeUserFragment target) { injectTrackingHelper(target); }

    /**
     * Adding an injectable type needs an abstract method above and, if callers use inject, an
     * overload here as well.
     */
    default void inject(DateTimePickerDialog target) { injectRosterAdapter(target); }

    /**
     * Alias for getDataComponent.
     */
    default EventListener getEventListener() { return getDataComponent(); }

    /**
     * The availability and user-requests aliases both call activityComponentBuilder, because one
     * ActivityInjector type covers both screens.
     */
    default ActivityInjector.ActivityComponentBuilder availabilityComponentBuilder() { return activityComponentBuilder(); }

    default ActivityInjector.ActivityComponentBuilder userRequestsComponentBuilder() { return activityComponentBuilder(); }

    /**
     * Both view-builder aliases call viewComponentBuilder, because one ViewInjector type covers
     * both view targets.
     */
    default ViewInjector.ViewComponentBuilder garveMexComponentBuilder() { return viewComponentBuilder(); }

    default ViewInjector.ViewComponentBuilder presenterComponentBuilder() { return viewComponentBuilder(); }


}
