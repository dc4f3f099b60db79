/*
 * Builds the application's object graph by hand with Dagger's runtime helpers. A Builder collects
 * the modules, ChecksComponentImpl wires a provider for each dependency in initialize, and each
 * inject method fills the fields of one activity, fragment, dialog or service. Objects wrapped in
 * DoubleCheck.provider are created on first use and then shared for the component's life. Every
 * other provider and private factory method runs its constructor or module method again on each
 * call. Presenters are built in two steps: constructor arguments first, then three setters through
 * PresenterInjector. Three nested subcomponents, reached through getDataComponent,
 * activityComponentBuilder and viewComponentBuilder, keep their own scoped objects and read the
 * parent's provider fields directly.
 */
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
import com.galtaren.checks.ui.availability.availabilityEditor.AvailabilityEditorActivity;
import com.galtaren.checks.ui.availability.availabilityEditor.AvailabilityEditorActivityMembersInjector;
import com.galtaren.checks.ui.availability.availabilityEditor.AvailabilityEditorPresenter;
import com.galtaren.checks.ui.base.BaseActivity;
import com.galtaren.checks.ui.base.BaseActivityInjector;
import com.galtaren.checks.ui.base.DatePresenter;
import com.galtaren.checks.ui.base.PresenterInjector;
import com.galtaren.checks.ui.calendar.CalendarActivity;
import com.galtaren.checks.ui.calendar.CalendarAdapter;
import com.galtaren.checks.ui.calendar.CalendarPresenterFactory;
import com.galtaren.checks.ui.calendar.CalendarPresenter;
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
import calendar.CalendarGridProvider;
import password.ChangePasswordPresenter;
import ui.changepassword.ChangePasswordFragment;
import userlist.UserListPresenterImpl;
import app.changeuser.ChangeUserFragment;
import features.DataRepository;
import app.roster.dialogs.DateTimePickerDialog;
import app.dimension.DimensionFilterFragment;
import app.user2.UserProfilePresenter;
import app.edituser.EditUserFragment;
import roster.exchange.ExchangeRosterFragment;
import roster.exchange.ExchangeRosterPresenter;
import language.LanguageDialogFragment;
import language.LanguagePresenter;
import app.events.EventListener;
import filterview.FilterFragment;
import app.forgotpassword.ForgotPasswordFragment;
import history.HistoryPresenter;
import app.dimension.ui.DimensionDialogFragment;
import ui.holidayrequest.HolidayRequestPresenter;
import holiday.HolidayRequestFragment;
import ui.login.LoginCodeFragment;
import app.inject.RosterMapper;
import app.dimensions.mapper.InstanceProvider;
import notifications.NotificationAdapter;
import notifications.MessagesPresenter;
import app.di.NetworkModule;
import modules.PersistenceModule;
import app.di.PreferencesModule;
import app.monthlycalendar.MonthlyCalendarFragment;
import app.auth.PasswordAuthenticator;
import app.password.PasswordManagerPresenter;
import binding.PasswordFragment;
import login2.LoginPresenterImpl;
import password.settings.PasswordSettingsPresenter;
import app.passwordsettings.PasswordSettingsFragment;
import di.splash.PasswordSplashInjector;
import app.prefs.DownloadSaver;
import app.prefs.OnboardingPrefs;
import app.prefs.SettingsPrefs;
import app.prefs.SettingsStore;
import agenda.PresenterFactory;
import agenda.PresenterProvider;
import realization.RealizationCache;
import app.hours.RealizedUnitPresenter;
import app.reports.ReportsPresenter;
import app.data.repository.AuthRepositoryImpl;
import app.data.repository.AvailabilityRepository;
import app.data.repository.DimensionsRepository;
import app.data.repository.HolidayRemoteSource;
import app.data.repository.LocalUserDataSource;
import app.data.repository.ModelStore;
import app.data.repository.NotificationRepositoryImpl;
import app.data.repository.ReportRepository;
import app.data.repository.DimensionsRepositoryImpl;
import app.data.repository.RosterRepository;
import app.data.repository.RosterShiftRepository;
import app.data.repository.ServiceVersionRepository;
import app.data.repository.UserRepositoryImpl;
import app.data.repository.BraveVanRepository;
import requestdemand.RequestBraveVanPresenter;
import app.bravevan.RequestBraveVanFragment;
import app.ui.shift.ExchangeShiftUserRequestFragment;
import app.ui.shift.UserRequestDetailsFragment;
import app.ui.shift.EditShiftUserRequestFragment;
import app.ui.shift.GiveTimeDetailsFragment;
import app.ui.shift.TradeShiftDetailsFragment;
import app.restrictions.ColleagueRosterFilter;
import app.restrictions.RestrictionsRepository;
import roster2.RosterDetailsFragment;
import app.garvemex.GarveMexFragment;
import app.roster.ui.RosterErrorDialog;
import roster.week.RosterWeekBuilder;
import app.ui.contract.SelectionView;
import logout.LogoutHandler;
import logout.LogoutConfirmationDialog;
import settings.SettingsPresenter;
import app.login.LoginPresenter;
import login3.LoginFragment;
import app.remote.AppRepositories;
import app.remote.WorkingHourDataSource;
import views.DeleteDialogView;
import app.timeentry.TimeEntryPresenter;
import dranevik.DraneVikFragment;
import app.dimensions2.DimensionsPresenter;
import app.util.DateUtils;
import app.util.DateUtilsFactory;
import app.version.DimensionUpdatePolicy;
import app.version.PersistentVersionChecker;
import app.weeklycalendar.WeeklyCalendarFragment;
import bravevan.BraveVanPresenter;
import workinghour.WorkingHourDetailFragment;
import app.realization.RealizationPresenter;

import java.util.Locale;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Callers reach an AppComponent only through builder(), because the implementation, its
 * subcomponents and their builders are all private nested classes.
 */
public final class ChecksComponent {
  /**
   * Each call returns a new Builder, so components built from two builders share no module objects
   * and no scoped instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The subcomponents read this class's provider fields and call its private factory methods
   * directly. Renaming or rescoping a member here also changes what they receive.
   */
  private static final class ChecksComponentImpl implements AppComponent {
    /**
     * Scoped SharedPreferences from provideSharedPreferences. It backs the SettingsPrefs below and
     * is also passed to provideDimensionUpdatePolicy, so both read the same preferences object.
     */
    private Provider<SharedPreferences> myPrefsProvider;

    /**
     * The single SettingsPrefs for this component, read by nearly every repository, presenter and
     * activity. AvailabilitySubcomponent casts the value to SettingsStore, so the object the
     * module returns must also be a SettingsStore, or those casts throw ClassCastException.
     */
    private Provider<SettingsPrefs> provideSettingsStoreProvider;

    /**
     * Scoped application Context from AppModule via ContextProvider. Network, DateUtils,
     * PasswordAuthenticator, CalendarAdapter and DownloadSaver are all built with this one
     * Context.
     */
    private Provider<Context> appContectProvider;

    private Provider<Gson> provideGsonProvider;

    /**
     * Scoped converter factory, shared by the checks Retrofit instances and the distributor
     * Retrofit instances.
     */
    private Provider<Converter.Factory> provideGsonConverterFactoryProvider;

    /**
     * Scoped call adapter factory, likewise shared by every Retrofit this component builds.
     */
    private Provider<CallAdapter.Factory> provideRxJavaCallAdapterFactoryProvider;

    /**
     * Scoped header interceptor. The OkHttpClient is scoped too, so this interceptor is installed
     * once and applies to every request.
     */
    private Provider<HeaderInterceptor> providerHeaderInterceptorProvider;

    /**
     * Unscoped, so each get() makes a new Network. Its only reader is the connection interceptor
     * factory, and that in turn is read once inside the scoped OkHttpClient provider.
     */
    private Provider<Network> networkProvider;

    private Provider<ConnectionInterceptor> connectionInterceptorProvider;

    /**
     * Single OkHttpClient behind every checks and distributor Retrofit built here, so both
     * interceptors apply to all API calls.
     */
    private Provider<OkHttpClient> provideOkHttpClientProvider;

    /**
     * Unscoped method references into PersistenceModule, so each get() calls the module again.
     * This provider and the next are handed only to the scoped DataRepository provider below.
     */
    private Provider<ModelStore<PeriodModel>> providePeriodRepositoryProvider;

    private Provider<ModelStore<SystemSettingModel>> provideSystemSettingRepositoryProvider;

    /**
     * Scoped DataRepository, made by PeriodRepositoryProvider from the settings and the two
     * persistence stores. Most presenters receive this one instance in their constructors.
     */
    private Provider<DataRepository> provideRemoteRepoProvider;

    /**
     * Scoped DimensionsRepository built around a single InstanceProvider holder. RosterMapper,
     * RestrictionsRepository, several repositories and several presenters share it, and two call
     * sites cast it to AppRepositories.
     */
    private Provider<DimensionsRepository> provideAvailabilityCheckRepositoryProvider;

