/*
 * Fills the dashboardStore, productStore and configStore fields of WebAnalyticsView from outside
 * the class. Each method is one assignment with no null check. The view's constructor uses
 * dashboardStore right after its injection call, so that field must be set during that call.
 */
package com.garlerio.ciso.mobile.app.android.dsi.ui;

import com.garlerio.ciso.mobile.app.android.config.ConfigManager;
import com.garlerio.ciso.mobile.app.android.dashboard.AnalyticsStore;
import com.garlerio.ciso.mobile.app.android.products.ProductStore;

public final class WebAnalyticsViewInjector {
    public static void injectDashboardStore(WebAnalyticsView webAnalyticsView, AnalyticsStore dashboardStore) {
        webAnalyticsView.dashboardStore = dashboardStore;
    }

    public static void injectProductStore(WebAnalyticsView webAnalyticsView, ProductStore productStore) {
        webAnalyticsView.productStore = productStore;
    }

    public static void injectConfigStore(WebAnalyticsView webAnalyticsView, ConfigManager configManager) {
        webAnalyticsView.configStore = configManager;
    }
}
