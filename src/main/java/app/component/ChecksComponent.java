package app.component;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.galtaren.checks.data.model.PeriodModel;
import com.galtaren.checks.data.model.SystemSettingModel;
import com.galtaren.checks.data.remote.Network;
import com.galtaren.checks.data.remote.Network_Factory;
import com.galtaren.checks.data.remote.RemoteRepo;
import com.galtaren.checks.data.remote.api.ChecksApiService;
import com.galtaren.checks.data.remote.api.DistributorApiService;
import com.galtaren.checks.data.remote.api.GiveTimeApi;
import com.galtaren.checks.data.remote.interceptor.ConnectionInterceptor;
import com.galtaren.checks.data.remote.interceptor.ConnectionInterceptor_Factory;
import com.galtaren.checks.data.remote.interceptor.HeaderInterceptor;
import com.galtaren.checks.ui.availability.AvailabilityActivity;
import com.galtaren.checks.ui.availability.AvailabilityActivityMembersInjector;
import com.galtaren.checks.ui.availability.AvailabilityAdapter;
import com.galtaren.checks.ui.availability.AvailabilityPresenter;
import com.galtaren.checks.ui.availability.AvailabilityPresenter_Factory;
import com.galtaren.checks.ui.availability.availabilityEditor.AvailabilityEditorActivity;
import com.galtaren.checks.ui.availability.availabilityEditor.AvailabilityEditorActivityMembersInjector;
import com.galtaren.checks.ui.availability.availabilityEditor.AvailabilityEditorPresenter;
import com.galtaren.checks.ui.base.BaseActivity;
import com.galtaren.checks.ui.base.BaseActivityInjector;
import com.galtaren.checks.ui.base.DatePresenter;
import com.galtaren.checks.ui.base.DatePresenter_Factory;
import com.galtaren.checks.ui.base.PresenterInjector;
import com.galtaren.checks.ui.calendar.CalendarActivity;
import com.galtaren.checks.ui.calendar.CalendarAdapter;
import com.galtaren.checks.ui.calendar.MonthlyCalendarPresenter;
import com.galtaren.checks.ui.calendar.MonthlyCalendarPresenter_Factory;
import com.galtaren.checks.ui.calendar.RosterAdapter;
import com.galtaren.checks.ui.demand.BraveVanActivity;
import com.galtaren.checks.ui.holiday.HolidayActivity;
import com.galtaren.checks.ui.login.LoginActivity;
import com.galtaren.checks.ui.messages.MessagesActivity;
import com.galtaren.checks.ui.messages.MessagesActivityInjector;
import com.galtaren.checks.ui.password.splash.PasswordSplashActivity;
import com.galtaren.checks.ui.realization.WorkingHoursActivity;
import com.galtaren.checks.ui.realization.WorkingHoursActivityInjector;
import com.galtaren.checks.ui.reports.ReportsActivity;
import com.galtaren.checks.ui.roster.colleague.ColleagueRosterViewActivity;
import com.galtaren.checks.ui.settings.SettingsActivity;
import com.galtaren.checks.ui.splashScreen.SplashScreen;
import com.galtaren.checks.ui.splashScreen.SplashScreenInjector;
import com.galtaren.checks.ui.splashScreen.SplashScreenPresenter;
import com.galtaren.checks.ui.statistics.StatisticsActivity;
import com.galtaren.checks.ui.statistics.StatisticsActivityInjector;
import com.galtaren.checks.ui.statistics.StatisticsPresenter;
import com.galtaren.checks.ui.statistics.StatisticsPresenter_Factory;
import com.galtaren.checks.ui.userRequests.UserRequestFragmentInjector;
import com.galtaren.checks.ui.userRequests.UserRequestsActivity;
import com.galtaren.checks.ui.userRequests.UserRequestsActivityInjector;
import com.galtaren.checks.ui.userRequests.UserRequestsPresenter;
import com.galtaren.checks.ui.userRequests.UserRequestsPresenter_Factory;
import com.galtaren.checks.utils.notifications.ChecksFirebaseListenerService;
import com.galtaren.checks.utils.notifications.FirebaseListenerInjector;

import adduser.AddUserFragment;
import adduser.AddUserFragmentInjector;
import adduserlogic.AddUserPresenter;
import calendar.CalendarGridProvider;
import password.ChangePasswordPresenter;
import ui.changepassword.ChangePasswordFragment;
import changepasswordui.ChangePasswordFragmentInjector;
import changeuser.ChangeUserPresenter;
import app.changeuser.ChangeUserFragment;
import changeuserui.ChangeUserFragmentInjector;
import colleague.ColleagueRosterPresenter;
import colleagueui.ColleagueRosterViewActivityInjector;
import features.DataRepository;
import app.roster.dialogs.DateTimePickerDialog;
import datetime.DateTimePickerDialogInjector;
import deleteroster.DeleteRosterPresenter;
import dimensionfilter.DimensionFilterPresenter;
import app.dimension.DimensionFilterFragment;
import dimensionfilterui.DimensionFilterFragmentInjector;
import edituser.EditUserPresenter;
import app.edituser.EditUserFragment;
import edituserui.EditUserFragmentInjector;
import roster.exchange.ExchangeRosterFragment;
import exchange.ExchangeRosterFragmentInjector;
import roster.exchange.ExchangeRosterPresenter;
import feedback.FeedbackHolder;
import feedback.FeedbackHolderInjector;
import feedback.FeedbackPresenter;
import filter.FilterComponent;
import filterpresenter.FilterPresenter;
import filterview.FilterFragment;
import filterui.FilterFragmentInjector;
import app.forgotpassword.ForgotPasswordFragment;
import forgotpassword.ForgotPasswordFragmentInjector;
import history.HistoryPresenter;
import historyui.HistoryFragment;
import historyui.HistoryFragmentInjector;
import ui.holidayrequest.HolidayRequestPresenter;
import holiday.HolidayRequestFragment;
import holidayrequestui.HolidayRequestFragmentInjector;
import holidayui.HolidayActivityInjector;
import logincode.LoginCodePresenter;
import ui.login.LoginCodeFragment;
import logincodeui.LoginCodeFragmentInjector;
import loginui.LoginActivityInjector;
import app.inject.RosterMapper;
import mapper.RosterMapper_Factory;
import mapping.DimensionsMapper_Factory;
import messages.MessagesAdapter;
import notifications.MessagesPresenter;
import messages.MessagesPresenter_Factory;
import app.di.NetworkModule;
import modules.NetworkModule_ProvideCallAdapterFactoryFactory;
import modules.NetworkModule_ProvideChecksApiServiceFactory;
import modules.NetworkModule_ProvideChecksApiUrlFactory;
import modules.NetworkModule_ProvideChecksRetrofitFactory;
import modules.NetworkModule_ProvideConverterFactoryFactory;
import modules.NetworkModule_ProvideDistributorApiServiceFactory;
import modules.NetworkModule_ProvideDistributorApiUrlFactory;
import modules.NetworkModule_ProvideDistributorRetrofitFactory;
import modules.NetworkModule_ProvideGiveTimeApiFactory;
import modules.NetworkModule_ProvideGsonFactory;
import modules.NetworkModule_ProvideHeaderInterceptorFactory;
import modules.NetworkModule_ProvideOkHttpClientFactory;
import modules.PersistenceModule;
import modules.PersistenceModule_ProvidePeriodStoreFactory;
import modules.PersistenceModule_ProvideSystemSettingStoreFactory;
import app.di.PreferencesModule;
import modules.PreferencesModule_ProvideAppSharedPreferencesFactory;
import modules.PreferencesModule_ProvideDimensionUpdatePolicyFactory;
import modules.PreferencesModule_ProvideLocaleFactory;
import modules.PreferencesModule_ProvideOnboardingPrefsFactory;
import modules.PreferencesModule_ProvideSettingsPrefsFactory;
import modules.PreferencesModule_ProvideSharedPreferencesFactory;
import app.monthlycalendar.MonthlyCalendarFragment;
import monthlycalendar.MonthlyCalendarFragmentInjector;
import parser.DimensionsParser_Factory;
import password.PasswordManager;
import app.password.PasswordManagerPresenter;
import passwordmanagerui.PasswordManagerFragment;
import passwordmanagerui.PasswordManagerFragmentInjector;
import passwordreset.ForgotPasswordPresenter;
import password.settings.PasswordSettingsPresenter;
import app.passwordsettings.PasswordSettingsFragment;
import passwordsettingsui.PasswordSettingsFragmentInjector;
import di.splash.PasswordSplashInjector;
import app.prefs.DownloadSaver;
import app.prefs.OnboardingPrefs;
import app.prefs.SettingsPrefs;
import app.prefs.SettingsStore;
import presenters.PresenterModule;
import agenda.PresenterProvider;
import realization.RealizationCache;
import app.hours.RealizedUnitPresenter;
import app.reports.ReportsPresenter;
import reports.ReportsPresenter_Factory;
import reportsui.ReportsActivityInjector;
import app.data.repository.AuthRepositoryImpl;
import app.data.repository.AvailabilityRepository;
import repository.DimensionFilterRepository;
import repository.DimensionFilterRepository_Factory;
import app.data.repository.DimensionsRepository;
import repository.DimensionsRepository_Factory;
import app.data.repository.HolidayRemoteSource;
import app.data.repository.LocalUserDataSource;
import app.data.repository.ModelStore;
import repository.PreferenceRepository;
import app.data.repository.ReportRepository;
import repository.RosterDimensionsRepository;
import repository.RosterDimensionsRepository_Factory;
import repository.RosterRepository;
import repository.RosterRepository_Factory;
import app.data.repository.RosterShiftRepository;
import repository.ScheduleRepository;
import app.data.repository.UserRepositoryImpl;
import app.data.repository.BraveVanRepository;
import requestdemand.RequestBraveVanPresenter;
import app.bravevan.RequestBraveVanFragment;
import requestdemandui.RequestBraveVanFragmentInjector;
import requests.AvailabilityRequestFragment;
import requests.RequestListFragment;
import requests.RequestOverviewFragment;
import requests.RequestViewFragment;
import requests.RosterRequestFragment;
import restrictions.RestrictionsManager;
import restrictions.RestrictionsManager_Factory;
import app.restrictions.RestrictionsRepository;
import restrictions.RestrictionsRepository_Factory;
import roster2.RosterDetailsFragment;
import rosterdetails.RosterDetailsFragmentInjector;
import app.garvemex.GarveMexFragment;
import garvemex.GarveMexFragmentInjector;
import app.roster.ui.RosterErrorDialog;
import rostererror.RosterErrorDialogInjector;
import rosterstore.RosterStore;
import roster.week.RosterWeekBuilder;
import app.ui.contract.SelectionView;
import session.BaseDependencies;
import logout.LogoutConfirmationDialog;
import settingsui.SettingsActivityInjector;
import settingsui.SettingsPresenter;
import settingsui.SettingsPresenter_Factory;
import signin.LoginPresenter;
import login3.LoginFragment;
import signinui.LoginFragmentInjector;
import source.DimensionsDataSource;
import app.remote.WorkingHourDataSource;
import storage.StorageHolder;
import app.timeentry.TimeEntryPresenter;
import timeentryui.TimeEntryFragment;
import timeentryui.TimeEntryFragmentInjector;
import userrequests.UserRequestsRepository;
import app.util.DateUtils;
import util.DateUtils_Factory;
import app.version.DimensionUpdatePolicy;
import app.version.PersistentVersionChecker;
import version.PersistentVersionChecker_Factory;
import weekly.WeeklyCalendarPresenter;
import weekly.WeeklyCalendarPresenter_Factory;
import app.weeklycalendar.WeeklyCalendarFragment;
import weeklycalendar.WeeklyCalendarFragmentInjector;
import bravevan.BraveVanPresenter;
import bravevan.BraveVanPresenter_Factory;
import workdemandui.BraveVanActivityInjector;
import workinghour.WorkingHourDetailFragment;
import workinghourdetail.WorkingHourDetailFragmentInjector;
import workinghours.WorkingHoursPresenter;
import workinghours.WorkingHoursPresenter_Factory;