    /**
     * Unscoped: provideChecksApiUrl is called with the settings on each get(). Every Retrofit
     * built later asks for the URL again instead of reusing an earlier answer.
     */
    private Provider<String> provideChecksApiUrlProvider;

    /**
     * Unscoped: each get() builds a new Retrofit. All of them share the scoped converter factory,
     * call adapter factory and OkHttpClient.
     */
    private Provider<Retrofit> provideChecksRetrofitProvider;

    /**
     * Unscoped ChecksApiService, built on a new Retrofit per get(). Scoped consumers keep the
     * service they receive at their first creation, while unscoped consumers such as
     * RestrictionsRepository get a fresh one each time.
     */
    private Provider<ChecksApiService> provideTheChecksApiServiceProvider;

    /**
     * Scoped AvailabilityRepository from RepositoryProvider. The availability editor presenter and
     * AvailabilityPresenter both read this one instance.
     */
    private Provider<AvailabilityRepository> provideApiServiceProvider;

    /**
     * Asks PreferencesModule for the Locale from the current settings on every get().
     */
    private Provider<Locale> provideLocaleProvider;

    /**
     * Unscoped DateUtils factory over the Context and Locale providers. Its only readers are the
     * two scoped roster repositories, so each of them holds the DateUtils made when it was first
     * created.
     */
    private Provider<DateUtils> provideSessionStoreProvider;

    /**
     * Builds a new PersistentVersionChecker over the settings on each get().
     * persistentVersionChecker() below performs the same construction without going through a
     * provider.
     */
    private Provider<PersistentVersionChecker> provideLocalStoreProvider;

    /**
     * Builds a new RosterMapper on each get(), each one wrapping the scoped DimensionsRepository.
     */
    private Provider<RosterMapper> storeProvider;

    /**
     * Scoped RosterShiftRepository from SyncRepositoryProvider. Both calendar presenters and
     * RosterSubcomponent receive this instance.
     */
    private Provider<RosterShiftRepository> provideRosterRepositoryProvider;

    /**
     * Scoped roster.store.RosterRepository. This is a different class from the
     * app.data.repository.RosterRepository held by contextProvider.
     */
    private Provider<roster.store.RosterRepository> provideDimensionsRepositoryProvider;

    /**
     * Unscoped: each get() builds a new RestrictionsRepository with its own ChecksApiService and
     * its own PersistentVersionChecker.
     */
    private Provider<RestrictionsRepository> provideSyncStrategyProvider;

    /**
     * Unscoped ColleagueRosterFilter, read only when the scoped RosterRepository is first created.
     */
    private Provider<ColleagueRosterFilter> restrictionsManagerProvider;

    /**
     * Scoped app.data.repository.RosterRepository. The exchange, delete, colleague and calendar
     * presenters, RosterDetailsFragment and RosterSubcomponent all share it.
     */
    private Provider<RosterRepository> contextProvider;

    /**
     * Unscoped GiveTimeApi, each built from its own Retrofit. Its only reader is the scoped
     * WorkingHourDataSource, so one is made per component.
     */
    private Provider<GiveTimeApi> provideUserRequestRepositoryProvider;

    /**
     * Scoped WorkingHourDataSource. Every TimeEntryPresenter is built over this one instance.
     */
    private Provider<WorkingHourDataSource> provideRemoteDataSourceProvider;

    /**
     * A second scoped SharedPreferences, from provideAppSharedPreferences and separate from
     * myPrefsProvider. Only the OnboardingPrefs below read it.
     */
    private Provider<SharedPreferences> provideFeatureConfigProvider;

    /**
     * Scoped OnboardingPrefs over that second preferences object. LoginActivity is its only
     * receiver.
     */
    private Provider<OnboardingPrefs> provideDownloadSaverProvider;

    /**
     * Unscoped RealizationCache from ConfigProvider.create. RosterSubcomponent's SelectionView
     * provider reads it; the other call sites call ConfigProvider.provideConfig directly.
     */
    private Provider<RealizationCache> provideResKeyProvider;

    /**
     * Unscoped: each get() makes a new DimensionsRepositoryImpl with a fresh InstanceProvider
     * holder. The scoped DimensionsRepository, by contrast, creates its holder only once.
     */
    private Provider<DimensionsRepositoryImpl> provideTimeBusProvider;

    /**
     * Handed to the subcomponents and their builders so they can read this component's provider
     * fields and call its private factory methods.
     */
    private final ChecksComponentImpl componentSelf = this;

    /**
     * Kept as a field because the private factory methods below call the network module outside
     * initialize.
     */
    private final NetworkModule networkModule;

    /**
     * Kept as a field for ConfigProvider.provideConfig and the repository provider helpers called
     * after initialize. RosterSubcomponent reads it too.
     */
    private final AppModule appModule;

    /**
     * Kept as a field for locale() and dimensionUpdatePolicy(), which call the module on every
     * use.
     */
    private final PreferencesModule preferencesModule;

    /**
     * Makes a new presenter per call, but each one wraps the shared RosterRepository, so every
     * exchange screen works on the same roster data.
     */
    private ExchangeRosterPresenter exchangeRosterPresenter() {
      return new ExchangeRosterPresenter(contextProvider.get());
    }

    /**
     * Each injection builds four DateUtils (presenter constructor, RosterWeekBuilder, the
     * presenter setter and dateHelper) and two ChecksApiService instances (inside RemoteRepo and
     * NotificationRepositoryImpl). All three presenters reach the one scoped RosterRepository.
     */
    private WeeklyCalendarFragment injectWeeklyCalendarFragment(WeeklyCalendarFragment instance) {
      instance.calendarPresenter = weeklyCalendarPresenter();
      instance.giveTimePresenter = timeEntryPresenter();
      instance.deleteRosterPresenter = deleteRosterPresenter();
      instance.dateHelper = sessionManager();
      return instance;
    }

    /**
     * Builds a new HistoryPresenter with its own DateUtils. DimensionDialogFragment receives it
     * through injectHistoryFragment.
     */
    private HistoryPresenter historyPresenter() {
      return new HistoryPresenter(sessionManager());
    }

    /**
     * This is app.calendar.CalendarPresenter, the weekly presenter, not the imported ui.calendar
     * CalendarPresenter used for the monthly view. The three setters run after construction, so
     * the constructor cannot use the RemoteRepo, NotificationRepositoryImpl or DateUtils set here.
     */
    private app.calendar.CalendarPresenter injectWeeklyCalendarPresenter(app.calendar.CalendarPresenter instance) {
      PresenterInjector.setRemoteRepo(instance, remoteRepo());
      PresenterInjector.setNotificationService(instance, preferenceRepository());
      PresenterInjector.setDateUtils(instance, sessionManager());
      return instance;
    }

    /**
     * Returns a login2.LoginPresenterImpl over a new AuthRepositoryImpl. ForgotPasswordFragment is
     * the only receiver.
     */
    private LoginPresenterImpl forgotPasswordPresenter() {
      return new LoginPresenterImpl(authRepository());
    }

    /**
     * Runs the same four BaseActivity setters as the other activities, then sets the activity's
     * presenter and a separate DateUtils.
     */
    private BraveVanActivity injectBraveVanActivityMembers(BraveVanActivity instance) {
      BaseActivityInjector.setPreferences(instance, provideSettingsStoreProvider.get());
      BaseActivityInjector.setLogoutConfirmation(instance, new LogoutConfirmationDialog());
      BaseActivityInjector.setLogoutHandler(instance, baseDependencies());
      BaseActivityInjector.setPasswordAuthenticator(instance, passwordManager());
      instance.presenter = braveVanPresenter();
      instance.dateHelper = sessionManager();
      return instance;
    }

    /**
     * Each TimeEntryPresenter is new, but all of them wrap the scoped WorkingHourDataSource. The
     * weekly, monthly and DraneVik screens therefore share time data.
     */
    private TimeEntryPresenter timeEntryPresenter() {
      return new TimeEntryPresenter(provideRemoteDataSourceProvider.get());
    }

    /**
     * Like every inject*Presenter method here, each of the three setters builds a new object: a
     * RemoteRepo, a NotificationRepositoryImpl and a DateUtils.
     */
    private BraveVanPresenter injectBraveVanPresenter(BraveVanPresenter instance) {
      PresenterInjector.setRemoteRepo(instance, remoteRepo());
      PresenterInjector.setNotificationService(instance, preferenceRepository());
      PresenterInjector.setDateUtils(instance, sessionManager());
      return instance;
    }

    /**
     * Built on each call through ScheduleRepositoryProvider with a fresh ChecksApiService, so the
     * login code presenter and the splash presenter each get their own.
     */
    private ServiceVersionRepository scheduleRepository() {
      return ScheduleRepositoryProvider.provideScheduleRepository(appModule, checksApiService(), provideSettingsStoreProvider.get());
    }

