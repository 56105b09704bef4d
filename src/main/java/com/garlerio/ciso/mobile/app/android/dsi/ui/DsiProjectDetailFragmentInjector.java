/*
 * Writes the projectStore, productStore and config fields of DsiProjectDetailFragment from outside
 * the class, one static method per field. Each method only assigns its argument; none checks for
 * null or for call order.
 */
package com.garlerio.ciso.mobile.app.android.dsi.ui;

import com.garlerio.ciso.mobile.app.android.config.ConfigManager;
import com.garlerio.ciso.mobile.app.android.dsi.DsiProjectStore;
import com.garlerio.ciso.mobile.app.android.products.ProductStore;

public final class DsiProjectDetailFragmentInjector {
    public static void injectDsiStore(DsiProjectDetailFragment fragment, DsiProjectStore projectStore) {
        fragment.projectStore = projectStore;
    }

    public static void injectProductStore(DsiProjectDetailFragment fragment, ProductStore productStore) {
        fragment.productStore = productStore;
    }

    public static void injectConfigStore(DsiProjectDetailFragment fragment, ConfigManager config) {
        fragment.config = config;
    }
}
