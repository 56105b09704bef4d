/*
 * Builds the app's dependency graph once and hands its objects to activities, fragments and views
 * on request. A Builder collects the required ContextModule and fills in default network and auth
 * modules, then the private constructor runs initialize, which creates one provider per dependency
 * in an order where every provider exists before any later provider that takes it. Most providers
 * are wrapped in DoubleCheck, so each yields one shared instance for the life of this component,
 * and the inject methods read them with get() to fill the targets through their injector or wiring
 * classes. The SessionCleaner provider is created last because it takes nearly every other
 * provider, and it is shared by the application, login and welcome tour screens.
 */
package com.garlerio.ciso.mobile.app.android.common.di;

import android.content.Context;

import com.garlerio.ciso.mobile.app.android.HostingApplication;
import com.garlerio.ciso.mobile.app.android.HostingApplicationInjector;
import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.MainActivityWiring;
import com.garlerio.ciso.mobile.app.android.about.ui.AboutAppFragment;
import com.garlerio.ciso.mobile.app.android.about.ui.AboutAppFragmentWiring;
import com.garlerio.ciso.mobile.app.android.authentication.AuthManager;
import com.garlerio.ciso.mobile.app.android.authentication.SessionCleaner;
import com.garlerio.ciso.mobile.app.android.authentication.SessionCleanerFactory;
import com.garlerio.ciso.mobile.app.android.authentication.interceptor.AuthInterceptor;
import com.garlerio.ciso.mobile.app.android.authentication.ui.LoginActivity;
import com.garlerio.ciso.mobile.app.android.authentication.ui.LoginActivityInjector;
import com.garlerio.ciso.mobile.app.android.authentication.ui.LogoutActivity;
import com.garlerio.ciso.mobile.app.android.authentication.ui.LogoutActivityInjector;
import com.garlerio.ciso.mobile.app.android.authentication.ui.SplashScreenActivity;
import com.garlerio.ciso.mobile.app.android.authentication.ui.SplashScreenActivityInjector;
import com.garlerio.ciso.mobile.app.android.browser.ui.BrowserComponent;
import com.garlerio.ciso.mobile.app.android.browser.ui.BrowserComponentInjector;
import com.garlerio.ciso.mobile.app.android.biometrics.BiometricsAuthActivity;
import com.garlerio.ciso.mobile.app.android.browser.ui.BrowserFragment;
import com.garlerio.ciso.mobile.app.android.common.CrashReporter;
import com.garlerio.ciso.mobile.app.android.common.CrashReporterFactory;
import com.garlerio.ciso.mobile.app.android.common.DelegatingApiService;
import com.garlerio.ciso.mobile.app.android.common.context.ContextUtils;
import com.garlerio.ciso.mobile.app.android.common.storage.ConfigStorage;
import com.garlerio.ciso.mobile.app.android.common.ui.BaseActivity;
import com.garlerio.ciso.mobile.app.android.common.ui.BaseActivityInjector;
import com.garlerio.ciso.mobile.app.android.common.ui.BaseFragmentInjector;
import com.garlerio.ciso.mobile.app.android.common.ui.HTMLDetailFragment;
import com.garlerio.ciso.mobile.app.android.common.ui.HTMLDetailFragmentInjector;
import com.garlerio.ciso.mobile.app.android.common.ui.PDFViewerFragment;
import com.garlerio.ciso.mobile.app.android.common.ui.PDFViewerFragmentInjector;
import com.garlerio.ciso.mobile.app.android.common.utils.DeviceInfo;
import com.garlerio.ciso.mobile.app.android.common.utils.UrlBuilder;
import com.garlerio.ciso.mobile.app.android.common.utils.UrlBuilderFactory;
import com.garlerio.ciso.mobile.app.android.config.ConfigManager;
import com.garlerio.ciso.mobile.app.android.config.ConfigApi;
import com.garlerio.ciso.mobile.app.android.customer.CustomerStore;
import com.garlerio.ciso.mobile.app.android.customer.CustomerStoreFactory;
import com.garlerio.ciso.mobile.app.android.customer.ui.MyDataFragment;
import com.garlerio.ciso.mobile.app.android.customer.ui.MyDataFragmentInjector;
import com.garlerio.ciso.mobile.app.android.customer.ui.SepaMandateFragment;
import com.garlerio.ciso.mobile.app.android.customer.ui.SepaMandateFragmentInjector;
import com.garlerio.ciso.mobile.app.android.dashboard.AnalyticsStore;
import com.garlerio.ciso.mobile.app.android.dashboard.AnalyticsStore_Factory;
import com.garlerio.ciso.mobile.app.android.dashboard.IncidentsStore;
import com.garlerio.ciso.mobile.app.android.dashboard.IncidentsStore_Factory;
import com.garlerio.ciso.mobile.app.android.dashboard.ui.AlertView;
import com.garlerio.ciso.mobile.app.android.dashboard.ui.AlertViewInjector;
import com.garlerio.ciso.mobile.app.android.dashboard.ui.DashboardFragment;
import com.garlerio.ciso.mobile.app.android.dashboard.ui.DashboardInjector;
import com.garlerio.ciso.mobile.app.android.dashboard.ui.InvoiceCardInjector;
import com.garlerio.ciso.mobile.app.android.dashboard.ui.InvoiceCardView;
import com.garlerio.ciso.mobile.app.android.dsi.DsiProjectStore;
import com.garlerio.ciso.mobile.app.android.dsi.DsiProjectStoreFactory;
import com.garlerio.ciso.mobile.app.android.dsi.ui.DsiAddProjectViewPagerFragment;
import com.garlerio.ciso.mobile.app.android.dsi.ui.DsiCreateProjectFragment;
import com.garlerio.ciso.mobile.app.android.dsi.ui.DsiCreateProjectFragmentInjector;
import com.garlerio.ciso.mobile.app.android.dsi.ui.DsiCreatingProjectFragment;
import com.garlerio.ciso.mobile.app.android.dsi.ui.DsiCreatingProjectFragmentInjector;
import com.garlerio.ciso.mobile.app.android.dsi.ui.DsiManageProjectsFragment;
import com.garlerio.ciso.mobile.app.android.dsi.ui.DsiManageProjectsFragmentInjector;
import com.garlerio.ciso.mobile.app.android.dsi.ui.DsiProjectDetailFragment;
import com.garlerio.ciso.mobile.app.android.dsi.ui.DsiProjectDetailFragmentInjector;
import com.garlerio.ciso.mobile.app.android.dsi.ui.DsiProjectViewPagerFragment;
import com.garlerio.ciso.mobile.app.android.dsi.ui.DsiProjectViewPagerFragmentInjector;
import com.garlerio.ciso.mobile.app.android.dsi.ui.DsiScoreDetailFragment;
import com.garlerio.ciso.mobile.app.android.dsi.ui.DsiScoreDetailFragmentInjector;
import com.garlerio.ciso.mobile.app.android.dsi.ui.DsiScoreDetailTabFragment;
import com.garlerio.ciso.mobile.app.android.dsi.ui.DsiScoreDetailTabFragmentInjector;
import com.garlerio.ciso.mobile.app.android.dsi.ui.WebAnalyticsView;
import com.garlerio.ciso.mobile.app.android.dsi.ui.WebAnalyticsViewInjector;
import com.garlerio.ciso.mobile.app.android.dsi.ui.WebsiteDetailsBinder;
import com.garlerio.ciso.mobile.app.android.dsi.ui.WebsiteDetailsView;
import com.garlerio.ciso.mobile.app.android.invoices.InvoiceStore;
import com.garlerio.ciso.mobile.app.android.invoices.InvoiceStoreFactory;
import com.garlerio.ciso.mobile.app.android.invoices.ui.InvoiceDetailFragment;
import com.garlerio.ciso.mobile.app.android.invoices.ui.InvoiceDetailFragmentInjector;
import com.garlerio.ciso.mobile.app.android.invoices.ui.InvoicesFragment;
import com.garlerio.ciso.mobile.app.android.invoices.ui.InvoicesFragmentInjector;
import com.garlerio.ciso.mobile.app.android.main.ui.DrawerHandler;
import com.garlerio.ciso.mobile.app.android.main.ui.DrawerHandlerInjector;
import com.garlerio.ciso.mobile.app.android.navigation.NavigationProductStore;
import com.garlerio.ciso.mobile.app.android.navigation.NavigationProductStoreFactory;
import com.garlerio.ciso.mobile.app.android.products.ProductStore;
import com.garlerio.ciso.mobile.app.android.products.ProductStoreFactory;
import com.garlerio.ciso.mobile.app.android.products.ui.ContractSelectionFragment;
import com.garlerio.ciso.mobile.app.android.products.ui.ContractSelectionFragmentInjector;
import com.garlerio.ciso.mobile.app.android.projects.ServiceDomainStore;
import com.garlerio.ciso.mobile.app.android.projects.ServiceDomainStoreFactory;
import com.garlerio.ciso.mobile.app.android.pushnotifications.TopicStore;
import com.garlerio.ciso.mobile.app.android.pushnotifications.TopicStoreFactory;
import com.garlerio.ciso.mobile.app.android.pushnotifications.ui.ManageTopicsFragment;
import com.garlerio.ciso.mobile.app.android.pushnotifications.ui.ManageTopicsFragmentInjector;
import com.garlerio.ciso.mobile.app.android.settings.ui.SettingsFragment;
import com.garlerio.ciso.mobile.app.android.settings.ui.SettingsFragmentInjector;
import com.garlerio.ciso.mobile.app.android.shutdown.ShutdownActivity;
import com.garlerio.ciso.mobile.app.android.shutdown.ShutdownInjector;
import com.garlerio.ciso.mobile.app.android.welcometour.ui.WelcomeTourActivity;
import com.garlerio.ciso.mobile.app.android.welcometour.ui.WelcomeTourInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Each public inject method forwards to a private helper, or injects inline, and the helper's
 * return value is dropped. Every instance comes from the provider fields below or from the two
 * private builder methods.
 */