    /**
     * WorkingHoursActivityInjector sets the presenter and the date helper after the four
     * BaseActivity members are in place.
     */
    private WorkingHoursActivity injectWorkingHoursActivityMembers(WorkingHoursActivity instance) {
      BaseActivityInjector.setPreferences(instance, provideSettingsStoreProvider.get());
      BaseActivityInjector.setLogoutConfirmation(instance, new LogoutConfirmationDialog());
      BaseActivityInjector.setLogoutHandler(instance, baseDependencies());
      BaseActivityInjector.setPasswordAuthenticator(instance, passwordManager());
      WorkingHoursActivityInjector.setPresenter(instance, workingHoursPresenter());
      WorkingHoursActivityInjector.setDateHelper(instance, sessionManager());
      return instance;
    }

    /**
     * Builds a new HolidayRemoteSource per call via LeaveRepositoryProvider. Only
     * holidayRequestPresenter uses it.
     */
    private HolidayRemoteSource holidayRemoteSource() {
      return LeaveRepositoryProvider.provideLeaveRepository(appModule, checksApiService(), provideSettingsStoreProvider.get());
    }

    /**
     * Builds a LanguagePresenter over the settings. LanguageDialogFragment receives it through
     * injectFeedbackHolder.
     */
    private LanguagePresenter feedbackPresenter() {
      return new LanguagePresenter(provideSettingsStoreProvider.get());
    }

    private HolidayRequestPresenter holidayRequestPresenter() {
      return new HolidayRequestPresenter(holidayRemoteSource(), provideAvailabilityCheckRepositoryProvider.get());
    }

    /**
     * Builds a new DownloadSaver per call over the application Context. It is used only by
     * reportRepository.
     */
    private DownloadSaver downloadSaver() {
      return new DownloadSaver(appContectProvider.get());
    }

    /**
     * Assigns every provider field in one pass. A lambda reads provider fields only when get()
     * runs. Calls such as Network_Factory.create, DateUtilsFactory.create and the factory create()
     * calls inside DoubleCheck receive the provider object as it stands at assignment. Their input
     * fields must therefore be assigned above them; moving one earlier would hand that factory a
     * null provider.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(
        final AppModule appModule,
        final PreferencesModule preferencesModule,
        final NetworkModule networkModule,
        final PersistenceModule persistenceModule) {
      // The method reference binds to the module passed in as a parameter, so later get() calls do
      // not read the field.
      this.myPrefsProvider = DoubleCheck.provider(preferencesModule::provideSharedPreferences);
      // DoubleCheck makes the first get() build the SettingsPrefs and every later get() return
      // that same object. The lambda reads myPrefsProvider when it runs, not at this assignment.
      this.provideSettingsStoreProvider = DoubleCheck.provider(() -> preferencesModule.provideSettingsPrefs(myPrefsProvider.get()));
      this.appContectProvider = DoubleCheck.provider(ContextProvider.create(appModule));
      this.provideGsonProvider = DoubleCheck.provider(networkModule::provideGson);
      this.provideGsonConverterFactoryProvider = DoubleCheck.provider(() -> networkModule.provideConverterFactory(provideGsonProvider.get()));
      this.provideRxJavaCallAdapterFactoryProvider = DoubleCheck.provider(networkModule::provideCallAdapterFactory);
      this.providerHeaderInterceptorProvider = DoubleCheck.provider(networkModule::provideHeaderInterceptor);
      // Network_Factory receives the Context provider object itself, so this assignment must
      // follow the one for appContectProvider.
      this.networkProvider = Network_Factory.create(appContectProvider);
      this.connectionInterceptorProvider = ConnectionInterceptor_Factory.create(networkProvider);
      // Both interceptors are fetched inside the scoped lambda. Each is created once for the
      // single client, even though the connection interceptor's own provider is unscoped.
      this.provideOkHttpClientProvider = DoubleCheck.provider(() -> networkModule.provideOkHttpClient(providerHeaderInterceptorProvider.get(), connectionInterceptorProvider.get()));
      // Bound to persistenceModule at this point. The module is not kept as a field, so this
      // reference and the next one are the component's only hold on it.
      this.providePeriodRepositoryProvider = persistenceModule::providePeriodStore;
      this.provideSystemSettingRepositoryProvider = persistenceModule::provideSystemSettingStore;
      // Wrapped in DoubleCheck, so however often PeriodRepositoryProvider reads the unscoped
      // stores, the component ends up with one DataRepository.
      this.provideRemoteRepoProvider = DoubleCheck.provider(PeriodRepositoryProvider.create(appModule, provideSettingsStoreProvider, providePeriodRepositoryProvider, provideSystemSettingRepositoryProvider));
      // The holder from InstanceProvider.newHolder() is made once, inside the first get().
      this.provideAvailabilityCheckRepositoryProvider = DoubleCheck.provider(() -> new DimensionsRepository(InstanceProvider.newHolder()));
      this.provideChecksApiUrlProvider = () -> networkModule.provideChecksApiUrl(provideSettingsStoreProvider.get());
      // Each get() reads the URL provider afresh and builds a new Retrofit; nothing here caches
      // the result.
      this.provideChecksRetrofitProvider = () -> networkModule.provideChecksRetrofit(provideChecksApiUrlProvider.get(), provideGsonConverterFactoryProvider.get(), provideRxJavaCallAdapterFactoryProvider.get(), provideOkHttpClientProvider.get());
      this.provideTheChecksApiServiceProvider = () -> networkModule.provideChecksApiService(provideChecksRetrofitProvider.get());
      // RepositoryProvider receives the unscoped service provider, but the DoubleCheck wrapper
      // keeps the resulting AvailabilityRepository single.
      this.provideApiServiceProvider = DoubleCheck.provider(RepositoryProvider.create(appModule, provideSettingsStoreProvider, provideTheChecksApiServiceProvider));
      this.provideLocaleProvider = () -> preferencesModule.provideLocale(provideSettingsStoreProvider.get());
      this.provideSessionStoreProvider = DateUtilsFactory.create(appContectProvider, provideLocaleProvider);
      this.provideLocalStoreProvider = () -> new PersistentVersionChecker(provideSettingsStoreProvider.get());
      this.storeProvider = () -> new RosterMapper(provideAvailabilityCheckRepositoryProvider.get());
      // The raw casts pass the settings provider and the version checker provider where
      // SyncRepositoryProvider expects other provider types, which the unchecked and rawtypes
      // suppression allows. Each value must still be usable as the type the factory reads, or a
      // ClassCastException arises where it is used.
      this.provideRosterRepositoryProvider = DoubleCheck.provider(SyncRepositoryProvider.create(appModule, (Provider) provideSettingsStoreProvider, provideSessionStoreProvider, provideTheChecksApiServiceProvider, (Provider) provideLocalStoreProvider, storeProvider));
      // The roster store is scoped. CalendarSubcomponent's filter repository also reads it, so
      // the filter screens and RosterRepository share one store.
      this.provideDimensionsRepositoryProvider = DoubleCheck.provider(SyncStrategyProvider.create(appModule));
      // Unscoped, so the RosterRepository (through its ColleagueRosterFilter) and each
      // CalendarSubcomponent's filter repository get separate RestrictionsRepository instances.
      this.provideSyncStrategyProvider = () -> new RestrictionsRepository(provideSettingsStoreProvider.get(), provideTheChecksApiServiceProvider.get(), provideAvailabilityCheckRepositoryProvider.get(), provideLocalStoreProvider.get());
      this.restrictionsManagerProvider = () -> new ColleagueRosterFilter(provideSettingsStoreProvider.get(), provideSyncStrategyProvider.get());
      // The roster store, mapper and filter are fetched only during the first get(). Later calls
      // return this RosterRepository without touching those providers.
      this.contextProvider = DoubleCheck.provider(() -> new RosterRepository(provideSettingsStoreProvider.get(), provideSessionStoreProvider.get(), provideTheChecksApiServiceProvider.get(), provideDimensionsRepositoryProvider.get(), storeProvider.get(), restrictionsManagerProvider.get()));
      // The GiveTimeApi comes from its own Retrofit rather than from the ChecksApiService's,
      // though both use the same URL provider and OkHttpClient.
      this.provideUserRequestRepositoryProvider = () -> networkModule.provideGiveTimeApi(provideChecksRetrofitProvider.get());
      this.provideRemoteDataSourceProvider = DoubleCheck.provider(TimeTrackerProvider.create(appModule, provideUserRequestRepositoryProvider, provideSettingsStoreProvider, (Provider) provideAvailabilityCheckRepositoryProvider));
      this.provideFeatureConfigProvider = DoubleCheck.provider(preferencesModule::provideAppSharedPreferences);
      this.provideDownloadSaverProvider = DoubleCheck.provider(() -> preferencesModule.provideOnboardingPrefs(provideFeatureConfigProvider.get()));
      // ConfigProvider.create yields an unscoped provider. RosterSubcomponent's scoped
      // SelectionView provider is its only reader.
      this.provideResKeyProvider = ConfigProvider.create(appModule);
      this.provideTimeBusProvider = () -> new DimensionsRepositoryImpl(provideTheChecksApiServiceProvider.get(), provideLocalStoreProvider.get(), provideSettingsStoreProvider.get(), provideAvailabilityCheckRepositoryProvider.get(), InstanceProvider.newHolder());
    }

    /**
     * Asks the module for the locale from the current settings on every call. sessionManager()
     * uses it, so each DateUtils follows the language in force when that DateUtils is built.
     */
    private Locale locale() {
      return preferencesModule.provideLocale(provideSettingsStoreProvider.get());
    }