import java.util.Locale;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Holds the builder, the AppComponent implementation and its three subcomponents. Objects wired
 * through DoubleCheck are created once per component, on their first get(). Everything else is
 * built again on every request, so two screens injected one after the other share only those
 * scoped objects.
 */
public final class ChecksComponent {
  public static Builder builder() {
    return new Builder();
  }

  private static final class ChecksComponentImpl implements AppComponent {
    private Provider<SharedPreferences> myPrefsProvider;

    private Provider<SettingsPrefs> provideSettingsStoreProvider;

    private Provider<Context> appContectProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<Converter.Factory> provideGsonConverterFactoryProvider;

    private Provider<CallAdapter.Factory> provideRxJavaCallAdapterFactoryProvider;

    private Provider<HeaderInterceptor> providerHeaderInterceptorProvider;

    private Provider<Network> networkProvider;

    private Provider<ConnectionInterceptor> connectionInterceptorProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<ModelStore<PeriodModel>> providePeriodRepositoryProvider;

    private Provider<ModelStore<SystemSettingModel>> provideSystemSettingRepositoryProvider;

    private Provider<DataRepository> provideRemoteRepoProvider;

    private Provider<DimensionsRepository> provideAvailabilityCheckRepositoryProvider;

    private Provider<String> provideChecksApiUrlProvider;

    private Provider<Retrofit> provideChecksRetrofitProvider;

    private Provider<ChecksApiService> provideTheChecksApiServiceProvider;

    private Provider<AvailabilityRepository> provideApiServiceProvider;

    private Provider<Locale> provideLocaleProvider;

    private Provider<DateUtils> provideSessionStoreProvider;

    private Provider<PersistentVersionChecker> provideLocalStoreProvider;

    private Provider<RosterMapper> storeProvider;

    private Provider<RosterShiftRepository> provideRosterRepositoryProvider;

    private Provider<RosterStore> provideDimensionsRepositoryProvider;

    private Provider<RestrictionsRepository> provideSyncStrategyProvider;

    private Provider<RestrictionsManager> restrictionsManagerProvider;

    private Provider<RosterRepository> contextProvider;

    private Provider<GiveTimeApi> provideUserRequestRepositoryProvider;

    private Provider<WorkingHourDataSource> provideRemoteDataSourceProvider;

    private Provider<SharedPreferences> provideFeatureConfigProvider;

    private Provider<OnboardingPrefs> provideDownloadSaverProvider;

    private Provider<RealizationCache> provideResKeyProvider;

    private Provider<RosterDimensionsRepository> provideTimeBusProvider;

    /**
     * Subcomponents and their builders receive this reference and read this component's scoped
     * providers. They share its single instances instead of creating their own.
     */
    private final ChecksComponentImpl componentSelf = this;

    private final NetworkModule networkModule;

    private final AppModule appModule;

    private final PreferencesModule preferencesModule;

    private ExchangeRosterPresenter exchangeRosterPresenter() {
      return new ExchangeRosterPresenter(contextProvider.get());
    }

    private WeeklyCalendarFragment injectWeeklyCalendarFragment(WeeklyCalendarFragment instance) {
      WeeklyCalendarFragmentInjector.injectCalendarPresenter(instance, weeklyCalendarPresenter());
      WeeklyCalendarFragmentInjector.injectGiveTimePresenter(instance, timeEntryPresenter());
      WeeklyCalendarFragmentInjector.injectDeleteRosterPresenter(instance, deleteRosterPresenter());
      WeeklyCalendarFragmentInjector.injectDateHelper(instance, sessionManager());
      return instance;
    }

    private HistoryPresenter historyPresenter() {
      return new HistoryPresenter(sessionManager());
    }

    /**
     * These three values are set after the constructor returns, so they are not available inside
     * the presenter's constructor. The same setter sequence is repeated for every presenter built
     * through PresenterInjector.
     */
    private WeeklyCalendarPresenter injectWeeklyCalendarPresenter(WeeklyCalendarPresenter instance) {
      PresenterInjector.setRemoteRepo(instance, remoteRepo());
      PresenterInjector.setSettingsRepo(instance, preferenceRepository());
      PresenterInjector.setScheduler(instance, sessionManager());
      return instance;
    }

    private ForgotPasswordPresenter forgotPasswordPresenter() {
      return new ForgotPasswordPresenter(authRepository());
    }

    private BraveVanActivity injectBraveVanActivityMembers(BraveVanActivity instance) {
      BaseActivityInjector.setDataFetcher(instance, provideSettingsStoreProvider.get());
      BaseActivityInjector.setReportCallback(instance, new LogoutConfirmationDialog());
      BaseActivityInjector.setCalendarCallback(instance, baseDependencies());
      BaseActivityInjector.setNavigationCallback(instance, passwordManager());
      BraveVanActivityInjector.injectPresenter(instance, braveVanPresenter());
      BraveVanActivityInjector.injectDateHelper(instance, sessionManager());
      return instance;
    }

    private TimeEntryPresenter timeEntryPresenter() {
      return new TimeEntryPresenter(provideRemoteDataSourceProvider.get());
    }

    private BraveVanPresenter injectBraveVanPresenter(BraveVanPresenter instance) {
      PresenterInjector.setRemoteRepo(instance, remoteRepo());
      PresenterInjector.setSettingsRepo(instance, preferenceRepository());
      PresenterInjector.setScheduler(instance, sessionManager());
      return instance;
    }

    private ScheduleRepository scheduleRepository() {
      return AppModule_ProvideScheduleRepositoryFactory.provideScheduleRepository(appModule, checksApiService(), provideSettingsStoreProvider.get());
    }

    private WorkingHoursActivity injectWorkingHoursActivityMembers(WorkingHoursActivity instance) {
      BaseActivityInjector.setDataFetcher(instance, provideSettingsStoreProvider.get());
      BaseActivityInjector.setReportCallback(instance, new LogoutConfirmationDialog());
      BaseActivityInjector.setCalendarCallback(instance, baseDependencies());
      BaseActivityInjector.setNavigationCallback(instance, passwordManager());
      WorkingHoursActivityInjector.setPresenter(instance, workingHoursPresenter());
      WorkingHoursActivityInjector.setDateHelper(instance, sessionManager());
      return instance;
    }

