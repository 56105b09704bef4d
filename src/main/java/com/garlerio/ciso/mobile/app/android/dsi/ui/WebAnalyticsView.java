/*
 * A DSI section that shows web analytics for its project as a line chart and opens the web
 * analytics product in the in-app browser. The constructor injects three stores and listens to
 * dashboardStore. createView inflates the layout, requests a load when nothing is cached for the
 * project's domain, builds the chart and draws it. Store callbacks end or show the loading state
 * and redraw. unbind releases the chart views, the listener and the view binding.
 */
package com.garlerio.ciso.mobile.app.android.dsi.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlerio.ciso.mobile.app.android.HostingApplication;
import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.browser.BrowserNavigationFactory;
import com.garlerio.ciso.mobile.app.android.common.store.Store;
import com.garlerio.ciso.mobile.app.android.common.store.StoreListener;
import com.garlerio.ciso.mobile.app.android.common.store.StoreResult;
import com.garlerio.ciso.mobile.app.android.config.ConfigManager;
import com.garlerio.ciso.mobile.app.android.config.model.Configuration;
import com.garlerio.ciso.mobile.app.android.dashboard.AnalyticsStore;
import com.garlerio.ciso.mobile.app.android.dsi.model.Analytics;
import com.garlerio.ciso.mobile.app.android.dsi.model.DsiSection;
import com.garlerio.ciso.mobile.app.android.products.ProductStore;
import com.garlerio.ciso.mobile.app.android.products.model.Product;

/**
 * Controller for web analytics view
 */
public class WebAnalyticsView extends DsiSection implements StoreListener {

    /**
     * The chart exists only between createView and unbind. Every store callback and updateChart
     * checks it for null.
     */
    private Context context;
    private Activity activity;
    private AnalyticsLineChart chart;
    /**
     * Filled by WebAnalyticsView_ViewBinding, which also wires its clicks to openWA. It becomes
     * null again when that binding is unbound.
     */
    @BindView(R.id.analytics)
    View analyticsView;


    @Inject
    AnalyticsStore dashboardStore;

    @Inject
    ProductStore productStore;

    @Inject
    ConfigManager configStore;

    private Unbinder unbinder;

    public WebAnalyticsView(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;

        // Injection must come before addListener, because dashboardStore is null until the
        // component fills it. The listener is removed again in unbind().
        HostingApplication.getComponent(context).injectWebAnalyticsView(this);
        dashboardStore.addListener(this);
    }

    @Override
    public void open() {
        // Opening the section has the same effect as tapping the chart.
        openWA();
    }

    @Override
    public void refresh() {
        // The loading state is shown only once a chart exists, but the load is requested in either
        // case.
        if (chart != null) {
            chart.showLoading();
        }
        dashboardStore.loadAnalytics(project.getDomain(), true);
    }

    public void updateChart() {
        // Nothing to draw before createView, and no domain to look up without a project.
        if (project == null || chart == null) return;
        Analytics analytics = dashboardStore.getAnalytics(project.getDomain());
        Product webAnalyticsProduct = productStore.findByType(Product.ProductType.WEBANALYTICS);
        // Any of the four conditions shows the error state. Otherwise the result of showAnalytics
        // decides between content and error. For example, a sum of 0.0 shows the error state even
        // with web analytics present.
        if (analytics == null
            || !analytics.getHasWebanalytics()
            || analytics.getSum().doubleValue() == 0.0
            || webAnalyticsProduct == null) {
            setChartVisible(false);
        } else {
            setChartVisible(chart.showAnalytics(analytics));
        }
    }

    @Override
    public void unbind() {
        // The chart and the binding are released only if they were created, so calling unbind
        // before createView does not fail on them.
        if (chart != null) {
            chart.unbindViews();
        }
        // The listener was added in the constructor, so it is removed even when no view was ever
        // created.
        dashboardStore.removeListener(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.wsd_web_analytics,
                parent,
                false);
        unbinder = ButterKnife.bind(this, rootView);
        // A load is requested only when nothing is cached for the domain. A cached value is drawn
        // at once by the updateChart call below.
        if (project != null && dashboardStore.getAnalytics(project.getDomain()) == null) {
            dashboardStore.loadAnalytics(project.getDomain(), false);
        }

        // The chart is built after binding, because analyticsView is null until ButterKnife.bind
        // fills it.
        chart = new AnalyticsLineChart(context, analyticsView);
        updateChart();
        return rootView;
    }

    private void setChartVisible(boolean visible) {
        // analyticsView is null after the binding is released, so calls arriving then change
        // nothing.
        if (analyticsView == null || chart == null) return;
        if (!visible) {
            chart.showError();
        } else {
            chart.showContent();
        }
    }

    /**
     * Called from taps on four views through the generated binding, and directly from open(). The
     * URL is the config value for the product type's key, followed by "?domain=" and the project
     * domain.
     */
    @OnClick({R.id.analytics, R.id.analyticsChart, R.id.analyticsDomain, R.id.analyticsCount})
    void openWA() {
        // Silently does nothing unless the host is a MainActivity, a project is set and
        // productStore holds the web analytics product.
        if (!(activity instanceof MainActivity)) {
            return;
        }

        if (project == null) {
            return;
        }

        Product webAnalyticsProduct = productStore.findByType(Product.ProductType.WEBANALYTICS);
        if (webAnalyticsProduct == null) {
            return;
        }

        // The browser is opened with authentication, a fixed tag and the product's title.
        BrowserNavigationFactory.create().withActivity((MainActivity) activity)
            .withUrl(configStore.getStringOrNull(Configuration.parseKey(webAnalyticsProduct.getType().toString())) + "?domain=" + project.getDomain())
            .withTag("DSI_WEBANALYTICS").withAuthentication().withTitle(webAnalyticsProduct.getTitle()).launch();
    }

    @Override
    public void onStoreChanged(Store store, StoreResult result) {
        // Callbacks before createView are ignored, because there is no chart to update yet.
        if (chart == null) {
            return;
        }

        // Every result ends the loading state. Error results from an AnalyticsStore show the error
        // state first, and updateChart then redraws. That redraw can replace the error with
        // content when the cached analytics still pass its checks.
        chart.hideLoading();
        if ((result == StoreResult.SERVICE_ERROR || result == StoreResult.OFFLINE) && store instanceof AnalyticsStore) {
            chart.showError();
        }
        updateChart();
    }

    @Override
    public void onStoreLoading(Store store) {
        if (chart == null) {
            return;
        }

        chart.showLoading();
    }
}