    /**
     * RosterErrorDialog needs only a DateUtils, made new for each injection.
     */
    private RosterErrorDialog injectRosterErrorDialog(RosterErrorDialog instance) {
      instance.dateHelper = sessionManager();
      return instance;
    }

    /**
     * Each call builds a new distributor service, a new checks service and a new
     * LocalUserDataSource. Every login, password and user presenter therefore gets its own
     * AuthRepositoryImpl.
     */
    private AuthRepositoryImpl authRepository() {
      return new AuthRepositoryImpl(distributorApi(), checksApiService(), provideSettingsStoreProvider.get(), new LocalUserDataSource());
    }

    private AddUserFragment injectAddUserFragment(AddUserFragment instance) {
      instance.presenter = addUserPresenter();
      return instance;
    }

    /**
     * This is app.feature.login.LoginPresenter, one of three classes named LoginPresenter in this
     * file. It alone also takes a ServiceVersionRepository.
     */
    private app.feature.login.LoginPresenter loginCodePresenter() {
      return new app.feature.login.LoginPresenter(authRepository(), scheduleRepository());
    }

    private AvailabilityEditorActivity injectAvailabilityEditorActivityMembers(
        AvailabilityEditorActivity instance) {
      BaseActivityInjector.setPreferences(instance, provideSettingsStoreProvider.get());
      BaseActivityInjector.setLogoutConfirmation(instance, new LogoutConfirmationDialog());
      BaseActivityInjector.setLogoutHandler(instance, baseDependencies());
      BaseActivityInjector.setPasswordAuthenticator(instance, passwordManager());
      AvailabilityEditorActivityMembersInjector.setPresenter(instance, availabilityEditorPresenter());
      AvailabilityEditorActivityMembersInjector.setDateTimeHelper(instance, sessionManager());
      return instance;
    }

    /**
     * This is the imported app.login.LoginPresenter, used by LoginFragment. It pairs the auth
     * repository with a new version checker.
     */
    private LoginPresenter loginPresenter() {
      return new LoginPresenter(authRepository(), persistentVersionChecker());
    }

    /**
     * Every activity injector in this file repeats these four setters, including the two in
     * AvailabilitySubcomponent. A new BaseActivity member must be added to each of them. Each
     * injection gets a new LogoutConfirmationDialog, LogoutHandler and PasswordAuthenticator.
     */
    private BaseActivity injectBaseActivityMembers(BaseActivity instance) {
      BaseActivityInjector.setPreferences(instance, provideSettingsStoreProvider.get());
      BaseActivityInjector.setLogoutConfirmation(instance, new LogoutConfirmationDialog());
      BaseActivityInjector.setLogoutHandler(instance, baseDependencies());
      BaseActivityInjector.setPasswordAuthenticator(instance, passwordManager());
      return instance;
    }

    /**
     * Builds the messages list adapter with its own DateUtils.
     */
    private NotificationAdapter messagesAdapter() {
      return new NotificationAdapter(sessionManager());
    }

    /**
     * Runs after the DatePresenter constructor has finished. HolidayActivity receives the result
     * through datePresenter().
     */
    private DatePresenter injectDatePresenter(DatePresenter instance) {
      PresenterInjector.setRemoteRepo(instance, remoteRepo());
      PresenterInjector.setNotificationService(instance, preferenceRepository());
      PresenterInjector.setDateUtils(instance, sessionManager());
      return instance;
    }

    /**
     * The NotificationRepositoryImpl passed to the constructor and the one set by
     * injectMessagesPresenter are two distinct instances. The same holds for the DataRepository
     * and the RemoteRepo.
     */
    private MessagesPresenter messagesPresenter() {
      return injectMessagesPresenter(new MessagesPresenter(provideSettingsStoreProvider.get(), new LocalUserDataSource(), provideRemoteRepoProvider.get(), sessionManager(), preferenceRepository()));
    }

    /**
     * CalendarActivity receives only the four BaseActivity members; this method sets no presenter.
     */
    private CalendarActivity injectCalendarActivityMembers(CalendarActivity instance) {
      BaseActivityInjector.setPreferences(instance, provideSettingsStoreProvider.get());
      BaseActivityInjector.setLogoutConfirmation(instance, new LogoutConfirmationDialog());
      BaseActivityInjector.setLogoutHandler(instance, baseDependencies());
      BaseActivityInjector.setPasswordAuthenticator(instance, passwordManager());
      return instance;
    }

    /**
     * Builds a new CalendarGridProvider per call over the scoped DataRepository. The monthly
     * presenter and the date-time picker dialog each get their own.
     */
    private CalendarGridProvider calendarGridProvider() {
      return new CalendarGridProvider(provideRemoteRepoProvider.get(), provideSettingsStoreProvider.get());
    }

    private CalendarPresenter injectMonthlyCalendarPresenter(CalendarPresenter instance) {
      PresenterInjector.setRemoteRepo(instance, remoteRepo());
      PresenterInjector.setNotificationService(instance, preferenceRepository());
      PresenterInjector.setDateUtils(instance, sessionManager());
      return instance;
    }

    /**
     * Performs the same module call as provideChecksRetrofitProvider without going through the
     * providers, producing a new Retrofit per call.
     */
    private Retrofit checksRetrofit() {
      return networkModule.provideChecksRetrofit(checksApiUrl(), provideGsonConverterFactoryProvider.get(), provideRxJavaCallAdapterFactoryProvider.get(), provideOkHttpClientProvider.get());
    }

    private ChangePasswordFragment injectChangePasswordFragment(ChangePasswordFragment instance) {
      instance.presenter = changePasswordPresenter();
      return instance;
    }

    /**
     * The distributor URL comes from the module with no argument, whereas the checks URL is
     * derived from the settings.
     */
    private Retrofit distributorRetrofit() {
      return networkModule.provideDistributorRetrofit(networkModule.provideDistributorApiUrl(), provideGsonConverterFactoryProvider.get(), provideRxJavaCallAdapterFactoryProvider.get(), provideOkHttpClientProvider.get());
    }

    private ChangeUserFragment injectChangeUserFragment(ChangeUserFragment instance) {
      instance.presenter = changeUserPresenter();
      return instance;
    }

    private String checksApiUrl() {
      return networkModule.provideChecksApiUrl(provideSettingsStoreProvider.get());
    }

    /**
     * The Firebase listener service gets the settings and a new ChecksApiService; none of the
     * BaseActivity members are set on it.
     */
    private ChecksFirebaseListenerService injectChecksFirebaseListenerService(ChecksFirebaseListenerService instance) {
      FirebaseListenerInjector.injectPrefs(instance, provideSettingsStoreProvider.get());
      FirebaseListenerInjector.injectApiService(instance, checksApiService());
      return instance;
    }

    /**
     * Builds a new NotificationRepositoryImpl per call, each with its own ChecksApiService. Every
     * inject*Presenter method calls this once.
     */
    private NotificationRepositoryImpl preferenceRepository() {
      return new NotificationRepositoryImpl(checksApiService(), provideSettingsStoreProvider.get());
    }

    private ColleagueRosterViewActivity injectColleagueRosterViewActivityMembers(
        ColleagueRosterViewActivity instance) {
      BaseActivityInjector.setPreferences(instance, provideSettingsStoreProvider.get());
      BaseActivityInjector.setLogoutConfirmation(instance, new LogoutConfirmationDialog());
      BaseActivityInjector.setLogoutHandler(instance, baseDependencies());
      BaseActivityInjector.setPasswordAuthenticator(instance, passwordManager());
      instance.colleagueRosterViewPresenter = colleagueRosterPresenter();
      instance.rostersAdapter = rosterAdapter();
      return instance;
    }

    /**
     * Builds a new PasswordAuthenticator per call over the settings and the application Context.
     */
    private PasswordAuthenticator passwordManager() {
      return new PasswordAuthenticator(provideSettingsStoreProvider.get(), appContectProvider.get());
    }

    /**
     * The adapter, the grid provider and dateHelper each end up with a different DateUtils, all
     * made during this call.
     */
    private DateTimePickerDialog injectDateTimePickerDialog(DateTimePickerDialog instance) {
      instance.calendarAdapter = calendarAdapter();
      instance.monthlyCalendarItemProvider = calendarGridProvider();
      instance.dateHelper = sessionManager();
      return instance;
    }

    private PasswordManagerPresenter passwordManagerPresenter() {
      return new PasswordManagerPresenter(passwordManager());
    }

    private EditUserFragment injectEditUserFragment(EditUserFragment instance) {
      instance.presenter = editUserPresenter();
      return instance;
    }