public final class DaggerApplicationComponent implements AppComponent {
    /**
     * Holds the AuthManager provider; it is cached, so session manager, authenticator and login
     * handler slots across all targets receive the same AuthManager object.
     */
    private Provider<AuthManager> authManager;
    private Provider<AuthInterceptor> authInterceptor;
    private Provider<OkHttpClient> okHttpClient;
    /**
     * The appConfig field holds a ConfigApi provider, which is fed only to ConfigFactory. No
     * target receives it directly.
     */
    private Provider<ConfigApi> appConfig;
    /**
     * One of three fields (with resourceHelper and incidentsStore) that initialize leaves without
     * DoubleCheck. All other provider fields are cached per component.
     */
    private Provider<ConfigStorage> preferenceStore;
    private Provider<ConfigManager> configLoader;
    /**
     * Read by almost every factory in initialize, which is why initialize assigns it first.
     */
    private Provider<Context> context;
    /**
     * Carries the shared DelegatingApiService that the stores take. It is built from okHttpClient
     * and configLoader.
     */
    private Provider<DelegatingApiService> networkClient;
    private Provider<AnalyticsStore> analyticsStore;
    private Provider<ContextUtils> resourceHelper;
    private Provider<CustomerStore> customerRepository;
    private Provider<InvoiceStore> invoiceRepository;
    private Provider<com.garlerio.ciso.mobile.app.android.authentication.AuthApi> authApi;
    private Provider<ProductStore> productRepository;
    private Provider<IncidentsStore> incidentsStore;
    private Provider<ServiceDomainStore> serviceDomainStore;
    private Provider<DsiProjectStore> dsiProjectStore;
    private Provider<TopicStore> topicStore;
    /**
     * Despite its name, the settings field supplies a UrlBuilder; it is passed to the URL, link
     * and contact slots of several targets.
     */
    private Provider<UrlBuilder> settings;
    private Provider<NavigationProductStore> navigationStore;
    /**
     * Despite its name, the analytics field supplies a CrashReporter; it fills both the activity
     * lifecycle listener slot and the fragment analytics slot.
     */
    private Provider<CrashReporter> analytics;
    private Provider<SessionCleaner> sessionCleaner;