    private HolidayRemoteSource holidayRemoteSource() {
      return AppModule_ProvideHolidayRemoteSourceFactory.provideHolidayRemoteSource(appModule, checksApiService(), provideSettingsStoreProvider.get());
    }

    private FeedbackPresenter feedbackPresenter() {
      return new FeedbackPresenter(provideSettingsStoreProvider.get());
    }

    private HolidayRequestPresenter holidayRequestPresenter() {
      return new HolidayRequestPresenter(holidayRemoteSource(), provideAvailabilityCheckRepositoryProvider.get());
    }

    private DownloadSaver downloadSaver() {
      return new DownloadSaver(appContectProvider.get());
    }

    /**
     * The raw (Provider) casts below pass a provider whose declared element type differs from the
     * factory's parameter type. This works only while the object at runtime is also of the
     * expected type. A mismatch is not caught at compile time; it shows up as a ClassCastException
     * where the value is first used.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(
        final AppModule appModule,
        final PreferencesModule preferencesModule,
        final NetworkModule networkModule,
        final PersistenceModule persistenceModule) {
      // Each provider field is passed by value to the factories below it. A field must therefore
      // be assigned on a line above the one that passes it. If a line is moved above its
      // dependency, the factory stores null and fails on its first get().
      this.myPrefsProvider = DoubleCheck.provider(PreferencesModule_ProvideSharedPreferencesFactory.create(preferencesModule));
      // There is one SettingsPrefs per component, built over myPrefsProvider. Every screen,
      // presenter and raw-cast consumer below reads this same instance.
      this.provideSettingsStoreProvider = DoubleCheck.provider(PreferencesModule_ProvideSettingsPrefsFactory.create(preferencesModule, myPrefsProvider));
      this.appContectProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModule));
      this.provideGsonProvider = DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(networkModule));
      this.provideGsonConverterFactoryProvider = DoubleCheck.provider(NetworkModule_ProvideConverterFactoryFactory.create(networkModule, provideGsonProvider));
      this.provideRxJavaCallAdapterFactoryProvider = DoubleCheck.provider(NetworkModule_ProvideCallAdapterFactoryFactory.create(networkModule));
      this.providerHeaderInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideHeaderInterceptorFactory.create(networkModule));
      // Network and ConnectionInterceptor are unscoped, but their only consumer here is the scoped
      // OkHttpClient. In practice each is created once per component.
      this.networkProvider = Network_Factory.create(appContectProvider);
      this.connectionInterceptorProvider = ConnectionInterceptor_Factory.create(networkProvider);
      // A single OkHttpClient serves both the checks and the distributor Retrofit. The header and
      // connection interceptors therefore apply to every call of both APIs.
      this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(networkModule, providerHeaderInterceptorProvider, connectionInterceptorProvider));
      // The period and system-setting stores are unscoped. Their only consumer is the scoped
      // DataRepository, so each is made once per component.
      this.providePeriodRepositoryProvider = PersistenceModule_ProvidePeriodStoreFactory.create(persistenceModule);
      this.provideSystemSettingRepositoryProvider = PersistenceModule_ProvideSystemSettingStoreFactory.create(persistenceModule);
      this.provideRemoteRepoProvider = DoubleCheck.provider(AppModule_ProvideDataRepositoryFactory.create(appModule, provideSettingsStoreProvider, providePeriodRepositoryProvider, provideSystemSettingRepositoryProvider));
      this.provideAvailabilityCheckRepositoryProvider = DoubleCheck.provider(DimensionsRepository_Factory.create(DimensionsParser_Factory.create()));
      // The checks API URL is read from settings on every get(). Unscoped consumers therefore pick
      // up a changed URL. The scoped holders below (availability repository, roster shift
      // repository, roster repository) are created once and are kept for the life of this
      // component.
      this.provideChecksApiUrlProvider = NetworkModule_ProvideChecksApiUrlFactory.create(networkModule, (Provider) provideSettingsStoreProvider);
      // Neither the Retrofit provider nor the service provider is scoped. Each get() builds a new
      // Retrofit with the URL current at that moment, and all of them share the one scoped
      // OkHttpClient, converter and call adapter.
      this.provideChecksRetrofitProvider = NetworkModule_ProvideChecksRetrofitFactory.create(networkModule, provideChecksApiUrlProvider, provideGsonConverterFactoryProvider, provideRxJavaCallAdapterFactoryProvider, provideOkHttpClientProvider);
      this.provideTheChecksApiServiceProvider = NetworkModule_ProvideChecksApiServiceFactory.create(networkModule, provideChecksRetrofitProvider);
      this.provideApiServiceProvider = DoubleCheck.provider(AppModule_ProvideAvailabilityRepositoryFactory.create(appModule, provideSettingsStoreProvider, provideTheChecksApiServiceProvider));
      this.provideLocaleProvider = PreferencesModule_ProvideLocaleFactory.create(preferencesModule, (Provider) provideSettingsStoreProvider);
      // Each get() builds a new DateUtils. Its locale comes from settings at that moment.
      this.provideSessionStoreProvider = DateUtils_Factory.create(appContectProvider, provideLocaleProvider);
      this.provideLocalStoreProvider = PersistentVersionChecker_Factory.create((Provider) provideSettingsStoreProvider);
      this.storeProvider = RosterMapper_Factory.create((Provider) provideAvailabilityCheckRepositoryProvider);
      this.provideRosterRepositoryProvider = DoubleCheck.provider(AppModule_ProvideRosterShiftRepositoryFactory.create(appModule, (Provider) provideSettingsStoreProvider, provideSessionStoreProvider, provideTheChecksApiServiceProvider, (Provider) provideLocalStoreProvider, storeProvider));
      // RosterStore is scoped. CalendarSubcomponent's DimensionFilterRepository also reads it, so
      // the filter screens and RosterRepository share one store.
      this.provideDimensionsRepositoryProvider = DoubleCheck.provider(AppModule_ProvideRosterStoreFactory.create(appModule));
      this.provideSyncStrategyProvider = RestrictionsRepository_Factory.create((Provider) provideSettingsStoreProvider, provideTheChecksApiServiceProvider, (Provider) provideAvailabilityCheckRepositoryProvider, (Provider) provideLocalStoreProvider);
      this.restrictionsManagerProvider = RestrictionsManager_Factory.create((Provider) provideSettingsStoreProvider, provideSyncStrategyProvider);
      // RosterRepository is scoped. The exchange, delete and colleague presenters, the roster
      // details fragment and RosterSubcomponent all get this one instance.
      this.contextProvider = DoubleCheck.provider(RosterRepository_Factory.create((Provider) provideSettingsStoreProvider, provideSessionStoreProvider, provideTheChecksApiServiceProvider, provideDimensionsRepositoryProvider, storeProvider, restrictionsManagerProvider));
      // GiveTimeApi is built on the same checks Retrofit provider, so it uses the checks base URL
      // and the shared OkHttpClient.
      this.provideUserRequestRepositoryProvider = NetworkModule_ProvideGiveTimeApiFactory.create(networkModule, provideChecksRetrofitProvider);
      this.provideRemoteDataSourceProvider = DoubleCheck.provider(AppModule_ProvideWorkingHourDataSourceFactory.create(appModule, provideUserRequestRepositoryProvider, provideSettingsStoreProvider, (Provider) provideAvailabilityCheckRepositoryProvider));
      // This is a second SharedPreferences, taken from a different module method than
      // myPrefsProvider. Onboarding prefs, the ones LoginActivity receives, are backed by this one
      // and not by the one behind SettingsPrefs.
      this.provideFeatureConfigProvider = DoubleCheck.provider(PreferencesModule_ProvideAppSharedPreferencesFactory.create(preferencesModule));
      this.provideDownloadSaverProvider = DoubleCheck.provider(PreferencesModule_ProvideOnboardingPrefsFactory.create(preferencesModule, provideFeatureConfigProvider));
      // This provider is unscoped, so each get() asks ConfigProvider again.
      this.provideResKeyProvider = ConfigProvider.create(appModule);
      this.provideTimeBusProvider = RosterDimensionsRepository_Factory.create(provideTheChecksApiServiceProvider, (Provider) provideLocalStoreProvider, (Provider) provideSettingsStoreProvider, (Provider) provideAvailabilityCheckRepositoryProvider, DimensionsMapper_Factory.create());
    }

    /**
     * The locale is read from settings at call time rather than through provideLocaleProvider.
     */
    private Locale locale() {
      return PreferencesModule_ProvideLocaleFactory.provideLocale(preferencesModule, provideSettingsStoreProvider.get());
    }

    private RosterErrorDialog injectRosterErrorDialog(RosterErrorDialog instance) {
      RosterErrorDialogInjector.injectDateHelper(instance, sessionManager());
      return instance;
    }