    /**
     * Each call makes its own PasswordAuthenticator, so this presenter shares none with any
     * activity.
     */
    private PasswordSettingsPresenter passwordSettingsPresenter() {
      return new PasswordSettingsPresenter(passwordManager());
    }

    /**
     * Each of the five user request fragment injectors sets the same pair of members: a new
     * DimensionsPresenter as the requests repo and a new DateUtils.
     */
    private EditShiftUserRequestFragment injectRequestOverviewFragment(EditShiftUserRequestFragment instance) {
      UserRequestFragmentInjector.injectRequestsRepo(instance, userRequestsRepo());
      UserRequestFragmentInjector.injectDateHelper(instance, sessionManager());
      return instance;
    }

    /**
     * Takes the RealizationCache straight from ConfigProvider.provideConfig, then runs the three
     * setters. Together the constructor and setters build two DateUtils and three ChecksApiService
     * instances per call.
     */
    private RealizationPresenter workingHoursPresenter() {
      return injectWorkingHoursPresenter(new RealizationPresenter(provideSettingsStoreProvider.get(), new LocalUserDataSource(), provideRemoteRepoProvider.get(), ConfigProvider.provideConfig(appModule), checksApiService(), sessionManager(), provideAvailabilityCheckRepositoryProvider.get(), persistentVersionChecker()));
    }

    private ExchangeRosterFragment injectExchangeRosterFragment(ExchangeRosterFragment instance) {
      instance.presenter = exchangeRosterPresenter();
      instance.dateHelper = sessionManager();
      return instance;
    }

    /**
     * Builds a new RemoteRepo per call with its own ChecksApiService, the shared settings and the
     * shared DimensionsRepository. Presenters receive it through setRemoteRepo.
     */
    private RemoteRepo remoteRepo() {
      return new RemoteRepo(checksApiService(), provideSettingsStoreProvider.get(), provideAvailabilityCheckRepositoryProvider.get());
    }

    private ExchangeShiftUserRequestFragment injectAvailabilityRequestFragment(ExchangeShiftUserRequestFragment instance) {
      UserRequestFragmentInjector.injectRequestsRepo(instance, userRequestsRepo());
      UserRequestFragmentInjector.injectDateHelper(instance, sessionManager());
      return instance;
    }

    /**
     * ReportRepository, and the DownloadSaver inside it, is built new for each presenter.
     */
    private ReportsPresenter reportsPresenter() {
      return injectReportsPresenter(new ReportsPresenter(reportRepository(), sessionManager(), provideSettingsStoreProvider.get(), new LocalUserDataSource(), provideRemoteRepoProvider.get()));
    }

    private DimensionDialogFragment injectHistoryFragment(DimensionDialogFragment instance) {
      instance.presenter = historyPresenter();
      return instance;
    }

    private ReportRepository reportRepository() {
      return new ReportRepository(checksApiService(), provideSettingsStoreProvider.get(), downloadSaver());
    }

    private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
      instance.presenter = forgotPasswordPresenter();
      return instance;
    }

    /**
     * This is roster3.RosterPresenter, a different class from the roster.RosterPresenter used for
     * colleague rosters. Both calendar fragments store it as deleteRosterPresenter.
     */
    private roster3.RosterPresenter deleteRosterPresenter() {
      return new roster3.RosterPresenter(contextProvider.get());
    }

    /**
     * DraneVikFragment gets a DateUtils and a TimeEntryPresenter over the shared working-hour
     * source.
     */
    private DraneVikFragment injectTimeEntryFragment(DraneVikFragment instance) {
      instance.dateHelper = sessionManager();
      instance.presenter = timeEntryPresenter();
      return instance;
    }

    private RosterAdapter rosterAdapter() {
      return new RosterAdapter(sessionManager());
    }

    private GiveTimeDetailsFragment injectRequestViewFragment(GiveTimeDetailsFragment instance) {
      UserRequestFragmentInjector.injectRequestsRepo(instance, userRequestsRepo());
      UserRequestFragmentInjector.injectDateHelper(instance, sessionManager());
      return instance;
    }

    private SettingsPresenter settingsPresenter() {
      return injectSettingsPresenter(new SettingsPresenter(provideSettingsStoreProvider.get(), new LocalUserDataSource(), provideRemoteRepoProvider.get()));
    }

    /**
     * HolidayActivity's presenter is a DatePresenter built by datePresenter().
     */
    private HolidayActivity injectHolidayActivityMembers(HolidayActivity instance) {
      BaseActivityInjector.setPreferences(instance, provideSettingsStoreProvider.get());
      BaseActivityInjector.setLogoutConfirmation(instance, new LogoutConfirmationDialog());
      BaseActivityInjector.setLogoutHandler(instance, baseDependencies());
      BaseActivityInjector.setPasswordAuthenticator(instance, passwordManager());
      instance.presenter = datePresenter();
      return instance;
    }

    /**
     * Three ChecksApiService instances are built here: one passed directly, one inside
     * scheduleRepository and one inside remoteRepo. One distributor service is built as well.
     */
    private SplashScreenPresenter splashPresenter() {
      return new SplashScreenPresenter(provideSettingsStoreProvider.get(), checksApiService(), distributorApi(), provideRemoteRepoProvider.get(), scheduleRepository(), remoteRepo(), dimensionUpdatePolicy(), provideAvailabilityCheckRepositoryProvider.get());
    }

    private HolidayRequestFragment injectHolidayRequestFragment(HolidayRequestFragment instance) {
      instance.presenter = holidayRequestPresenter();
      instance.helper = sessionManager();
      return instance;
    }

    /**
     * Built through StatisticsPresenter_Factory.newInstance instead of a direct constructor call,
     * then given the three setters.
     */
    private StatisticsPresenter statisticsPresenter() {
      return injectStatisticsPresenter(StatisticsPresenter_Factory.newInstance(checksApiService(), sessionManager(), provideSettingsStoreProvider.get(), new LocalUserDataSource(), provideRemoteRepoProvider.get()));
    }

    private LanguageDialogFragment injectFeedbackHolder(LanguageDialogFragment instance) {
      instance.languagePresenter = feedbackPresenter();
      return instance;
    }

    /**
     * Builds a new UserRepositoryImpl per call. The change-user, add-user and edit-user presenters
     * each get their own.
     */
    private UserRepositoryImpl userRepository() {
      return new UserRepositoryImpl(new LocalUserDataSource(), checksApiService(), provideSettingsStoreProvider.get());
    }

    /**
     * LoginActivity gets only the OnboardingPrefs; none of the four BaseActivity setters run in
     * this method.
     */
    private LoginActivity injectLoginActivityMembers(LoginActivity instance) {
      instance.localPersistentStorage = provideDownloadSaverProvider.get();
      return instance;
    }

    /**
     * Returns a new DimensionsPresenter over the scoped DimensionsRepository. The user request
     * fragments store it as their requests repo.
     */
    private DimensionsPresenter userRequestsRepo() {
      return new DimensionsPresenter(provideAvailabilityCheckRepositoryProvider.get());
    }

    private LoginCodeFragment injectLoginCodeFragment(LoginCodeFragment instance) {
      instance.presenter = loginCodePresenter();
      return instance;
    }

    private RosterWeekBuilder rosterWeekBuilder() {
      return new RosterWeekBuilder(sessionManager());
    }

    private LoginFragment injectLoginFragment(LoginFragment instance) {
      instance.presenter = loginPresenter();
      return instance;
    }

    /**
     * Reads both scoped roster repositories and the scoped DataRepository, so the weekly view sees
     * the same roster data as the monthly view.
     */
    private app.calendar.CalendarPresenter weeklyCalendarPresenter() {
      return injectWeeklyCalendarPresenter(new app.calendar.CalendarPresenter(provideRosterRepositoryProvider.get(), sessionManager(), contextProvider.get(), rosterWeekBuilder(), provideSettingsStoreProvider.get(), new LocalUserDataSource(), provideRemoteRepoProvider.get()));
    }

    private MessagesActivity injectMessagesActivityMembers(MessagesActivity instance) {
      BaseActivityInjector.setPreferences(instance, provideSettingsStoreProvider.get());
      BaseActivityInjector.setLogoutConfirmation(instance, new LogoutConfirmationDialog());
      BaseActivityInjector.setLogoutHandler(instance, baseDependencies());
      BaseActivityInjector.setPasswordAuthenticator(instance, passwordManager());
      MessagesActivityInjector.injectPresenter(instance, messagesPresenter());
      MessagesActivityInjector.injectAdapter(instance, messagesAdapter());
      return instance;
    }

    private BraveVanPresenter braveVanPresenter() {
      return injectBraveVanPresenter(new BraveVanPresenter(braveVanRepository(), sessionManager(), provideSettingsStoreProvider.get(), new LocalUserDataSource(), provideRemoteRepoProvider.get()));
    }

    private MessagesPresenter injectMessagesPresenter(MessagesPresenter instance) {
      PresenterInjector.setRemoteRepo(instance, remoteRepo());
      PresenterInjector.setNotificationService(instance, preferenceRepository());
      PresenterInjector.setDateUtils(instance, sessionManager());
      return instance;
    }