    /**
     * Only Builder.build calls this, and it always passes three non-null modules, because build
     * rejects a missing ContextModule and creates the other two when absent.
     */
    private DaggerApplicationComponent(ContextModule contextModuleParam, NetworkModule networkModuleParam, AuthModule authModuleParam) {

        initialize(contextModuleParam, networkModuleParam, authModuleParam);
    }

    /**
     * Starts the only way to obtain a component, since both this class's constructor and the
     * Builder constructor are private.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a new IncidentsStore on every call and does not go through the incidentsStore
     * provider field. Each DashboardFragment injection therefore gets its own store, which is a
     * different object from any store SessionCleaner obtains through its provider.
     */
    private com.garlerio.ciso.mobile.app.android.dashboard.IncidentsStore incidentsStore() {
        return new com.garlerio.ciso.mobile.app.android.dashboard.IncidentsStore(
                context.get(),
                networkClient.get());
    }

    /**
     * Returns a new ContextUtils on every call instead of reading the resourceHelper field. Each
     * PDF-style fragment therefore gets its own instance; the three callers are the SepaMandate,
     * InvoiceDetail and PDFViewer helpers.
     */
    private ContextUtils resourceHelper() {
        return new ContextUtils(context.get());
    }

    /**
     * Only wires providers. DoubleCheck defers the wrapped work to the first get() call, so
     * ordering matters here only because each factory receives the field values as they stand at
     * that moment. A field read before its assignment line would pass null into the factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ContextModule contextModuleParam, final NetworkModule networkModuleParam, final AuthModule authModuleParam) {
        this.context = DoubleCheck.provider(ContextFactory.create(contextModuleParam));
        // authApi must precede authManager, which takes it along with context.
        this.authApi = DoubleCheck.provider(AuthServiceFactory.create(authModuleParam));
        this.authManager = DoubleCheck.provider(AuthManagerFactory.create(authModuleParam, context, authApi));
        // The interceptor takes authManager, and okHttpClient on the next line takes the
        // interceptor, so the three must stay in this order. The app's configuration and API
        // traffic then go through a client that holds the auth interceptor.
        this.authInterceptor = DoubleCheck.provider(AuthInterceptorFactory.create(networkModuleParam, authManager));
        this.okHttpClient = DoubleCheck.provider(OkHttpClientFactory.create(networkModuleParam, authInterceptor));
        // Built on the shared okHttpClient; configLoader below takes this provider together with
        // preferenceStore.
        this.appConfig = DoubleCheck.provider(ConfigServiceFactory.create(networkModuleParam, okHttpClient));
        // Not wrapped in DoubleCheck, so this component does not cache the result. Whether callers
        // share one ConfigStorage depends on the provider ConfigStorageFactory returns.
        this.preferenceStore = ConfigStorageFactory.create(context);
        // The ConfigManager combines the network module, context, remote config API and local
        // ConfigStorage. It must be assigned before networkClient, settings and sessionCleaner,
        // which all take it.
        this.configLoader = DoubleCheck.provider(ConfigFactory.create(networkModuleParam, context, appConfig, preferenceStore));
        // The API service depends on both the HTTP client and the config manager, so every store
        // below that takes networkClient must come after this line.
        this.networkClient = DoubleCheck.provider(ApiServiceFactory.create(networkModuleParam, okHttpClient, configLoader));
        this.analyticsStore = DoubleCheck.provider(AnalyticsStore_Factory.create(context, networkClient));
        // Left uncached like preferenceStore. It must precede customerRepository and
        // invoiceRepository, which take it, and sessionCleaner, which also receives it.
        this.resourceHelper = ContextUtilsFactory.create(context);
        this.customerRepository = DoubleCheck.provider(CustomerStoreFactory.create(context, networkClient, resourceHelper));
        this.invoiceRepository = DoubleCheck.provider(InvoiceStoreFactory.create(context, networkClient, resourceHelper));
        this.productRepository = DoubleCheck.provider(ProductStoreFactory.create(context, networkClient));
        // Apart from the incidentsStore() method, which builds its store directly, this uncached
        // provider is read only by SessionCleanerFactory at the end of initialize.
        this.incidentsStore = IncidentsStore_Factory.create(context, networkClient);
        this.serviceDomainStore = DoubleCheck.provider(ServiceDomainStoreFactory.create(context, networkClient));
        // Takes serviceDomainStore, so it must stay below it.
        this.dsiProjectStore = DoubleCheck.provider(DsiProjectStoreFactory.create(context, networkClient, serviceDomainStore));
        this.topicStore = DoubleCheck.provider(TopicStoreFactory.create(context, networkClient));
        // The settings provider takes configLoader, and navigationStore on the next line takes
        // settings, so this order must hold.
        this.settings = DoubleCheck.provider(UrlBuilderFactory.create(context, configLoader));
        this.navigationStore = DoubleCheck.provider(NavigationProductStoreFactory.create(context, networkClient, settings));
        // The CrashReporter provider takes customerRepository, so it must follow that store. Every
        // activity and fragment helper that sets a lifecycle listener or analytics shares this one
        // cached reporter.
        this.analytics = DoubleCheck.provider(CrashReporterFactory.create(context, customerRepository));
        // Must stay last because it takes sixteen providers: context, auth, HTTP client, every
        // store including the uncached incidentsStore, resourceHelper, preferenceStore, the crash
        // reporter and configLoader. Moving it higher would hand null providers to the factory.
        this.sessionCleaner = DoubleCheck.provider(SessionCleanerFactory.create(context, authManager, okHttpClient, analyticsStore, customerRepository, invoiceRepository, productRepository, incidentsStore, dsiProjectStore, serviceDomainStore, topicStore, navigationStore, resourceHelper, preferenceStore, analytics, configLoader));
    }

    /**
     * Gives the application object the cached SessionCleaner through its helper.
     */
    @Override
    public void injectHostingApplication(HostingApplication target) {
        injectHostingApplication2(target);
    }

