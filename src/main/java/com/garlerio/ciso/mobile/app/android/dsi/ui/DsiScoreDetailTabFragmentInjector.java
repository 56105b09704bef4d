package com.garlerio.ciso.mobile.app.android.dsi.ui;

import com.garlerio.ciso.mobile.app.android.authentication.AuthManager;
import com.garlerio.ciso.mobile.app.android.common.utils.UrlBuilder;
import com.garlerio.ciso.mobile.app.android.config.ConfigManager;

/**
 * Method names differ from field names: configManager, authManager and urlHelper are the fields
 * actually written.
 */
public final class DsiScoreDetailTabFragmentInjector {
    public static void injectConfigStore(DsiScoreDetailTabFragment fragment, ConfigManager configManager) {
        fragment.configManager = configManager;
    }

    public static void injectAuthSession(DsiScoreDetailTabFragment fragment, AuthManager authSession) {
        fragment.authManager = authSession;
    }

    public static void injectCpLinkProvider(DsiScoreDetailTabFragment fragment, UrlBuilder cpLinkProvider) {
        fragment.urlHelper = cpLinkProvider;
    }
}