    /**
     * Builds a new BraveVanRepository per call, so the activity's presenter and the request
     * fragment's presenter do not share one.
     */
    private BraveVanRepository braveVanRepository() {
      return new BraveVanRepository(provideSettingsStoreProvider.get(), provideAvailabilityCheckRepositoryProvider.get(), checksApiService());
    }

    /**
     * This is login.LoginPresenter, the third LoginPresenter class here. AddUserFragment uses it,
     * with a user repository and an auth repository.
     */
    private login.LoginPresenter addUserPresenter() {
      return new login.LoginPresenter(userRepository(), authRepository());
    }

    /**
     * Sets five members. The two adapters and the presenter each carry their own DateUtils.
     */
    private MonthlyCalendarFragment injectMonthlyCalendarFragment(MonthlyCalendarFragment instance) {
      instance.calendarAdapter = calendarAdapter();
      instance.rosterAdapter = rosterAdapter();
      instance.calendarPresenter = monthlyCalendarPresenter();
      instance.giveTimePresenter = timeEntryPresenter();
      instance.deleteRosterPresenter = deleteRosterPresenter();
      return instance;
    }

    private PersistentVersionChecker persistentVersionChecker() {
      return new PersistentVersionChecker(provideSettingsStoreProvider.get());
    }

    private PasswordFragment injectPasswordManagerFragment(PasswordFragment instance) {
      instance.presenter = passwordManagerPresenter();
      return instance;
    }

    private RequestBraveVanPresenter requestBraveVanPresenter() {
      return new RequestBraveVanPresenter(braveVanRepository());
    }

    private PasswordSettingsFragment injectPasswordSettingsFragment(PasswordSettingsFragment instance) {
      instance.passwordSettingsPresenter = passwordSettingsPresenter();
      return instance;
    }

    /**
     * Reads the scoped AvailabilityRepository that AvailabilityPresenter also uses, so the editor
     * and the list share its state.
     */
    private AvailabilityEditorPresenter availabilityEditorPresenter() {
      return new AvailabilityEditorPresenter(provideApiServiceProvider.get(), sessionManager(), provideSettingsStoreProvider.get(), provideAvailabilityCheckRepositoryProvider.get());
    }

    private PasswordSplashActivity injectPasswordSplashActivityMembers(PasswordSplashActivity instance) {
      BaseActivityInjector.setPreferences(instance, provideSettingsStoreProvider.get());
      BaseActivityInjector.setLogoutConfirmation(instance, new LogoutConfirmationDialog());
      BaseActivityInjector.setLogoutHandler(instance, baseDependencies());
      BaseActivityInjector.setPasswordAuthenticator(instance, passwordManager());
      // This PasswordAuthenticator is a separate instance from the one set as the navigation
      // callback just above.
      PasswordSplashInjector.injectPasswordManager(instance, passwordManager());
      return instance;
    }

    /**
     * Builds a new LogoutHandler for each activity injection, over the shared settings.
     */
    private LogoutHandler baseDependencies() {
      return new LogoutHandler(provideSettingsStoreProvider.get());
    }

    private RealizationPresenter injectWorkingHoursPresenter(RealizationPresenter instance) {
      PresenterInjector.setRemoteRepo(instance, remoteRepo());
      PresenterInjector.setNotificationService(instance, preferenceRepository());
      PresenterInjector.setDateUtils(instance, sessionManager());
      return instance;
    }

    /**
     * Used only by HolidayActivity. The constructor receives a DataRepository, and the setters
     * then add the RemoteRepo and its siblings.
     */
    private DatePresenter datePresenter() {
      return injectDatePresenter(new DatePresenter(provideSettingsStoreProvider.get(), new LocalUserDataSource(), provideRemoteRepoProvider.get()));
    }

    private ReportsActivity injectReportsActivityMembers(ReportsActivity instance) {
      BaseActivityInjector.setPreferences(instance, provideSettingsStoreProvider.get());
      BaseActivityInjector.setLogoutConfirmation(instance, new LogoutConfirmationDialog());
      BaseActivityInjector.setLogoutHandler(instance, baseDependencies());
      BaseActivityInjector.setPasswordAuthenticator(instance, passwordManager());
      instance.presenter = reportsPresenter();
      return instance;
    }

    /**
     * Builds a new adapter per call with the application Context and its own DateUtils.
     */
    private CalendarAdapter calendarAdapter() {
      return new CalendarAdapter(appContectProvider.get(), sessionManager());
    }

    private ReportsPresenter injectReportsPresenter(ReportsPresenter instance) {
      PresenterInjector.setRemoteRepo(instance, remoteRepo());
      PresenterInjector.setNotificationService(instance, preferenceRepository());
      PresenterInjector.setDateUtils(instance, sessionManager());
      return instance;
    }

    /**
     * Built through CalendarPresenterFactory.create with both scoped roster repositories and a new
     * CalendarGridProvider, then given the three setters.
     */
    private CalendarPresenter monthlyCalendarPresenter() {
      return injectMonthlyCalendarPresenter(CalendarPresenterFactory.create(provideSettingsStoreProvider.get(), new LocalUserDataSource(), provideRemoteRepoProvider.get(), sessionManager(), contextProvider.get(), provideRosterRepositoryProvider.get(), calendarGridProvider()));
    }

    private RequestBraveVanFragment injectRequestBraveVanFragment(RequestBraveVanFragment instance) {
      instance.presenter = requestBraveVanPresenter();
      instance.dateHelper = sessionManager();
      return instance;
    }

    private ChangePasswordPresenter changePasswordPresenter() {
      return new ChangePasswordPresenter(authRepository(), provideSettingsStoreProvider.get(), new LocalUserDataSource());
    }

    /**
     * RosterDetailsFragment receives the scoped RosterRepository itself rather than a presenter.
     */
    private RosterDetailsFragment injectRosterDetailsFragment(RosterDetailsFragment instance) {
      instance.rosterRepository = contextProvider.get();
      instance.dateHelper = sessionManager();
      return instance;
    }

    /**
     * Returns a userlist.UserListPresenterImpl, which ChangeUserFragment stores as its presenter.
     */
    private UserListPresenterImpl changeUserPresenter() {
      return new UserListPresenterImpl(userRepository(), persistentVersionChecker());
    }

    private SettingsActivity injectSettingsActivityMembers(SettingsActivity instance) {
      BaseActivityInjector.setPreferences(instance, provideSettingsStoreProvider.get());
      BaseActivityInjector.setLogoutConfirmation(instance, new LogoutConfirmationDialog());
      BaseActivityInjector.setLogoutHandler(instance, baseDependencies());
      BaseActivityInjector.setPasswordAuthenticator(instance, passwordManager());
      instance.settingsPresenter = settingsPresenter();
      return instance;
    }

    /**
     * Each call builds a new Retrofit and a new service on it; nothing is cached. A caller that
     * needs a single service must keep the one it receives.
     */
    private ChecksApiService checksApiService() {
      return networkModule.provideChecksApiService(checksRetrofit());
    }

    private SettingsPresenter injectSettingsPresenter(SettingsPresenter instance) {
      PresenterInjector.setRemoteRepo(instance, remoteRepo());
      PresenterInjector.setNotificationService(instance, preferenceRepository());
      PresenterInjector.setDateUtils(instance, sessionManager());
      return instance;
    }

    /**
     * This is roster.RosterPresenter for colleague rosters, built over the shared RosterRepository
     * with its own DateUtils.
     */
    private roster.RosterPresenter colleagueRosterPresenter() {
      return new roster.RosterPresenter(contextProvider.get(), provideSettingsStoreProvider.get(), sessionManager());
    }

    private SplashScreen injectSplashScreenMembers(SplashScreen instance) {
      BaseActivityInjector.setPreferences(instance, provideSettingsStoreProvider.get());
      BaseActivityInjector.setLogoutConfirmation(instance, new LogoutConfirmationDialog());
      BaseActivityInjector.setLogoutHandler(instance, baseDependencies());
      BaseActivityInjector.setPasswordAuthenticator(instance, passwordManager());
      SplashScreenInjector.setPresenter(instance, splashPresenter());
      return instance;
    }

    /**
     * Builds a new DateUtils per call with the current locale. Objects injected earlier keep the
     * DateUtils they were given.
     */
    private DateUtils sessionManager() {
      return new DateUtils(appContectProvider.get(), locale());
    }

    private StatisticsActivity injectStatisticsActivityMembers(StatisticsActivity instance) {
      BaseActivityInjector.setPreferences(instance, provideSettingsStoreProvider.get());
      BaseActivityInjector.setLogoutConfirmation(instance, new LogoutConfirmationDialog());
      BaseActivityInjector.setLogoutHandler(instance, baseDependencies());
      BaseActivityInjector.setPasswordAuthenticator(instance, passwordManager());
      StatisticsActivityInjector.injectPresenter(instance, statisticsPresenter());
      return instance;
    }