    /**
     * Used for activities that need only the common base wiring.
     */
    @Override
    public void injectBaseActivity(BaseActivity target) {
        injectBaseActivity2(target);
    }

    @Override
    public void injectSplashScreenActivity(SplashScreenActivity target) {
        injectSplashScreenActivity2(target);
    }

    @Override
    public void injectShutdownActivity(ShutdownActivity target) {
        injectShutdownActivity2(target);
    }

    @Override
    public void injectWelcomeTourActivity(WelcomeTourActivity target) {
        injectWelcomeTourActivity2(target);
    }

    @Override
    public void injectMainActivity(MainActivity target) {
        injectMainActivity2(target);
    }

    @Override
    public void injectLogoutActivity(LogoutActivity target) {
        injectLogoutActivity2(target);
    }

    /**
     * Fills both the base fragment slots and the dashboard's eight stores or helpers.
     */
    @Override
    public void injectDashboardFragment(DashboardFragment target) {
        injectDashboardFragment2(target);
    }

    @Override
    public void injectSepaMandateFragment(SepaMandateFragment target) {
        injectSepaMandateFragment2(target);
    }

    @Override
    public void injectInvoiceDetailFragment(InvoiceDetailFragment target) {
        injectInvoiceDetailFragment2(target);
    }

    @Override
    public void injectInvoicesFragment(InvoicesFragment target) {
        injectInvoicesFragment2(target);
    }

    @Override
    public void injectMyDataFragment(MyDataFragment target) {
        injectMyDataFragment2(target);
    }

    @Override
    public void injectLoginActivity(LoginActivity target) {
        injectLoginActivity2(target);
    }

    @Override
    public void injectAboutAppFragment(AboutAppFragment target) {
        injectAboutAppFragment2(target);
    }

    @Override
    public void injectContractSelectionFragment(ContractSelectionFragment target) {
        injectContractSelectionFragment2(target);
    }

    @Override
    public void injectBrowserFragment(BrowserFragment target) {
        injectBrowserFragment2(target);
    }

    @Override
    public void injectBrowserComponent(BrowserComponent target) {
        injectBrowserComponent2(target);
    }

    @Override
    public void injectDrawerHandler(DrawerHandler target) {
        injectDrawerHandler2(target);
    }

    @Override
    public void injectAlertView(AlertView target) {
        injectAlertView2(target);
    }

    @Override
    public void injectInvoiceCardView(InvoiceCardView target) {
        injectInvoiceCardView2(target);
    }

