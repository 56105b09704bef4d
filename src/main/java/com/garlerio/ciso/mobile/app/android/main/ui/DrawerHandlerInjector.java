/*
 * Static setters that assign DrawerHandler's three package-private @Inject fields from outside
 * that class; they can reach the fields only because both classes share this package. Each call
 * sets exactly one field, and a later call replaces it.
 */
package com.garlerio.ciso.mobile.app.android.main.ui;

import com.garlerio.ciso.mobile.app.android.config.ConfigManager;
import com.garlerio.ciso.mobile.app.android.navigation.NavigationProductStore;
import com.garlerio.ciso.mobile.app.android.products.ProductStore;

public final class DrawerHandlerInjector
{
    public static void injectProductRepository(DrawerHandler injectable,
                                               ProductStore value)
    {
        injectable.productRepository = value;
    }

    public static void injectNavigationRepository(DrawerHandler injectable,
                                                  NavigationProductStore value)
    {
        injectable.navigationRepository = value;
    }

    public static void injectConfigManager(DrawerHandler injectable,
                                           ConfigManager value)
    {
        injectable.configManager = value;
    }
}