    /**
     * Each call builds new checks and distributor services and a new LocalUserDataSource.
     * Presenters built one after the other do not share an AuthRepositoryImpl.
     */
    private AuthRepositoryImpl authRepository() {
      return new AuthRepositoryImpl(distributorApi(), checksApiService(), provideSettingsStoreProvider.get(), new LocalUserDataSource());
    }

    private AddUserFragment injectAddUserFragment(AddUserFragment instance) {
      AddUserFragmentInjector.injectPresenter(instance, addUserPresenter());
      return instance;
    }

    private LoginCodePresenter loginCodePresenter() {
      return new LoginCodePresenter(authRepository(), scheduleRepository());
    }

    private AvailabilityEditorActivity injectAvailabilityEditorActivityMembers(
        AvailabilityEditorActivity instance) {
      BaseActivityInjector.setDataFetcher(instance, provideSettingsStoreProvider.get());
      BaseActivityInjector.setReportCallback(instance, new LogoutConfirmationDialog());
      BaseActivityInjector.setCalendarCallback(instance, baseDependencies());
      BaseActivityInjector.setNavigationCallback(instance, passwordManager());
      AvailabilityEditorActivityMembersInjector.setPresenter(instance, availabilityEditorPresenter());
      AvailabilityEditorActivityMembersInjector.setDateTimeHelper(instance, sessionManager());
      return instance;
    }

    private LoginPresenter loginPresenter() {
      return new LoginPresenter(authRepository(), persistentVersionChecker());
    }

    /**
     * Every activity injector in this file repeats these four setters, including the two in
     * AvailabilitySubcomponent. A new BaseActivity member must be added to each of them. Each
     * injection gets a new LogoutConfirmationDialog, BaseDependencies and PasswordManager.
     */
    private BaseActivity injectBaseActivityMembers(BaseActivity instance) {
      BaseActivityInjector.setDataFetcher(instance, provideSettingsStoreProvider.get());
      BaseActivityInjector.setReportCallback(instance, new LogoutConfirmationDialog());
      BaseActivityInjector.setCalendarCallback(instance, baseDependencies());
      BaseActivityInjector.setNavigationCallback(instance, passwordManager());
      return instance;
    }

    private MessagesAdapter messagesAdapter() {
      return new MessagesAdapter(sessionManager());
    }

    private DatePresenter injectDatePresenter(DatePresenter instance) {
      PresenterInjector.setRemoteRepo(instance, remoteRepo());
      PresenterInjector.setSettingsRepo(instance, preferenceRepository());
      PresenterInjector.setScheduler(instance, sessionManager());
      return instance;
    }

    /**
     * The PreferenceRepository passed to the constructor and the one set by
     * injectMessagesPresenter are two distinct instances. The same holds for the DataRepository
     * and the RemoteRepo.
     */
    private MessagesPresenter messagesPresenter() {
      return injectMessagesPresenter(MessagesPresenter_Factory.newInstance(provideSettingsStoreProvider.get(), new LocalUserDataSource(), provideRemoteRepoProvider.get(), sessionManager(), preferenceRepository()));
    }

    private CalendarActivity injectCalendarActivityMembers(CalendarActivity instance) {
      BaseActivityInjector.setDataFetcher(instance, provideSettingsStoreProvider.get());
      BaseActivityInjector.setReportCallback(instance, new LogoutConfirmationDialog());
      BaseActivityInjector.setCalendarCallback(instance, baseDependencies());
      BaseActivityInjector.setNavigationCallback(instance, passwordManager());
      return instance;
    }

    private CalendarGridProvider calendarGridProvider() {
      return new CalendarGridProvider(provideRemoteRepoProvider.get(), provideSettingsStoreProvider.get());
    }

    private MonthlyCalendarPresenter injectMonthlyCalendarPresenter(MonthlyCalendarPresenter instance) {
      PresenterInjector.setRemoteRepo(instance, remoteRepo());
      PresenterInjector.setSettingsRepo(instance, preferenceRepository());
      PresenterInjector.setScheduler(instance, sessionManager());
      return instance;
    }

    /**
     * The URL is read now, through checksApiUrl(). Converter, call adapter and client are the
     * component-wide scoped instances.
     */
    private Retrofit checksRetrofit() {
      return NetworkModule_ProvideChecksRetrofitFactory.provideChecksRetrofit(networkModule, checksApiUrl(), provideGsonConverterFactoryProvider.get(), provideRxJavaCallAdapterFactoryProvider.get(), provideOkHttpClientProvider.get());
    }

    private ChangePasswordFragment injectChangePasswordFragment(ChangePasswordFragment instance) {
      ChangePasswordFragmentInjector.injectPresenter(instance, changePasswordPresenter());
      return instance;
    }

    /**
     * The distributor URL depends only on the NetworkModule and not on settings, so it does not
     * change when settings change.
     */
    private Retrofit distributorRetrofit() {
      return NetworkModule_ProvideDistributorRetrofitFactory.provideDistributorRetrofit(networkModule, NetworkModule_ProvideDistributorApiUrlFactory.provideDistributorApiUrl(networkModule), provideGsonConverterFactoryProvider.get(), provideRxJavaCallAdapterFactoryProvider.get(), provideOkHttpClientProvider.get());
    }

    private ChangeUserFragment injectChangeUserFragment(ChangeUserFragment instance) {
      ChangeUserFragmentInjector.injectPresenter(instance, changeUserPresenter());
      return instance;
    }

    private String checksApiUrl() {
      return NetworkModule_ProvideChecksApiUrlFactory.provideChecksApiUrl(networkModule, provideSettingsStoreProvider.get());
    }

    private ChecksFirebaseListenerService injectChecksFirebaseListenerService(ChecksFirebaseListenerService instance) {
      FirebaseListenerInjector.injectPrefs(instance, provideSettingsStoreProvider.get());
      FirebaseListenerInjector.injectApiService(instance, checksApiService());
      return instance;
    }

    private PreferenceRepository preferenceRepository() {
      return new PreferenceRepository(checksApiService(), provideSettingsStoreProvider.get());
    }

    private ColleagueRosterViewActivity injectColleagueRosterViewActivityMembers(
        ColleagueRosterViewActivity instance) {
      BaseActivityInjector.setDataFetcher(instance, provideSettingsStoreProvider.get());
      BaseActivityInjector.setReportCallback(instance, new LogoutConfirmationDialog());
      BaseActivityInjector.setCalendarCallback(instance, baseDependencies());
      BaseActivityInjector.setNavigationCallback(instance, passwordManager());
      ColleagueRosterViewActivityInjector.injectPresenter(instance, colleagueRosterPresenter());
      ColleagueRosterViewActivityInjector.injectRosterAdapter(instance, rosterAdapter());
      return instance;
    }

    private PasswordManager passwordManager() {
      return new PasswordManager(provideSettingsStoreProvider.get(), appContectProvider.get());
    }

    private DateTimePickerDialog injectDateTimePickerDialog(DateTimePickerDialog instance) {
      DateTimePickerDialogInjector.injectCalendarAdapter(instance, calendarAdapter());
      DateTimePickerDialogInjector.injectGridProvider(instance, calendarGridProvider());
      DateTimePickerDialogInjector.injectDateHelper(instance, sessionManager());
      return instance;
    }

    private PasswordManagerPresenter passwordManagerPresenter() {
      return new PasswordManagerPresenter(passwordManager());
    }

    private EditUserFragment injectEditUserFragment(EditUserFragment instance) {
      EditUserFragmentInjector.injectPresenter(instance, editUserPresenter());
      return instance;
    }

    private PasswordSettingsPresenter passwordSettingsPresenter() {
      return new PasswordSettingsPresenter(passwordManager());
    }

    private RequestOverviewFragment injectRequestOverviewFragment(RequestOverviewFragment instance) {
      UserRequestFragmentInjector.injectRequestsRepo(instance, userRequestsRepo());
      UserRequestFragmentInjector.injectDateHelper(instance, sessionManager());
      return instance;
    }

    private WorkingHoursPresenter workingHoursPresenter() {
      // This calls ConfigProvider directly and does not go through provideResKeyProvider.
      return injectWorkingHoursPresenter(WorkingHoursPresenter_Factory.newInstance(provideSettingsStoreProvider.get(), new LocalUserDataSource(), provideRemoteRepoProvider.get(), ConfigProvider.provideConfig(appModule), checksApiService(), sessionManager(), provideAvailabilityCheckRepositoryProvider.get(), persistentVersionChecker()));
    }

    private ExchangeRosterFragment injectExchangeRosterFragment(ExchangeRosterFragment instance) {
      ExchangeRosterFragmentInjector.injectPresenter(instance, exchangeRosterPresenter());
      ExchangeRosterFragmentInjector.injectDateHelper(instance, sessionManager());
      return instance;
    }

    /**
     * Each call creates a new RemoteRepo with a new ChecksApiService. The DimensionsRepository
     * passed in is the component-wide scoped one.
     */
    private RemoteRepo remoteRepo() {
      return new RemoteRepo(checksApiService(), provideSettingsStoreProvider.get(), provideAvailabilityCheckRepositoryProvider.get());
    }