    /**
     * The target is returned untouched.
     */
    @Override
    public void injectDsiAddProjectViewPagerFragment(DsiAddProjectViewPagerFragment target) {
        // no injection needed
    }

    @Override
    public void injectHTMLDetailFragment(HTMLDetailFragment target) {
        injectHTMLDetailFragment2(target);
    }

    /**
     * Unlike most fragments, this target gets no session manager or analytics from
     * BaseFragmentInjector, only the DSI project store.
     */
    @Override
    public void injectDsiProjectViewPagerFragment(DsiProjectViewPagerFragment target) {
        injectDsiProjectViewPagerFragment2(target);
    }

    @Override
    public void injectDsiCreateProjectFragment(DsiCreateProjectFragment target) {
        injectDsiCreateProjectFragment2(target);
    }

    @Override
    public void injectDsiCreatingProjectFragment(DsiCreatingProjectFragment target) {
        injectDsiCreatingProjectFragment2(target);
    }

    @Override
    public void injectDsiProjectDetailFragment(DsiProjectDetailFragment target) {
        injectDsiProjectDetailFragment2(target);
    }

    @Override
    public void injectDsiManageProjectsFragment(DsiManageProjectsFragment target) {
        injectDsiManageProjectsFragment2(target);
    }

    @Override
    public void injectDsiScoreDetailFragment(DsiScoreDetailFragment target) {
        injectDsiScoreDetailFragment2(target);
    }

    /**
     * Like the view pager fragment, this target skips the BaseFragmentInjector calls.
     */
    @Override
    public void injectDsiScoreDetailTabFragment(DsiScoreDetailTabFragment target) {
        injectDsiScoreDetailTabFragment2(target);
    }

    @Override
    public void injectManageTopicsFragment(ManageTopicsFragment target) {
        injectManageTopicsFragment2(target);
    }

    @Override
    public void injectWebAnalyticsView(WebAnalyticsView target) {
        injectWebAnalyticsView2(target);
    }

    @Override
    public void injectWebsiteDetailsView(WebsiteDetailsView target) {
        injectWebsiteDetailsView2(target);
    }

    @Override
    public void injectPDFViewerFragment(PDFViewerFragment target) {
        injectPDFViewerFragment2(target);
    }

    /**
     * Injects inline instead of through a helper. The base slots come first, then
     * SettingsFragmentInjector receives the cached SessionCleaner and a new DeviceInfo built from
     * the context on each call. authManager.get() runs twice but yields the same cached
     * AuthManager both times.
     */
    @Override
    public void injectSettingsFragment(SettingsFragment target) {
        BaseFragmentInjector.injectSessionManager(target, authManager.get());
        BaseFragmentInjector.injectAnalytics(target, analytics.get());
        SettingsFragmentInjector.inject(target, sessionCleaner.get(), new DeviceInfo(context.get()), authManager.get(), configLoader.get());
    }

    /**
     * Only the lifecycle listener goes through an injector. configManager and authManager are
     * written straight to the activity's fields, so renaming or hiding those fields breaks this
     * method.
     */
    @Override
    public void injectBiometricsAuthActivity(BiometricsAuthActivity target) {
        BaseActivityInjector.injectLifecycleListener(target, analytics.get());
        target.configManager = configLoader.get();
        target.authManager = authManager.get();
    }

    /**
     * The first sessionCleaner.get() anywhere builds the cleaner, and with it every provider it
     * was given only when its factory reads them. Later LoginActivity, WelcomeTour and Settings
     * injections receive this same object.
     */
    private HostingApplication injectHostingApplication2(HostingApplication instance) {
        HostingApplicationInjector.injectSessionCleaner(instance, sessionCleaner.get());
        return instance;
    }

    /**
     * Sets just the CrashReporter as lifecycle listener. The other activity helpers repeat this
     * call before their own wiring.
     */
    private BaseActivity injectBaseActivity2(BaseActivity instance) {
        BaseActivityInjector.injectLifecycleListener(instance, analytics.get());
        return instance;
    }

    /**
     * The AuthManager is set after the lifecycle listener; both come from cached providers, so
     * repeated injections hand out the same pair.
     */
    private SplashScreenActivity injectSplashScreenActivity2(SplashScreenActivity instance) {
        BaseActivityInjector.injectLifecycleListener(instance, analytics.get());
        SplashScreenActivityInjector.setAuthenticator(instance, authManager.get());
        return instance;
    }

    /**
     * Receives the ConfigManager in addition to the base listener.
     */
    private ShutdownActivity injectShutdownActivity2(ShutdownActivity instance) {
        BaseActivityInjector.injectLifecycleListener(instance, analytics.get());
        ShutdownInjector.setConfig(instance, configLoader.get());
        return instance;
    }

    /**
     * Gets four objects: the listener, the shared SessionCleaner, the AuthManager as login
     * handler, and the UrlBuilder for registration URLs.
     */
    private WelcomeTourActivity injectWelcomeTourActivity2(WelcomeTourActivity instance) {
        BaseActivityInjector.injectLifecycleListener(instance, analytics.get());
        WelcomeTourInjector.setSessionCleaner(instance, sessionCleaner.get());
        WelcomeTourInjector.setLoginHandler(instance, authManager.get());
        WelcomeTourInjector.setRegistrationUrls(instance, settings.get());
        return instance;
    }

