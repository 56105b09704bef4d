/*
 * Declares the member-injection entry points for the application object, its activities, fragments
 * and custom views. Each method takes an instance that already exists and fills its injected
 * members, so the instance must call the matching method before it uses any of them. Construction
 * of the instances stays with Android; the component only supplies dependencies. No implementation
 * of this interface is shown alongside it, so what each screen receives is decided by that
 * implementation.
 */
package com.garlerio.ciso.mobile.app.android.common.di;

import com.garlerio.ciso.mobile.app.android.HostingApplication;
import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.about.ui.AboutAppFragment;
import com.garlerio.ciso.mobile.app.android.authentication.ui.LoginActivity;
import com.garlerio.ciso.mobile.app.android.authentication.ui.LogoutActivity;
import com.garlerio.ciso.mobile.app.android.authentication.ui.SplashScreenActivity;
import com.garlerio.ciso.mobile.app.android.biometrics.BiometricsAuthActivity;
import com.garlerio.ciso.mobile.app.android.browser.ui.BrowserComponent;
import com.garlerio.ciso.mobile.app.android.browser.ui.BrowserFragment;
import com.garlerio.ciso.mobile.app.android.common.ui.BaseActivity;
import com.garlerio.ciso.mobile.app.android.common.ui.HTMLDetailFragment;
import com.garlerio.ciso.mobile.app.android.common.ui.PDFViewerFragment;
import com.garlerio.ciso.mobile.app.android.customer.ui.MyDataFragment;
import com.garlerio.ciso.mobile.app.android.customer.ui.SepaMandateFragment;
import com.garlerio.ciso.mobile.app.android.dashboard.ui.AlertView;
import com.garlerio.ciso.mobile.app.android.dashboard.ui.DashboardFragment;
import com.garlerio.ciso.mobile.app.android.dashboard.ui.InvoiceCardView;
import com.garlerio.ciso.mobile.app.android.dsi.ui.DsiAddProjectViewPagerFragment;
import com.garlerio.ciso.mobile.app.android.dsi.ui.DsiCreateProjectFragment;
import com.garlerio.ciso.mobile.app.android.dsi.ui.DsiCreatingProjectFragment;
import com.garlerio.ciso.mobile.app.android.dsi.ui.DsiManageProjectsFragment;
import com.garlerio.ciso.mobile.app.android.dsi.ui.DsiProjectDetailFragment;
import com.garlerio.ciso.mobile.app.android.dsi.ui.DsiProjectViewPagerFragment;
import com.garlerio.ciso.mobile.app.android.dsi.ui.DsiScoreDetailFragment;
import com.garlerio.ciso.mobile.app.android.dsi.ui.DsiScoreDetailTabFragment;
import com.garlerio.ciso.mobile.app.android.dsi.ui.WebAnalyticsView;
import com.garlerio.ciso.mobile.app.android.dsi.ui.WebsiteDetailsView;
import com.garlerio.ciso.mobile.app.android.invoices.ui.InvoiceDetailFragment;
import com.garlerio.ciso.mobile.app.android.invoices.ui.InvoicesFragment;
import com.garlerio.ciso.mobile.app.android.main.ui.DrawerHandler;
import com.garlerio.ciso.mobile.app.android.products.ui.ContractSelectionFragment;
import com.garlerio.ciso.mobile.app.android.pushnotifications.ui.ManageTopicsFragment;
import com.garlerio.ciso.mobile.app.android.settings.ui.SettingsFragment;
import com.garlerio.ciso.mobile.app.android.shutdown.ShutdownActivity;
import com.garlerio.ciso.mobile.app.android.welcometour.ui.WelcomeTourActivity;

/**
 * One method per target type, and each method name repeats its parameter type. The caller picks
 * the method by name, so a new screen needs a new method here, and Java overload resolution never
 * chooses between them.
 */
public interface AppComponent {

    /**
     * Takes the running application object, the only target that is neither a screen nor a view.
     */
    void injectHostingApplication(HostingApplication app);

    /**
     * Entry points for activities. Each concrete activity has its own method, separate from the
     * one for BaseActivity.
     */
    void injectMainActivity(MainActivity activity);

    void injectAboutAppFragment(AboutAppFragment view);

    void injectLoginActivity(LoginActivity activity);

    void injectLogoutActivity(LogoutActivity activity);

    void injectSplashScreenActivity(SplashScreenActivity activity);

    /**
     * Takes a BrowserComponent instance as an injection target, the same way as the screens. It
     * does not build the component.
     */
    void injectBrowserComponent(BrowserComponent component);

    void injectBrowserFragment(BrowserFragment view);

    void injectHTMLDetailFragment(HTMLDetailFragment view);

    void injectPDFViewerFragment(PDFViewerFragment view);

    /**
     * An instance passed here is handled only through its BaseActivity type, whatever subclass it
     * is.
     */
    void injectBaseActivity(BaseActivity view);

    void injectMyDataFragment(MyDataFragment view);

    void injectSepaMandateFragment(SepaMandateFragment view);

    /**
     * Custom views such as AlertView and InvoiceCardView are injected through the same component
     * as the fragments that show them.
     */
    void injectAlertView(AlertView view);

    void injectDashboardFragment(DashboardFragment view);

    void injectInvoiceCardView(InvoiceCardView view);

    /**
     * The Dsi group covers project creation, management, detail, score and analytics screens and
     * views. DsiCreatingProjectFragment's method sits after the views, not with the other creation
     * screens.
     */
    void injectDsiAddProjectViewPagerFragment(DsiAddProjectViewPagerFragment view);

    void injectDsiCreateProjectFragment(DsiCreateProjectFragment view);

    void injectDsiManageProjectsFragment(DsiManageProjectsFragment view);

    void injectDsiProjectDetailFragment(DsiProjectDetailFragment view);

    void injectDsiProjectViewPagerFragment(DsiProjectViewPagerFragment view);

    void injectDsiScoreDetailFragment(DsiScoreDetailFragment view);

    void injectDsiScoreDetailTabFragment(DsiScoreDetailTabFragment view);

    void injectWebAnalyticsView(WebAnalyticsView view);

    void injectWebsiteDetailsView(WebsiteDetailsView view);

    void injectDsiCreatingProjectFragment(DsiCreatingProjectFragment view);

    void injectInvoicesFragment(InvoicesFragment view);

    void injectInvoiceDetailFragment(InvoiceDetailFragment view);

    /**
     * DrawerHandler is injected like a view even though its parameter type is a handler.
     */
    void injectDrawerHandler(DrawerHandler view);

    void injectContractSelectionFragment(ContractSelectionFragment view);

    void injectManageTopicsFragment(ManageTopicsFragment view);

    /**
     * The remaining activities and fragments, each injected on its own.
     */
    void injectShutdownActivity(ShutdownActivity view);

    void injectWelcomeTourActivity(WelcomeTourActivity view);

    void injectSettingsFragment(SettingsFragment view);

    void injectBiometricsAuthActivity(BiometricsAuthActivity view);
}