    private AvailabilityRequestFragment injectAvailabilityRequestFragment(AvailabilityRequestFragment instance) {
      UserRequestFragmentInjector.injectRequestsRepo(instance, userRequestsRepo());
      UserRequestFragmentInjector.injectDateHelper(instance, sessionManager());
      return instance;
    }

    private ReportsPresenter reportsPresenter() {
      return injectReportsPresenter(ReportsPresenter_Factory.newInstance(reportRepository(), sessionManager(), provideSettingsStoreProvider.get(), new LocalUserDataSource(), provideRemoteRepoProvider.get()));
    }

    private HistoryFragment injectHistoryFragment(HistoryFragment instance) {
      HistoryFragmentInjector.injectPresenter(instance, historyPresenter());
      return instance;
    }

    private ReportRepository reportRepository() {
      return new ReportRepository(checksApiService(), provideSettingsStoreProvider.get(), downloadSaver());
    }

    private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
      ForgotPasswordFragmentInjector.injectPresenter(instance, forgotPasswordPresenter());
      return instance;
    }

    private DeleteRosterPresenter deleteRosterPresenter() {
      return new DeleteRosterPresenter(contextProvider.get());
    }

    private TimeEntryFragment injectTimeEntryFragment(TimeEntryFragment instance) {
      TimeEntryFragmentInjector.injectDateHelper(instance, sessionManager());
      TimeEntryFragmentInjector.injectPresenter(instance, timeEntryPresenter());
      return instance;
    }

    private RosterAdapter rosterAdapter() {
      return new RosterAdapter(sessionManager());
    }

    private RequestViewFragment injectRequestViewFragment(RequestViewFragment instance) {
      UserRequestFragmentInjector.injectRequestsRepo(instance, userRequestsRepo());
      UserRequestFragmentInjector.injectDateHelper(instance, sessionManager());
      return instance;
    }

    private SettingsPresenter settingsPresenter() {
      return injectSettingsPresenter(SettingsPresenter_Factory.newInstance(provideSettingsStoreProvider.get(), new LocalUserDataSource(), provideRemoteRepoProvider.get()));
    }

    private HolidayActivity injectHolidayActivityMembers(HolidayActivity instance) {
      BaseActivityInjector.setDataFetcher(instance, provideSettingsStoreProvider.get());
      BaseActivityInjector.setReportCallback(instance, new LogoutConfirmationDialog());
      BaseActivityInjector.setCalendarCallback(instance, baseDependencies());
      BaseActivityInjector.setNavigationCallback(instance, passwordManager());
      HolidayActivityInjector.injectPresenter(instance, datePresenter());
      return instance;
    }

    private SplashScreenPresenter splashPresenter() {
      // This builds several new ChecksApiService instances (direct, in scheduleRepository and in
      // remoteRepo) plus a distributor service. All of them use the URLs in effect when the splash
      // screen is injected.
      return new SplashScreenPresenter(provideSettingsStoreProvider.get(), checksApiService(), distributorApi(), provideRemoteRepoProvider.get(), scheduleRepository(), remoteRepo(), dimensionUpdatePolicy(), provideAvailabilityCheckRepositoryProvider.get());
    }

    private HolidayRequestFragment injectHolidayRequestFragment(HolidayRequestFragment instance) {
      HolidayRequestFragmentInjector.injectPresenter(instance, holidayRequestPresenter());
      HolidayRequestFragmentInjector.injectDateHelper(instance, sessionManager());
      return instance;
    }

    private StatisticsPresenter statisticsPresenter() {
      return injectStatisticsPresenter(StatisticsPresenter_Factory.newInstance(checksApiService(), sessionManager(), provideSettingsStoreProvider.get(), new LocalUserDataSource(), provideRemoteRepoProvider.get()));
    }

    private FeedbackHolder injectFeedbackHolder(FeedbackHolder instance) {
      FeedbackHolderInjector.injectPresenter(instance, feedbackPresenter());
      return instance;
    }

    private UserRepositoryImpl userRepository() {
      return new UserRepositoryImpl(new LocalUserDataSource(), checksApiService(), provideSettingsStoreProvider.get());
    }

    /**
     * LoginActivity receives only the onboarding prefs; none of the BaseActivityInjector setters
     * are called for it.
     */
    private LoginActivity injectLoginActivityMembers(LoginActivity instance) {
      LoginActivityInjector.injectOnboardingPrefs(instance, provideDownloadSaverProvider.get());
      return instance;
    }

    private UserRequestsRepository userRequestsRepo() {
      return new UserRequestsRepository(provideAvailabilityCheckRepositoryProvider.get());
    }

    private LoginCodeFragment injectLoginCodeFragment(LoginCodeFragment instance) {
      LoginCodeFragmentInjector.injectPresenter(instance, loginCodePresenter());
      return instance;
    }

    private RosterWeekBuilder rosterWeekBuilder() {
      return new RosterWeekBuilder(sessionManager());
    }

    private LoginFragment injectLoginFragment(LoginFragment instance) {
      LoginFragmentInjector.injectPresenter(instance, loginPresenter());
      return instance;
    }

    /**
     * The roster shift repository and the RosterRepository are the scoped instances, shared with
     * the monthly calendar presenter.
     */
    private WeeklyCalendarPresenter weeklyCalendarPresenter() {
      return injectWeeklyCalendarPresenter(WeeklyCalendarPresenter_Factory.newInstance(provideRosterRepositoryProvider.get(), sessionManager(), contextProvider.get(), rosterWeekBuilder(), provideSettingsStoreProvider.get(), new LocalUserDataSource(), provideRemoteRepoProvider.get()));
    }

    private MessagesActivity injectMessagesActivityMembers(MessagesActivity instance) {
      BaseActivityInjector.setDataFetcher(instance, provideSettingsStoreProvider.get());
      BaseActivityInjector.setReportCallback(instance, new LogoutConfirmationDialog());
      BaseActivityInjector.setCalendarCallback(instance, baseDependencies());
      BaseActivityInjector.setNavigationCallback(instance, passwordManager());
      MessagesActivityInjector.injectPresenter(instance, messagesPresenter());
      MessagesActivityInjector.injectAdapter(instance, messagesAdapter());
      return instance;
    }

    private BraveVanPresenter braveVanPresenter() {
      return injectBraveVanPresenter(BraveVanPresenter_Factory.newInstance(braveVanRepository(), sessionManager(), provideSettingsStoreProvider.get(), new LocalUserDataSource(), provideRemoteRepoProvider.get()));
    }

    private MessagesPresenter injectMessagesPresenter(MessagesPresenter instance) {
      PresenterInjector.setRemoteRepo(instance, remoteRepo());
      PresenterInjector.setSettingsRepo(instance, preferenceRepository());
      PresenterInjector.setScheduler(instance, sessionManager());
      return instance;
    }

    private BraveVanRepository braveVanRepository() {
      return new BraveVanRepository(provideSettingsStoreProvider.get(), provideAvailabilityCheckRepositoryProvider.get(), checksApiService());
    }

    private AddUserPresenter addUserPresenter() {
      return new AddUserPresenter(userRepository(), authRepository());
    }

    private MonthlyCalendarFragment injectMonthlyCalendarFragment(MonthlyCalendarFragment instance) {
      MonthlyCalendarFragmentInjector.injectCalendarAdapter(instance, calendarAdapter());
      MonthlyCalendarFragmentInjector.injectRosterAdapter(instance, rosterAdapter());
      MonthlyCalendarFragmentInjector.injectCalendarPresenter(instance, monthlyCalendarPresenter());
      MonthlyCalendarFragmentInjector.injectTimeEntryPresenter(instance, timeEntryPresenter());
      MonthlyCalendarFragmentInjector.injectDeleteRosterPresenter(instance, deleteRosterPresenter());
      return instance;
    }

    private PersistentVersionChecker persistentVersionChecker() {
      return new PersistentVersionChecker(provideSettingsStoreProvider.get());
    }

    private PasswordManagerFragment injectPasswordManagerFragment(PasswordManagerFragment instance) {
      PasswordManagerFragmentInjector.injectPresenter(instance, passwordManagerPresenter());
      return instance;
    }

    private RequestBraveVanPresenter requestBraveVanPresenter() {
      return new RequestBraveVanPresenter(braveVanRepository());
    }

    private PasswordSettingsFragment injectPasswordSettingsFragment(PasswordSettingsFragment instance) {
      PasswordSettingsFragmentInjector.injectPresenter(instance, passwordSettingsPresenter());
      return instance;
    }

    private AvailabilityEditorPresenter availabilityEditorPresenter() {
      return new AvailabilityEditorPresenter(provideApiServiceProvider.get(), sessionManager(), provideSettingsStoreProvider.get(), provideAvailabilityCheckRepositoryProvider.get());
    }

