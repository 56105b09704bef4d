/*
 * Static setters, one per dependency, each writing its argument straight into a package-visible
 * MainActivity field whose name differs from the parameter: the AuthManager goes to authManager,
 * the NavigationProductStore to navigationManager, the ProductStore to productsManager and the
 * TopicStore to pushNotificationManager. The setters keep no state and check nothing, so a null
 * argument leaves the field null and a second call replaces the earlier value.
 */
package com.garlerio.ciso.mobile.app.android;

import com.garlerio.ciso.mobile.app.android.authentication.AuthManager;
import com.garlerio.ciso.mobile.app.android.config.ConfigManager;
import com.garlerio.ciso.mobile.app.android.navigation.NavigationProductStore;
import com.garlerio.ciso.mobile.app.android.products.ProductStore;
import com.garlerio.ciso.mobile.app.android.pushnotifications.TopicStore;

/** 
 * Assigns the injected dependencies to the fields of {@link MainActivity}.
 */
public final class MainActivityWiring {

    public static void setAuthenticationManager(MainActivity mActivity, AuthManager authenticationManager) {
        mActivity.authManager = authenticationManager;
    }

    public static void setNavigator(MainActivity mActivity, NavigationProductStore navigator) {
        mActivity.navigationManager = navigator;
    }

    public static void setProductStore(MainActivity mActivity, ProductStore productStore) {
        mActivity.productsManager = productStore;
    }

    public static void setTopicStore(MainActivity mActivity, TopicStore topicStore) {
        mActivity.pushNotificationManager = topicStore;
    }

    public static void setConfigManager(MainActivity mActivity, ConfigManager configManager) {
        mActivity.configManager = configManager;
    }

}