    /**
     * Sets five collaborators after the listener: auth manager, navigation store, product store,
     * topic store and config manager, all cached, so the drawer handler and fragments injected
     * later share them.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
        BaseActivityInjector.injectLifecycleListener(instance, analytics.get());
        MainActivityWiring.setAuthenticationManager(instance, authManager.get());
        MainActivityWiring.setNavigator(instance, navigationStore.get());
        MainActivityWiring.setProductStore(instance, productRepository.get());
        MainActivityWiring.setTopicStore(instance, topicStore.get());
        MainActivityWiring.setConfigManager(instance, configLoader.get());
        return instance;
    }

    /**
     * analytics.get() is called twice and returns one cached CrashReporter, which ends up both as
     * the lifecycle listener and as the logout analytics object.
     */
    private LogoutActivity injectLogoutActivity2(LogoutActivity instance) {
        BaseActivityInjector.injectLifecycleListener(instance, analytics.get());
        LogoutActivityInjector.setAuthenticator(instance, authManager.get());
        LogoutActivityInjector.setAnalytics(instance, analytics.get());
        return instance;
    }

    /**
     * The only caller of incidentsStore(), so each dashboard injection gets a fresh
     * IncidentsStore. Every other store here is the cached, shared instance.
     */
    private DashboardFragment injectDashboardFragment2(DashboardFragment instance) {
    	BaseFragmentInjector.injectSessionManager(instance, authManager.get());
    	BaseFragmentInjector.injectAnalytics(instance, analytics.get());
        DashboardInjector.injectAppConfig(instance, configLoader.get());
        DashboardInjector.injectCustomerStore(instance, customerRepository.get());
        DashboardInjector.injectIncidentsStore(instance, incidentsStore());
        DashboardInjector.injectNavigationStore(instance, navigationStore.get());
        DashboardInjector.injectInvoicesStore(instance, invoiceRepository.get());
        DashboardInjector.injectDsiStore(instance, dsiProjectStore.get());
        DashboardInjector.injectLinkBuilder(instance, settings.get());
        return instance;
    }

    /**
     * customerRepository.get() is called twice and returns one cached CustomerStore, which fills
     * both the PDF viewer's customer store and the mandate repository slot. ContextUtils is new
     * per call.
     */
    private SepaMandateFragment injectSepaMandateFragment2(SepaMandateFragment instance) {
    	BaseFragmentInjector.injectSessionManager(instance, authManager.get());
    	BaseFragmentInjector.injectAnalytics(instance, analytics.get());
    	PDFViewerFragmentInjector.injectContextUtils(instance, resourceHelper());
    	PDFViewerFragmentInjector.injectCustomerStore(instance, customerRepository.get());
    	SepaMandateFragmentInjector.injectMandateRepository(instance, customerRepository.get());
    	SepaMandateFragmentInjector.injectAuthentication(instance, authManager.get());
        return instance;
    }

    /**
     * The cached InvoiceStore goes into the presenter slot, so this fragment shares invoice state
     * with InvoicesFragment and InvoiceCardView. The PDF viewer slots are filled first, as for
     * PDFViewerFragment.
     */
    private InvoiceDetailFragment injectInvoiceDetailFragment2(InvoiceDetailFragment instance) {
    	BaseFragmentInjector.injectSessionManager(instance, authManager.get());
    	BaseFragmentInjector.injectAnalytics(instance, analytics.get());
    	PDFViewerFragmentInjector.injectContextUtils(instance, resourceHelper());
    	PDFViewerFragmentInjector.injectCustomerStore(instance, customerRepository.get());
    	InvoiceDetailFragmentInjector.injectPresenter(instance, invoiceRepository.get());
    	InvoiceDetailFragmentInjector.injectAuthManager(instance, authManager.get());
        return instance;
    }

    /**
     * Shares the cached InvoiceStore with the other invoice targets through the presenter slot.
     */
    private InvoicesFragment injectInvoicesFragment2(InvoicesFragment instance) {
    	BaseFragmentInjector.injectSessionManager(instance, authManager.get());
    	BaseFragmentInjector.injectAnalytics(instance, analytics.get());
    	InvoicesFragmentInjector.injectPresenter(instance, invoiceRepository.get());
        return instance;
    }

    /**
     * Besides the base slots, gets the customer store, the AuthManager once more and the
     * UrlBuilder.
     */
    private MyDataFragment injectMyDataFragment2(MyDataFragment instance) {
    	BaseFragmentInjector.injectSessionManager(instance, authManager.get());
    	BaseFragmentInjector.injectAnalytics(instance, analytics.get());
    	MyDataFragmentInjector.injectCustomerStore(instance, customerRepository.get());
    	MyDataFragmentInjector.injectAuthManager(instance, authManager.get());
    	MyDataFragmentInjector.injectUrlBuilder(instance, settings.get());
    	return instance;
    }