    private PasswordSplashActivity injectPasswordSplashActivityMembers(PasswordSplashActivity instance) {
      BaseActivityInjector.setDataFetcher(instance, provideSettingsStoreProvider.get());
      BaseActivityInjector.setReportCallback(instance, new LogoutConfirmationDialog());
      BaseActivityInjector.setCalendarCallback(instance, baseDependencies());
      BaseActivityInjector.setNavigationCallback(instance, passwordManager());
      // This PasswordManager is a separate instance from the one set as the navigation callback
      // just above.
      PasswordSplashInjector.injectPresenter(instance, passwordManager());
      return instance;
    }

    private BaseDependencies baseDependencies() {
      return new BaseDependencies(provideSettingsStoreProvider.get());
    }

    private WorkingHoursPresenter injectWorkingHoursPresenter(WorkingHoursPresenter instance) {
      PresenterInjector.setRemoteRepo(instance, remoteRepo());
      PresenterInjector.setSettingsRepo(instance, preferenceRepository());
      PresenterInjector.setScheduler(instance, sessionManager());
      return instance;
    }

    private DatePresenter datePresenter() {
      return injectDatePresenter(DatePresenter_Factory.newInstance(provideSettingsStoreProvider.get(), new LocalUserDataSource(), provideRemoteRepoProvider.get()));
    }

    private ReportsActivity injectReportsActivityMembers(ReportsActivity instance) {
      BaseActivityInjector.setDataFetcher(instance, provideSettingsStoreProvider.get());
      BaseActivityInjector.setReportCallback(instance, new LogoutConfirmationDialog());
      BaseActivityInjector.setCalendarCallback(instance, baseDependencies());
      BaseActivityInjector.setNavigationCallback(instance, passwordManager());
      ReportsActivityInjector.injectPresenter(instance, reportsPresenter());
      return instance;
    }

    private CalendarAdapter calendarAdapter() {
      return new CalendarAdapter(appContectProvider.get(), sessionManager());
    }

    private ReportsPresenter injectReportsPresenter(ReportsPresenter instance) {
      PresenterInjector.setRemoteRepo(instance, remoteRepo());
      PresenterInjector.setSettingsRepo(instance, preferenceRepository());
      PresenterInjector.setScheduler(instance, sessionManager());
      return instance;
    }

    private MonthlyCalendarPresenter monthlyCalendarPresenter() {
      return injectMonthlyCalendarPresenter(MonthlyCalendarPresenter_Factory.newInstance(provideSettingsStoreProvider.get(), new LocalUserDataSource(), provideRemoteRepoProvider.get(), sessionManager(), contextProvider.get(), provideRosterRepositoryProvider.get(), calendarGridProvider()));
    }

    private RequestBraveVanFragment injectRequestBraveVanFragment(RequestBraveVanFragment instance) {
      RequestBraveVanFragmentInjector.injectPresenter(instance, requestBraveVanPresenter());
      RequestBraveVanFragmentInjector.injectDateHelper(instance, sessionManager());
      return instance;
    }

    private ChangePasswordPresenter changePasswordPresenter() {
      return new ChangePasswordPresenter(authRepository(), provideSettingsStoreProvider.get(), new LocalUserDataSource());
    }

    private RosterDetailsFragment injectRosterDetailsFragment(RosterDetailsFragment instance) {
      RosterDetailsFragmentInjector.injectRosterRepository(instance, contextProvider.get());
      RosterDetailsFragmentInjector.injectDateHelper(instance, sessionManager());
      return instance;
    }

    private ChangeUserPresenter changeUserPresenter() {
      return new ChangeUserPresenter(userRepository(), persistentVersionChecker());
    }

    private SettingsActivity injectSettingsActivityMembers(SettingsActivity instance) {
      BaseActivityInjector.setDataFetcher(instance, provideSettingsStoreProvider.get());
      BaseActivityInjector.setReportCallback(instance, new LogoutConfirmationDialog());
      BaseActivityInjector.setCalendarCallback(instance, baseDependencies());
      BaseActivityInjector.setNavigationCallback(instance, passwordManager());
      SettingsActivityInjector.injectPresenter(instance, settingsPresenter());
      return instance;
    }

    /**
     * Each call builds a new Retrofit and service through checksRetrofit(), with the URL as stored
     * in settings at that moment.
     */
    private ChecksApiService checksApiService() {
      return NetworkModule_ProvideChecksApiServiceFactory.provideChecksApiService(networkModule, checksRetrofit());
    }

    private SettingsPresenter injectSettingsPresenter(SettingsPresenter instance) {
      PresenterInjector.setRemoteRepo(instance, remoteRepo());
      PresenterInjector.setSettingsRepo(instance, preferenceRepository());
      PresenterInjector.setScheduler(instance, sessionManager());
      return instance;
    }

    private ColleagueRosterPresenter colleagueRosterPresenter() {
      return new ColleagueRosterPresenter(contextProvider.get(), provideSettingsStoreProvider.get(), sessionManager());
    }

    private SplashScreen injectSplashScreenMembers(SplashScreen instance) {
      BaseActivityInjector.setDataFetcher(instance, provideSettingsStoreProvider.get());
      BaseActivityInjector.setReportCallback(instance, new LogoutConfirmationDialog());
      BaseActivityInjector.setCalendarCallback(instance, baseDependencies());
      BaseActivityInjector.setNavigationCallback(instance, passwordManager());
      SplashScreenInjector.setPresenter(instance, splashPresenter());
      return instance;
    }

    /**
     * Every call returns a new DateUtils, and locale() reads settings each time. A locale change
     * reaches only screens injected after it; screens already injected keep the instance they were
     * given.
     */
    private DateUtils sessionManager() {
      return new DateUtils(appContectProvider.get(), locale());
    }

    private StatisticsActivity injectStatisticsActivityMembers(StatisticsActivity instance) {
      BaseActivityInjector.setDataFetcher(instance, provideSettingsStoreProvider.get());
      BaseActivityInjector.setReportCallback(instance, new LogoutConfirmationDialog());
      BaseActivityInjector.setCalendarCallback(instance, baseDependencies());
      BaseActivityInjector.setNavigationCallback(instance, passwordManager());
      StatisticsActivityInjector.injectPresenter(instance, statisticsPresenter());
      return instance;
    }

    private DimensionUpdatePolicy dimensionUpdatePolicy() {
      // DimensionUpdatePolicy is built over myPrefsProvider, the same preferences behind
      // SettingsPrefs, and not over the app preferences used for onboarding.
      return PreferencesModule_ProvideDimensionUpdatePolicyFactory.provideDimensionUpdatePolicy(preferencesModule, myPrefsProvider.get());
    }

    private StatisticsPresenter injectStatisticsPresenter(StatisticsPresenter instance) {
      PresenterInjector.setRemoteRepo(instance, remoteRepo());
      PresenterInjector.setSettingsRepo(instance, preferenceRepository());
      PresenterInjector.setScheduler(instance, sessionManager());
      return instance;
    }

    private DistributorApiService distributorApi() {
      return NetworkModule_ProvideDistributorApiServiceFactory.provideDistributorApiService(networkModule, distributorRetrofit());
    }

    private RosterRequestFragment injectRosterRequestFragment(RosterRequestFragment instance) {
      UserRequestFragmentInjector.injectRequestsRepo(instance, userRequestsRepo());
      UserRequestFragmentInjector.injectDateHelper(instance, sessionManager());
      return instance;
    }

    private EditUserPresenter editUserPresenter() {
      return new EditUserPresenter(userRepository());
    }

    private RequestListFragment injectRequestListFragment(RequestListFragment instance) {
      UserRequestFragmentInjector.injectRequestsRepo(instance, userRequestsRepo());
      UserRequestFragmentInjector.injectDateHelper(instance, sessionManager());
      return instance;
    }

    /**
     * Each override below forwards to the member injector for its parameter's type. The method
     * name does not indicate which screen is injected.
     */
    @Override
    public void injectSyncHelper(EditUserFragment editUserFragment) {
      injectEditUserFragment(editUserFragment);
    }

    @Override
    public void injectPhotoHelper(TimeEntryFragment fragment) {
      injectTimeEntryFragment(fragment);
    }

    @Override
    public void injectLoginActivity(LoginActivity activity) {
      injectLoginActivityMembers(activity);
    }

    @Override
    public void injectStatisticsActivity(StatisticsActivity activity) {
      injectStatisticsActivityMembers(activity);
    }

    @Override
    public void injectProfileHelper(ForgotPasswordFragment fragment) {
      injectForgotPasswordFragment(fragment);
    }

    @Override
    public void injectNotificationHelper(ExchangeRosterFragment fragment) {
      injectExchangeRosterFragment(fragment);
    }

    @Override
    public void injectSplashScreen(SplashScreen activity) {
      injectSplashScreenMembers(activity);
    }

    @Override
    public void injectRosterHelper(RosterRequestFragment fragment) {
      injectRosterRequestFragment(fragment);
    }

    /**
     * Every call returns a new subcomponent with its own DimensionFilterRepository, while the
     * parent's scoped objects stay shared.
     */
    @Override
    public FilterComponent getDataComponent() {
      return new CalendarSubcomponent(componentSelf);
    }

    @Override
    public void injectAvailabilityHelper(AvailabilityRequestFragment fragment) {
      injectAvailabilityRequestFragment(fragment);
    }