    /**
     * Asks the module on every call, passing the first SharedPreferences rather than the app
     * preferences.
     */
    private DimensionUpdatePolicy dimensionUpdatePolicy() {
      return preferencesModule.provideDimensionUpdatePolicy(myPrefsProvider.get());
    }

    private StatisticsPresenter injectStatisticsPresenter(StatisticsPresenter instance) {
      PresenterInjector.setRemoteRepo(instance, remoteRepo());
      PresenterInjector.setNotificationService(instance, preferenceRepository());
      PresenterInjector.setDateUtils(instance, sessionManager());
      return instance;
    }

    /**
     * Builds a new DistributorApiService on a new distributor Retrofit per call.
     */
    private DistributorApiService distributorApi() {
      return networkModule.provideDistributorApiService(distributorRetrofit());
    }

    private TradeShiftDetailsFragment injectRosterRequestFragment(TradeShiftDetailsFragment instance) {
      UserRequestFragmentInjector.injectRequestsRepo(instance, userRequestsRepo());
      UserRequestFragmentInjector.injectDateHelper(instance, sessionManager());
      return instance;
    }

    private UserProfilePresenter editUserPresenter() {
      return new UserProfilePresenter(userRepository());
    }

    private UserRequestDetailsFragment injectRequestListFragment(UserRequestDetailsFragment instance) {
      UserRequestFragmentInjector.injectRequestsRepo(instance, userRequestsRepo());
      UserRequestFragmentInjector.injectDateHelper(instance, sessionManager());
      return instance;
    }

    /**
     * Each public inject method delegates to one private injector and drops the returned instance,
     * because the fields are filled on the object passed in.
     */
    @Override
    public void injectSyncHelper(EditUserFragment editUserFragment) {
      injectEditUserFragment(editUserFragment);
    }