    /**
     * Unlike the other activity helpers, this one makes no BaseActivityInjector call, so
     * LoginActivity receives no lifecycle listener here.
     */
    private LoginActivity injectLoginActivity2(LoginActivity instance) {
        LoginActivityInjector.setAuthenticator(instance, authManager.get());
        LoginActivityInjector.setProductStore(instance, productRepository.get());
        LoginActivityInjector.setNavigationStore(instance, navigationStore.get());
        // setSessionCleaner receives the cached SessionCleaner, the same object the application got.
        LoginActivityInjector.setSessionCleaner(instance, sessionCleaner.get());
        LoginActivityInjector.setConfigManager(instance, configLoader.get());
        return instance;
    }

    /**
     * The UrlBuilder goes into the contact info slot; the other three are auth, products and
     * config.
     */
    private AboutAppFragment injectAboutAppFragment2(AboutAppFragment instance) {
    	BaseFragmentInjector.injectSessionManager(instance, authManager.get());
    	BaseFragmentInjector.injectAnalytics(instance, analytics.get());
        AboutAppFragmentWiring.setAuthenticator(instance, authManager.get());
        AboutAppFragmentWiring.setProducts(instance, productRepository.get());
        AboutAppFragmentWiring.setConfig(instance, configLoader.get());
        AboutAppFragmentWiring.setContactInfo(instance, settings.get());
        return instance;
    }

    /**
     * Receives the config manager, product and navigation stores and UrlBuilder after the base
     * fragment slots.
     */
    private ContractSelectionFragment injectContractSelectionFragment2(ContractSelectionFragment instance) {
    	BaseFragmentInjector.injectSessionManager(instance, authManager.get());
    	BaseFragmentInjector.injectAnalytics(instance, analytics.get());
        ContractSelectionFragmentInjector.setAppConfig(instance, configLoader.get());
        ContractSelectionFragmentInjector.setProductRepository(instance, productRepository.get());
        ContractSelectionFragmentInjector.setNavigationRepository(instance, navigationStore.get());
        ContractSelectionFragmentInjector.setUrlBuilder(instance, settings.get());
        return instance;
    }

    /**
     * Only the base session manager and analytics are set.
     */
    private BrowserFragment injectBrowserFragment2(BrowserFragment instance) {
    	BaseFragmentInjector.injectSessionManager(instance, authManager.get());
    	BaseFragmentInjector.injectAnalytics(instance, analytics.get());
        return instance;
    }

    /**
     * Not a fragment or activity, so no base injector runs; it receives only the AuthManager and
     * the UrlBuilder as URL resolver.
     */
    private BrowserComponent injectBrowserComponent2(BrowserComponent instance) {
        BrowserComponentInjector.injectAuthComponent(instance, authManager.get());
        BrowserComponentInjector.injectUrlResolver(instance, settings.get());
        return instance;
    }

    /**
     * Reads the same cached product and navigation stores that MainActivity receives.
     */
    private DrawerHandler injectDrawerHandler2(DrawerHandler instance) {
        DrawerHandlerInjector.injectProductRepository(instance, productRepository.get());
        DrawerHandlerInjector.injectNavigationRepository(instance, navigationStore.get());
        DrawerHandlerInjector.injectConfigManager(instance, configLoader.get());
        return instance;
    }

    /**
     * Needs only the config manager.
     */
    private AlertView injectAlertView2(AlertView instance) {
        AlertViewInjector.injectAppConfig(instance, configLoader.get());
        return instance;
    }

    /**
     * Shares the cached InvoiceStore with the invoice fragments and also takes the config manager.
     */
    private InvoiceCardView injectInvoiceCardView2(InvoiceCardView instance) {
        InvoiceCardInjector.injectInvoiceRepository(instance, invoiceRepository.get());
        InvoiceCardInjector.injectAppConfig(instance, configLoader.get());
        return instance;
    }

    private HTMLDetailFragment injectHTMLDetailFragment2(HTMLDetailFragment instance) {
    	BaseFragmentInjector.injectSessionManager(instance, authManager.get());
    	BaseFragmentInjector.injectAnalytics(instance, analytics.get());
        HTMLDetailFragmentInjector.injectUrlBuilder(instance, settings.get());
        return instance;
    }

    /**
     * The only slot filled is the cached DsiProjectStore.
     */
    private DsiProjectViewPagerFragment injectDsiProjectViewPagerFragment2(DsiProjectViewPagerFragment instance) {
        DsiProjectViewPagerFragmentInjector.injectDsiStore(instance, dsiProjectStore.get());
        return instance;
    }

    /**
     * The project store slot receives the ServiceDomainStore, not the DsiProjectStore.
     */
    private DsiCreateProjectFragment injectDsiCreateProjectFragment2(DsiCreateProjectFragment instance) {
    	BaseFragmentInjector.injectSessionManager(instance, authManager.get());
    	BaseFragmentInjector.injectAnalytics(instance, analytics.get());
        DsiCreateProjectFragmentInjector.injectProjectStore(instance, serviceDomainStore.get());
        return instance;
    }

    /**
     * Receives both stores: DsiProjectStore as DSI store and ServiceDomainStore as project store.
     * Since dsiProjectStore was built from serviceDomainStore, both come from the same cached
     * ServiceDomainStore.
     */
    private DsiCreatingProjectFragment injectDsiCreatingProjectFragment2(DsiCreatingProjectFragment instance) {
    	BaseFragmentInjector.injectSessionManager(instance, authManager.get());
    	BaseFragmentInjector.injectAnalytics(instance, analytics.get());
        DsiCreatingProjectFragmentInjector.injectDsiStore(instance, dsiProjectStore.get());
        DsiCreatingProjectFragmentInjector.injectProjectStore(instance, serviceDomainStore.get());
        return instance;
    }