    @Override
    public void injectPasswordSplashActivity(PasswordSplashActivity activity) {
      injectPasswordSplashActivityMembers(activity);
    }

    @Override
    public void injectMessagesActivity(MessagesActivity activity) {
      injectMessagesActivityMembers(activity);
    }

    @Override
    public void injectFormHelper(FeedbackHolder feedbackHolder) {
      injectFeedbackHolder(feedbackHolder);
    }

    @Override
    public void injectReportsActivity(ReportsActivity reportsActivity) {
      injectReportsActivityMembers(reportsActivity);
    }

    @Override
    public void injectFirebaseListenerService(ChecksFirebaseListenerService checksFirebaseService) {
      injectChecksFirebaseListenerService(checksFirebaseService);
    }

    @Override
    public void injectBaseActivity(BaseActivity baseActivity) {
      injectBaseActivityMembers(baseActivity);
    }

    @Override
    public void injectDemandHelper(WeeklyCalendarFragment fragment) {
      injectWeeklyCalendarFragment(fragment);
    }

    @Override
    public void injectCalendarHelper(ChangePasswordFragment fragment) {
      injectChangePasswordFragment(fragment);
    }

    @Override
    public void injectAvailabilityEditorActivity(AvailabilityEditorActivity activity) {
      injectAvailabilityEditorActivityMembers(activity);
    }

    @Override
    public void injectHolidayActivity(HolidayActivity activity) {
      injectHolidayActivityMembers(activity);
    }

    @Override
    public void injectListHelper(RequestListFragment fragment) {
      injectRequestListFragment(fragment);
    }

    @Override
    public void injectFilterHelper(AddUserFragment addUserFragment) {
      injectAddUserFragment(addUserFragment);
    }

    @Override
    public void injectAdapterHelper(RequestOverviewFragment fragment) {
      injectRequestOverviewFragment(fragment);
    }

    @Override
    public void injectCalendarActivity(CalendarActivity activity) {
      injectCalendarActivityMembers(activity);
    }

    @Override
    public void injectTimerHelper(MonthlyCalendarFragment monthlyCalendarFragment) {
      injectMonthlyCalendarFragment(monthlyCalendarFragment);
    }

    @Override
    public void injectTrackingHelper(ChangeUserFragment fragment) {
      injectChangeUserFragment(fragment);
    }

    @Override
    public void injectRosterAdapter(DateTimePickerDialog dateTimePickerDialog) {
      injectDateTimePickerDialog(dateTimePickerDialog);
    }

    @Override
    public void injectWorkingHoursActivity(WorkingHoursActivity activity) {
      injectWorkingHoursActivityMembers(activity);
    }

    @Override
    public void injectWorkHelper(RequestBraveVanFragment fragment) {
      injectRequestBraveVanFragment(fragment);
    }

    @Override
    public void injectCacheHelper(PasswordManagerFragment fragment) {
      injectPasswordManagerFragment(fragment);
    }

    @Override
    public void injectBraveVanActivity(BraveVanActivity activity) {
      injectBraveVanActivityMembers(activity);
    }

    @Override
    public void injectValidationHelper(HistoryFragment fragment) {
      injectHistoryFragment(fragment);
    }

    @Override
    public void injectSettingsHelper(PasswordSettingsFragment fragment) {
      injectPasswordSettingsFragment(fragment);
    }

    @Override
    public void injectDialogHelper(LoginFragment loginFragment) {
      injectLoginFragment(loginFragment);
    }

    @Override
    public void injectSettingsActivity(SettingsActivity activity) {
      injectSettingsActivityMembers(activity);
    }

    @Override
    public void injectColleagueRosterViewActivity(ColleagueRosterViewActivity activity) {
      injectColleagueRosterViewActivityMembers(activity);
    }

    /**
     * Every call returns a new builder. The subcomponent it builds carries its own dialog and
     * storage holder.
     */
    @Override
    public ActivityInjector.Builder activityComponentBuilder() {
      return new RequestsBuilder(componentSelf);
    }

    @Override
    public void injectNetworkHelper(RosterErrorDialog rosterErrorDialog) {
      injectRosterErrorDialog(rosterErrorDialog);
    }

    /**
     * Every call returns a new builder. Each RosterSubcomponent it builds has its own
     * SelectionView.
     */
    @Override
    public ViewInjector.Builder viewComponentBuilder() {
      return new AvailabilityBuilder(componentSelf);
    }

    @Override
    public void injectMapHelper(RosterDetailsFragment rosterDetailsFragment) {
      injectRosterDetailsFragment(rosterDetailsFragment);
    }

    @Override
    public void injectSyncAdapter(LoginCodeFragment fragment) {
      injectLoginCodeFragment(fragment);
    }

    @Override
    public void injectViewHelper(RequestViewFragment fragment) {
      injectRequestViewFragment(fragment);
    }

    @Override
    public void injectPrefsHelper(HolidayRequestFragment fragment) {
      injectHolidayRequestFragment(fragment);
    }