    @Override
    public void injectPhotoHelper(DraneVikFragment fragment) {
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
    public void injectRosterHelper(TradeShiftDetailsFragment fragment) {
      injectRosterRequestFragment(fragment);
    }

    /**
     * Every call returns a new subcomponent with its own filter repository, while the parent's
     * scoped objects stay shared.
     */
    @Override
    public EventListener getDataComponent() {
      return new CalendarSubcomponent(componentSelf);
    }

    @Override
    public void injectAvailabilityHelper(ExchangeShiftUserRequestFragment fragment) {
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
    public void injectFormHelper(LanguageDialogFragment feedbackHolder) {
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

    /**
     * Fills only the four members shared by all activities. Activities that need a presenter go
     * through their own inject method.
     */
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
    public void injectListHelper(UserRequestDetailsFragment fragment) {
      injectRequestListFragment(fragment);
    }

    @Override
    public void injectFilterHelper(AddUserFragment addUserFragment) {
      injectAddUserFragment(addUserFragment);
    }

    @Override
    public void injectAdapterHelper(EditShiftUserRequestFragment fragment) {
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
    public void injectCacheHelper(PasswordFragment fragment) {
      injectPasswordManagerFragment(fragment);
    }

    @Override
    public void injectBraveVanActivity(BraveVanActivity activity) {
      injectBraveVanActivityMembers(activity);
    }

    @Override
    public void injectValidationHelper(DimensionDialogFragment fragment) {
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
     * Each call returns a new RequestsBuilder. Every build() on it makes a separate
     * AvailabilitySubcomponent with its own dialog and storage holder.
     */
    @Override
    public ActivityInjector.ActivityComponentBuilder activityComponentBuilder() {
      return new RequestsBuilder(componentSelf);
    }

    @Override
    public void injectNetworkHelper(RosterErrorDialog rosterErrorDialog) {
      injectRosterErrorDialog(rosterErrorDialog);
    }

    /**
     * Each call returns a new AvailabilityBuilder, whose build() creates a RosterSubcomponent.
     */
    @Override
    public ViewInjector.ViewComponentBuilder viewComponentBuilder() {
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
    public void injectViewHelper(GiveTimeDetailsFragment fragment) {
      injectRequestViewFragment(fragment);
    }

    @Override
    public void injectPrefsHelper(HolidayRequestFragment fragment) {
      injectHolidayRequestFragment(fragment);
    }

    /**
     * The modules are stored before initialize runs. persistenceModule is not stored and stays
     * reachable only through the method references made in initialize.
     */
    private ChecksComponentImpl(
        AppModule appModule,
        PreferencesModule preferencesModule,
        NetworkModule networkModule,
        PersistenceModule persistenceModule) {
      this.networkModule = networkModule;
      this.appModule = appModule;
      this.preferencesModule = preferencesModule;
      // When this returns, every provider field is set. The DoubleCheck wrappers and the lambdas
      // defer construction of their objects until the first get().
      initialize(appModule, preferencesModule, networkModule, persistenceModule);
    }
  }

  /**
   * Within one instance, the two filter presenters share a single filter repository
   * (app.data.repository.DimensionFilterPresenter). A new presenter is still made for each
   * injection.
   */
  private static final class CalendarSubcomponent implements EventListener {
    /**
     * Built on its first get() from the parent's settings, roster store, a new
     * RestrictionsRepository and the DimensionsRepository.
     */
    private Provider<app.data.repository.DimensionFilterPresenter> dimensionFilterPresenterProvider;

    private final ChecksComponentImpl componentImpl;

    /**
     * dimensionFilterPresenter() returns app.filter.FilterPresenter and feeds
     * DimensionFilterFragment, while filterPresenter() returns
     * filterpresenter.DimensionFilterPresenter and feeds FilterFragment. Check the types before
     * swapping them.
     */
    private app.filter.FilterPresenter dimensionFilterPresenter() {
      return new app.filter.FilterPresenter(dimensionFilterPresenterProvider.get());
    }

    private filterpresenter.DimensionFilterPresenter filterPresenter() {
      return new filterpresenter.DimensionFilterPresenter(dimensionFilterPresenterProvider.get());
    }

    private void initialize() {
      // Settings, the roster store and DimensionsRepository come from the parent's scoped providers
      // and are component-wide. Only the filter repository is scoped to this subcomponent.
      this.dimensionFilterPresenterProvider = DoubleCheck.provider(() -> new app.data.repository.DimensionFilterPresenter(componentImpl.provideSettingsStoreProvider.get(), componentImpl.provideDimensionsRepositoryProvider.get(), componentImpl.provideSyncStrategyProvider.get(), componentImpl.provideAvailabilityCheckRepositoryProvider.get()));
    }

    private DimensionFilterFragment injectDimensionFilterFragment(DimensionFilterFragment instance) {
      instance.presenter = dimensionFilterPresenter();
      return instance;
    }

    private FilterFragment injectFilterFragment(FilterFragment instance) {
      instance.presenter = filterPresenter();
      return instance;
    }

    @Override
    public void onDimensionFilterFragment(DimensionFilterFragment fragment) {
      injectDimensionFilterFragment(fragment);
    }

    @Override
    public void onFilterFragment(FilterFragment fragment) {
      injectFilterFragment(fragment);
    }

    /**
     * componentImpl is set before initialize because the filter repository lambda reads it when
     * first called.
     */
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
    /**
     * One SelectionView per subcomponent, produced by PresenterProvider.create from the parent's
     * providers.
     */
    private Provider<SelectionView> bindSelectionViewProvider;

    private final ChecksComponentImpl componentImpl;

    /**
     * Passes provider objects, not values, so the unscoped RealizationCache, version checker and
     * DimensionsRepositoryImpl providers are read only when the SelectionView is first built. The
     * raw casts let the two typed providers through.
     */
    private void initialize(final PresenterFactory presenterModuleParam) {
      this.bindSelectionViewProvider = DoubleCheck.provider(PresenterProvider.create(presenterModuleParam, componentImpl.provideAvailabilityCheckRepositoryProvider, componentImpl.contextProvider, componentImpl.provideRosterRepositoryProvider, componentImpl.provideResKeyProvider, (Provider) componentImpl.provideLocalStoreProvider, (Provider) componentImpl.provideTimeBusProvider));
    }

    private GarveMexFragment injectGarveMexFragment(GarveMexFragment instance) {
      instance.garveMexPresenter = bindSelectionViewProvider.get();
      // The cache is fetched from ConfigProvider.provideConfig directly rather than from the
      // parent's RealizationCache provider.
      instance.realizedUnitCache = ConfigProvider.provideConfig(componentImpl.appModule);
      return instance;
    }

    private WorkingHourDetailFragment injectWorkingHourDetailFragment(WorkingHourDetailFragment instance) {
      instance.dateHelper = componentImpl.sessionManager();
      instance.presenter = realizedUnitPresenter();
      return instance;
    }

    /**
     * Casts the shared DimensionsRepository to AppRepositories. If that object is not one,
     * injection fails with ClassCastException.
     */
    private RealizedUnitPresenter realizedUnitPresenter() {
      return new RealizedUnitPresenter((AppRepositories) componentImpl.provideAvailabilityCheckRepositoryProvider.get(), componentImpl.contextProvider.get(), ConfigProvider.provideConfig(componentImpl.appModule), componentImpl.sessionManager());
    }

    @Override
    public void injectService(WorkingHourDetailFragment workingHourDetailFragment) {
      injectWorkingHourDetailFragment(workingHourDetailFragment);
    }

    @Override
    public void injectReceiver(GarveMexFragment garveMexFragment) {
      injectGarveMexFragment(garveMexFragment);
    }

    private RosterSubcomponent(ChecksComponentImpl componentImpl, PresenterFactory presenterModuleParam) {
      this.componentImpl = componentImpl;
      initialize(presenterModuleParam);
    }
  }

  /**
   * The DeleteDialogView and the AlertDialog are created once per subcomponent instance.
   * AvailabilityActivity and UserRequestsActivity, when injected through the same instance,
   * receive the same AlertDialog.
   */
  private static final class AvailabilitySubcomponent implements ActivityInjector {
    /**
     * Scoped per subcomponent. Each AvailabilityAdapter built here receives this same
     * DeleteDialogView.
     */
    private Provider<DeleteDialogView> bindStorageHolderProvider;

    private Provider<AlertDialog> provideConfirmationDialogProvider;

    private final ChecksComponentImpl componentImpl;

    private AvailabilityAdapter availabilityAdapter() {
      return new AvailabilityAdapter(componentImpl.sessionManager(), bindStorageHolderProvider.get());
    }

    /**
     * Reads the settings twice, once as SettingsPrefs and once cast to SettingsStore. Because the
     * provider is scoped, both are the same object.
     */
    private AvailabilityPresenter availabilityPresenter() {
      return injectAvailabilityPresenter(new AvailabilityPresenter(componentImpl.provideSettingsStoreProvider.get(), new LocalUserDataSource(), componentImpl.provideRemoteRepoProvider.get(),
          componentImpl.sessionManager(), componentImpl.provideApiServiceProvider.get(), (SettingsStore) componentImpl.provideSettingsStoreProvider.get()));
    }

    /**
     * Both providers wrap module factories in DoubleCheck, so neither object is built until an
     * injection first asks for it.
     */
    private void initialize(
        final ConfirmationDialogFactory dialogModuleParam,
        final StorageModule storageModuleParam) {
      this.bindStorageHolderProvider = DoubleCheck.provider(StorageProvider.create(storageModuleParam));
      this.provideConfirmationDialogProvider = DoubleCheck.provider(ConfirmationDialogProvider.create(dialogModuleParam));
    }

    /**
     * The dialog comes from the subcomponent's scoped provider, while the presenter and the
     * adapter are built new for each injection.
     */
    private AvailabilityActivity injectAvailabilityActivity(AvailabilityActivity instance) {
      BaseActivityInjector.setPreferences(instance, (SettingsStore) componentImpl.provideSettingsStoreProvider.get());
      BaseActivityInjector.setLogoutConfirmation(instance, new LogoutConfirmationDialog());
      BaseActivityInjector.setLogoutHandler(instance, componentImpl.baseDependencies());
      BaseActivityInjector.setPasswordAuthenticator(instance, componentImpl.passwordManager());
      AvailabilityActivityMembersInjector.injectPresenter(instance, availabilityPresenter());
      AvailabilityActivityMembersInjector.injectAdapter(instance, availabilityAdapter());
      AvailabilityActivityMembersInjector.injectDialog(instance, provideConfirmationDialogProvider.get());
      return instance;
    }

    private AvailabilityPresenter injectAvailabilityPresenter(AvailabilityPresenter instance) {
      PresenterInjector.setRemoteRepo(instance, componentImpl.remoteRepo());
      PresenterInjector.setNotificationService(instance, componentImpl.preferenceRepository());
      PresenterInjector.setDateUtils(instance, componentImpl.sessionManager());
      return instance;
    }

    /**
     * Besides the four BaseActivity members, sets a new presenter, the scoped dialog, a new
     * DateUtils and a new PersistentVersionChecker as the feature flags.
     */
    private UserRequestsActivity injectUserRequestsActivity(UserRequestsActivity instance) {
      BaseActivityInjector.setPreferences(instance, (SettingsStore) componentImpl.provideSettingsStoreProvider.get());
      BaseActivityInjector.setLogoutConfirmation(instance, new LogoutConfirmationDialog());
      BaseActivityInjector.setLogoutHandler(instance, componentImpl.baseDependencies());
      BaseActivityInjector.setPasswordAuthenticator(instance, componentImpl.passwordManager());
      UserRequestsActivityInjector.injectPresenter(instance, userRequestsPresenter());
      UserRequestsActivityInjector.injectDialog(instance, provideConfirmationDialogProvider.get());
      UserRequestsActivityInjector.injectDateHelper(instance, componentImpl.sessionManager());
      UserRequestsActivityInjector.injectFeatureFlags(instance, componentImpl.persistentVersionChecker());
      return instance;
    }

    private UserRequestsPresenter injectUserRequestsPresenter(UserRequestsPresenter instance) {
      PresenterInjector.setRemoteRepo(instance, componentImpl.remoteRepo());
      PresenterInjector.setNotificationService(instance, componentImpl.preferenceRepository());
      PresenterInjector.setDateUtils(instance, componentImpl.sessionManager());
      return instance;
    }

    private UserRequestsPresenter userRequestsPresenter() {
      // The DimensionsRepository is cast to AppRepositories, as in RealizedUnitPresenter.
      return injectUserRequestsPresenter(UserRequestsPresenter_Factory.newInstance(componentImpl.provideSettingsStoreProvider.get(), componentImpl.checksApiService(), componentImpl.sessionManager(), new LocalUserDataSource(),
          componentImpl.provideRemoteRepoProvider.get(), (AppRepositories) componentImpl.provideAvailabilityCheckRepositoryProvider.get(), componentImpl.persistentVersionChecker()));
    }

    @Override
    public void injectUserRequests(UserRequestsActivity activity) {
      injectUserRequestsActivity(activity);
    }

    @Override
    public void injectAvailability(AvailabilityActivity activity) {
      injectAvailabilityActivity(activity);
    }

    /**
     * componentImpl is set before initialize, which itself uses only the two module parameters.
     */
    private AvailabilitySubcomponent(ChecksComponentImpl componentImpl,
        ConfirmationDialogFactory dialogModuleParam, StorageModule storageModuleParam) {
      this.componentImpl = componentImpl;
      initialize(dialogModuleParam, storageModuleParam);
    }
  }

  private static final class AvailabilityBuilder implements ViewInjector.ViewComponentBuilder {
    /**
     * Required: build() throws if withModule was never called.
     */
    private PresenterFactory presenterModule;

    private final ChecksComponentImpl componentImpl;

    /**
     * checkNotNull rejects a null module immediately with a NullPointerException.
     */
    @Override
    public AvailabilityBuilder withModule(PresenterFactory presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    @Override
    public ViewInjector build() {
      // checkBuilderRequirement throws IllegalStateException naming PresenterFactory when the
      // module is unset.
      Preconditions.checkBuilderRequirement(presenterModule, PresenterFactory.class);
      return new RosterSubcomponent(componentImpl, presenterModule);
    }

    private AvailabilityBuilder(ChecksComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }
  }

  private static final class RequestsBuilder implements ActivityInjector.ActivityComponentBuilder {
    private ConfirmationDialogFactory dialogFactory;

    private StorageModule storageModule;

    private final ChecksComponentImpl componentImpl;

    @Override
    public ActivityInjector build() {
      // Both modules are required. If either is missing, build throws IllegalStateException before
      // any subcomponent is made.
      Preconditions.checkBuilderRequirement(dialogFactory, ConfirmationDialogFactory.class);
      Preconditions.checkBuilderRequirement(storageModule, StorageModule.class);
      return new AvailabilitySubcomponent(componentImpl, dialogFactory, storageModule);
    }

    /**
     * Rejects null, then discards the module, so calling this has no effect on what build()
     * produces.
     */
    @Override
    @Deprecated
    public RequestsBuilder withActivityModule(ActivityModule activityModule) {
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
     * appModule and preferencesModule must be set, while the network and persistence modules fall
     * back to defaults. No setter in this class assigns networkModule, so the first build creates
     * one and stores it in the field.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      Preconditions.checkBuilderRequirement(preferencesModule, PreferencesModule.class);
      // Example: calling build() twice on one Builder creates the NetworkModule once and passes
      // the same module object to both components, which still hold separate scoped instances.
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

    /**
     * The initializer has done its work (Realm set up) when it is constructed; it is checked for
     * null and not kept.
     */
    public Builder realmDatabaseInitializer(RealmDatabaseInitializer realmDatabaseInitializer) {
      Preconditions.checkNotNull(realmDatabaseInitializer);
      return this;
    }

    public Builder preferencesModule(PreferencesModule preferencesModule) {
      this.preferencesModule = Preconditions.checkNotNull(preferencesModule);
      return this;
    }

    /**
     * Private, so ChecksComponent.builder() is the only way for outside code to obtain a Builder.
     */
    private Builder() {}
  }
}