    /**
     * Sets the DSI store, product store and config manager after the base slots.
     */
    private DsiProjectDetailFragment injectDsiProjectDetailFragment2(DsiProjectDetailFragment instance) {
        BaseFragmentInjector.injectSessionManager(instance, authManager.get());
        BaseFragmentInjector.injectAnalytics(instance, analytics.get());
        DsiProjectDetailFragmentInjector.injectDsiStore(instance, dsiProjectStore.get());
        DsiProjectDetailFragmentInjector.injectProductStore(instance, productRepository.get());
        DsiProjectDetailFragmentInjector.injectConfigStore(instance, configLoader.get());
        return instance;
    }

    /**
     * Gets only the base slots and the cached DSI store.
     */
    private DsiManageProjectsFragment injectDsiManageProjectsFragment2(DsiManageProjectsFragment instance) {
        BaseFragmentInjector.injectSessionManager(instance, authManager.get());
        BaseFragmentInjector.injectAnalytics(instance, analytics.get());
        DsiManageProjectsFragmentInjector.injectDsiStore(instance, dsiProjectStore.get());
        return instance;
    }

    /**
     * Shares the cached DSI store with the other DSI screens.
     */
    private DsiScoreDetailFragment injectDsiScoreDetailFragment2(DsiScoreDetailFragment instance) {
    	BaseFragmentInjector.injectSessionManager(instance, authManager.get());
    	BaseFragmentInjector.injectAnalytics(instance, analytics.get());
        DsiScoreDetailFragmentInjector.injectDsiStore(instance, dsiProjectStore.get());
        return instance;
    }

    /**
     * Sets three collaborators without the base fragment slots: config manager, auth manager and
     * UrlBuilder.
     */
    private DsiScoreDetailTabFragment injectDsiScoreDetailTabFragment2(DsiScoreDetailTabFragment instance) {
        DsiScoreDetailTabFragmentInjector.injectConfigManager(instance, configLoader.get());
        DsiScoreDetailTabFragmentInjector.injectAuthManager(instance, authManager.get());
        DsiScoreDetailTabFragmentInjector.injectUrlHelper(instance, settings.get());
        return instance;
    }

    /**
     * The cached TopicStore passed here is the same one MainActivity receives.
     */
    private ManageTopicsFragment injectManageTopicsFragment2(ManageTopicsFragment instance) {
    	BaseFragmentInjector.injectSessionManager(instance, authManager.get());
    	BaseFragmentInjector.injectAnalytics(instance, analytics.get());
        ManageTopicsFragmentInjector.injectTopicManager(instance, topicStore.get());
        return instance;
    }

    /**
     * The only target that receives the AnalyticsStore, the cached instance also handed to
     * SessionCleaner.
     */
    private WebAnalyticsView injectWebAnalyticsView2(WebAnalyticsView instance) {
        WebAnalyticsViewInjector.injectDashboardStore(instance, analyticsStore.get());
        WebAnalyticsViewInjector.injectProductStore(instance, productRepository.get());
        WebAnalyticsViewInjector.injectConfigStore(instance, configLoader.get());
        return instance;
    }

    /**
     * Receives only the UrlBuilder, through WebsiteDetailsBinder.
     */
    private WebsiteDetailsView injectWebsiteDetailsView2(WebsiteDetailsView instance) {
        WebsiteDetailsBinder.injectCpLinkProvider(instance, settings.get());
        return instance;
    }

    /**
     * Same PDF viewer wiring the SepaMandate and InvoiceDetail helpers apply before their own
     * slots.
     */
    private PDFViewerFragment injectPDFViewerFragment2(PDFViewerFragment instance) {
        BaseFragmentInjector.injectSessionManager(instance, authManager.get());
        BaseFragmentInjector.injectAnalytics(instance, analytics.get());
    	PDFViewerFragmentInjector.injectContextUtils(instance, resourceHelper());
    	PDFViewerFragmentInjector.injectCustomerStore(instance, customerRepository.get());
        return instance;
    }

    /**
     * Holds the three modules until build. Only the ContextModule has a setter, so the network and
     * auth modules always come from build's defaults.
     */
    public static final class Builder {
        private ContextModule appModule;

        private NetworkModule networkModule;

        private AuthModule authModule;

        private Builder() {
        }

        /**
         * Preconditions.checkNotNull throws NullPointerException for a null module, so a null
         * never reaches build. Calling it again replaces the stored module.
         */
        public Builder contextModule(ContextModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * A missing ContextModule gives an IllegalStateException naming ContextModule. The
         * defaults are stored in the builder, so a second build on the same builder reuses those
         * module objects, while the new component gets its own provider caches.
         */
        public AppComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
            }
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (authModule == null) {
                this.authModule = new AuthModule();
            }
            return new DaggerApplicationComponent(appModule, networkModule, authModule);
        }
    }
}