    /**
     * The three modules that later direct-call methods use are kept in fields. persistenceModule
     * is needed only by initialize() and is not kept.
     */
    private ChecksComponentImpl(
        AppModule appModule,
        PreferencesModule preferencesModule,
        NetworkModule networkModule,
        PersistenceModule persistenceModule) {
      this.networkModule = networkModule;
      this.appModule = appModule;
      this.preferencesModule = preferencesModule;
      initialize(appModule, preferencesModule, networkModule, persistenceModule);
    }
  }

  /**
   * Within one instance, DimensionFilterPresenter and FilterPresenter share a single
   * DimensionFilterRepository. A new presenter is still made for each injection.
   */
  private static final class CalendarSubcomponent implements FilterComponent {
    private Provider<DimensionFilterRepository> dimensionFilterPresenterProvider;

    private final ChecksComponentImpl componentImpl;

    private DimensionFilterPresenter dimensionFilterPresenter() {
      return new DimensionFilterPresenter(dimensionFilterPresenterProvider.get());
    }

    private FilterPresenter filterPresenter() {
      return new FilterPresenter(dimensionFilterPresenterProvider.get());
    }

    private void initialize() {
      // Settings, RosterStore and DimensionsRepository come from the parent's scoped providers and
      // are component-wide. Only the filter repository is scoped to this subcomponent.
      this.dimensionFilterPresenterProvider = DoubleCheck.provider(DimensionFilterRepository_Factory.create(componentImpl.provideSettingsStoreProvider, componentImpl.provideDimensionsRepositoryProvider, componentImpl.provideSyncStrategyProvider, componentImpl.provideAvailabilityCheckRepositoryProvider));
    }

    private DimensionFilterFragment injectDimensionFilterFragment(DimensionFilterFragment instance) {
      DimensionFilterFragmentInjector.injectPresenter(instance, dimensionFilterPresenter());
      return instance;
    }

    private FilterFragment injectFilterFragment(FilterFragment instance) {
      FilterFragmentInjector.injectPresenter(instance, filterPresenter());
      return instance;
    }

    @Override
    public void onFirstEvent(DimensionFilterFragment fragment) {
      injectDimensionFilterFragment(fragment);
    }

    @Override
    public void onSecondEvent(FilterFragment fragment) {
      injectFilterFragment(fragment);
    }

    private CalendarSubcomponent(ChecksComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
      initialize();
    }
  }

  /**
   * The SelectionView is scoped to this subcomponent, so every GarveMexFragment injected through
   * the same instance receives the same SelectionView.
   */
  private static final class RosterSubcomponent implements ViewInjector {
    private Provider<SelectionView> bindSelectionViewProvider;

    private final ChecksComponentImpl componentImpl;

    private void initialize(final PresenterModule presenterModuleParam) {
      // The inputs are the parent's providers, a mix of scoped ones (dimensions, roster, roster
      // shift) and unscoped ones. They are resolved when the SelectionView is first requested.
      this.bindSelectionViewProvider = DoubleCheck.provider(PresenterProvider.create(presenterModuleParam, componentImpl.provideAvailabilityCheckRepositoryProvider, componentImpl.contextProvider, componentImpl.provideRosterRepositoryProvider, componentImpl.provideResKeyProvider, componentImpl.provideLocalStoreProvider, componentImpl.provideTimeBusProvider));
    }

    private GarveMexFragment injectGarveMexFragment(GarveMexFragment instance) {
      GarveMexFragmentInjector.injectSelectionView(instance, bindSelectionViewProvider.get());
      GarveMexFragmentInjector.injectConfig(instance, ConfigProvider.provideConfig(componentImpl.appModule));
      return instance;
    }

    private WorkingHourDetailFragment injectWorkingHourDetailFragment(WorkingHourDetailFragment instance) {
      WorkingHourDetailFragmentInjector.injectDateHelper(instance, componentImpl.sessionManager());
      WorkingHourDetailFragmentInjector.injectPresenter(instance, realizedUnitPresenter());
      return instance;
    }

    private RealizedUnitPresenter realizedUnitPresenter() {
      // The scoped DimensionsRepository must also be a DimensionsDataSource. Otherwise this cast
      // throws ClassCastException when the fragment is injected.
      return new RealizedUnitPresenter((DimensionsDataSource) componentImpl.provideAvailabilityCheckRepositoryProvider.get(), componentImpl.contextProvider.get(), ConfigProvider.provideConfig(componentImpl.appModule), componentImpl.sessionManager());
    }

    @Override
    public void injectService(WorkingHourDetailFragment workingHourDetailFragment) {
      injectWorkingHourDetailFragment(workingHourDetailFragment);
    }

    @Override
    public void injectReceiver(GarveMexFragment garveMexFragment) {
      injectGarveMexFragment(garveMexFragment);
    }

    private RosterSubcomponent(ChecksComponentImpl componentImpl, PresenterModule presenterModuleParam) {
      this.componentImpl = componentImpl;
      initialize(presenterModuleParam);
    }
  }

  /**
   * StorageHolder and AlertDialog are created once per subcomponent instance. AvailabilityActivity
   * and UserRequestsActivity, when injected through the same instance, receive the same
   * AlertDialog.
   */
  private static final class AvailabilitySubcomponent implements ActivityInjector {
    private Provider<StorageHolder> bindStorageHolderProvider;

    private Provider<AlertDialog> provideConfirmationDialogProvider;

    private final ChecksComponentImpl componentImpl;

    private AvailabilityAdapter availabilityAdapter() {
      return new AvailabilityAdapter(componentImpl.sessionManager(), bindStorageHolderProvider.get());
    }

    private AvailabilityPresenter availabilityPresenter() {
      // SettingsPrefs is passed twice here, the second time cast to SettingsStore. The shared
      // object must implement both types.
      return injectAvailabilityPresenter(AvailabilityPresenter_Factory.newInstance(componentImpl.provideSettingsStoreProvider.get(), new LocalUserDataSource(), componentImpl.provideRemoteRepoProvider.get(),
          componentImpl.sessionManager(), componentImpl.provideApiServiceProvider.get(), (SettingsStore) componentImpl.provideSettingsStoreProvider.get()));
    }

    private void initialize(
        final ConfirmationDialogFactory dialogModuleParam,
        final StorageModule storageModuleParam) {
      this.bindStorageHolderProvider = DoubleCheck.provider(StorageProvider.create(storageModuleParam));
      this.provideConfirmationDialogProvider = DoubleCheck.provider(ConfirmationDialogProvider.create(dialogModuleParam));
    }

    private AvailabilityActivity injectAvailabilityActivity(AvailabilityActivity instance) {
      // The cast requires the component's SettingsPrefs to be a SettingsStore as well; otherwise
      // injection throws ClassCastException.
      BaseActivityInjector.setDataFetcher(instance, (SettingsStore) componentImpl.provideSettingsStoreProvider.get());
      BaseActivityInjector.setReportCallback(instance, new LogoutConfirmationDialog());
      BaseActivityInjector.setCalendarCallback(instance, componentImpl.baseDependencies());
      BaseActivityInjector.setNavigationCallback(instance, componentImpl.passwordManager());
      AvailabilityActivityMembersInjector.injectPresenter(instance, availabilityPresenter());
      AvailabilityActivityMembersInjector.injectAdapter(instance, availabilityAdapter());
      AvailabilityActivityMembersInjector.injectDialog(instance, provideConfirmationDialogProvider.get());
      return instance;
    }

    private AvailabilityPresenter injectAvailabilityPresenter(AvailabilityPresenter instance) {
      PresenterInjector.setRemoteRepo(instance, componentImpl.remoteRepo());
      PresenterInjector.setSettingsRepo(instance, componentImpl.preferenceRepository());
      PresenterInjector.setScheduler(instance, componentImpl.sessionManager());
      return instance;
    }

    private UserRequestsActivity injectUserRequestsActivity(UserRequestsActivity instance) {
      BaseActivityInjector.setDataFetcher(instance, (SettingsStore) componentImpl.provideSettingsStoreProvider.get());
      BaseActivityInjector.setReportCallback(instance, new LogoutConfirmationDialog());
      BaseActivityInjector.setCalendarCallback(instance, componentImpl.baseDependencies());
      BaseActivityInjector.setNavigationCallback(instance, componentImpl.passwordManager());
      UserRequestsActivityInjector.injectPresenter(instance, userRequestsPresenter());
      UserRequestsActivityInjector.injectDialog(instance, provideConfirmationDialogProvider.get());
      UserRequestsActivityInjector.injectDateHelper(instance, componentImpl.sessionManager());
      UserRequestsActivityInjector.injectVersionChecker(instance, componentImpl.persistentVersionChecker());
      return instance;
    }

    private UserRequestsPresenter injectUserRequestsPresenter(UserRequestsPresenter instance) {
      PresenterInjector.setRemoteRepo(instance, componentImpl.remoteRepo());
      PresenterInjector.setSettingsRepo(instance, componentImpl.preferenceRepository());
      PresenterInjector.setScheduler(instance, componentImpl.sessionManager());
      return instance;
    }

    private UserRequestsPresenter userRequestsPresenter() {
      // The DimensionsRepository is cast to DimensionsDataSource, as in RealizedUnitPresenter.
      return injectUserRequestsPresenter(UserRequestsPresenter_Factory.newInstance(componentImpl.provideSettingsStoreProvider.get(), componentImpl.checksApiService(), componentImpl.sessionManager(), new LocalUserDataSource(),
          componentImpl.provideRemoteRepoProvider.get(), (DimensionsDataSource) componentImpl.provideAvailabilityCheckRepositoryProvider.get(), componentImpl.persistentVersionChecker()));
    }

    @Override
    public void injectUserRequests(UserRequestsActivity activity) {
      injectUserRequestsActivity(activity);
    }

    @Override
    public void injectAvailability(AvailabilityActivity activity) {
      injectAvailabilityActivity(activity);
    }

    private AvailabilitySubcomponent(ChecksComponentImpl componentImpl,
        ConfirmationDialogFactory dialogModuleParam, StorageModule storageModuleParam) {
      this.componentImpl = componentImpl;
      initialize(dialogModuleParam, storageModuleParam);
    }
  }

  /**
   * Builds the RosterSubcomponent; withModule must be called before build().
   */
  private static final class AvailabilityBuilder implements ViewInjector.Builder {
    private PresenterModule presenterModule;

    private final ChecksComponentImpl componentImpl;

    @Override
    public AvailabilityBuilder withModule(PresenterModule presenterModule) {
      // A null module fails here with NullPointerException rather than later in build().
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    @Override
    public ViewInjector build() {
      // Throws IllegalStateException if withModule was never called.
      Preconditions.checkBuilderRequirement(presenterModule, PresenterModule.class);
      return new RosterSubcomponent(componentImpl, presenterModule);
    }

    private AvailabilityBuilder(ChecksComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }
  }

  private static final class RequestsBuilder implements ActivityInjector.Builder {
    private ConfirmationDialogFactory dialogFactory;

    private StorageModule storageModule;

    private final ChecksComponentImpl componentImpl;

    @Override
    public ActivityInjector build() {
      // Both the dialog factory and the storage module are required. Either one missing throws
      // IllegalStateException.
      Preconditions.checkBuilderRequirement(dialogFactory, ConfirmationDialogFactory.class);
      Preconditions.checkBuilderRequirement(storageModule, StorageModule.class);
      return new AvailabilitySubcomponent(componentImpl, dialogFactory, storageModule);
    }

    @Override
    @Deprecated
    public RequestsBuilder withActivityModule(ActivityModule activityModule) {
      // The module is checked for null and then dropped, so it has no effect on the built
      // subcomponent.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public RequestsBuilder withStorageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    @Override
    public RequestsBuilder withDialogModule(ConfirmationDialogFactory dialogFactory) {
      this.dialogFactory = Preconditions.checkNotNull(dialogFactory);
      return this;
    }

    private RequestsBuilder(ChecksComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }
  }

  public static final class Builder {
    private AppModule appModule;

    private PreferencesModule preferencesModule;

    private NetworkModule networkModule;

    private PersistenceModule persistenceModule;

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * appModule and preferencesModule are required; either missing throws IllegalStateException.
     * Network and persistence modules fall back to no-argument instances. Those defaults are
     * stored in the builder, so a second build() reuses the same module objects, but each call
     * still returns a new component with its own scoped instances.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      Preconditions.checkBuilderRequirement(preferencesModule, PreferencesModule.class);
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (persistenceModule == null) {
        this.persistenceModule = new PersistenceModule();
      }
      return new ChecksComponentImpl(appModule, preferencesModule, networkModule, persistenceModule);
    }

    public Builder persistenceModule(PersistenceModule persistenceModule) {
      this.persistenceModule = Preconditions.checkNotNull(persistenceModule);
      return this;
    }

    @Deprecated
    public Builder serviceModule(ServiceModule serviceModule) {
      Preconditions.checkNotNull(serviceModule);
      return this;
    }

    public Builder preferencesModule(PreferencesModule preferencesModule) {
      this.preferencesModule = Preconditions.checkNotNull(preferencesModule);
      return this;
    }

    private Builder() {}
  }
}
