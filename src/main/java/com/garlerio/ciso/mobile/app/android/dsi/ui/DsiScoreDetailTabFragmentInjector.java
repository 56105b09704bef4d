/*
 * Three static setters fill the dependencies of DsiScoreDetailTabFragment from outside it. Each is
 * a single assignment with no null check, and they can run in any order.
 */
package com.garlerio.ciso.mobile.app.android.dsi.ui;

import com.garlerio.ciso.mobile.app.android.authentication.AuthManager;
import com.garlerio.ciso.mobile.app.android.common.utils.UrlBuilder;
import com.garlerio.ciso.mobile.app.android.config.ConfigManager;

/**
 * Writes the fragment's configManager, authManager and urlHelper fields.
 */
public final class DsiScoreDetailTabFragmentInjector {
    /**
     * A repeated call overwrites the field, so the last instance passed in is the one kept.
     */
    public static void injectConfigManager(DsiScoreDetailTabFragment fragment, ConfigManager configManager) {
        fragment.configManager = configManager;
    }

    public static void injectAuthManager(DsiScoreDetailTabFragment fragment, AuthManager authManager) {
        fragment.authManager = authManager;
    }

    public static void injectUrlHelper(DsiScoreDetailTabFragment fragment, UrlBuilder urlHelper) {
        fragment.urlHelper = urlHelper;
    }
}
