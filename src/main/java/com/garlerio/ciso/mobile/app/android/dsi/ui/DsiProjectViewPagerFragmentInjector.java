/*
 * Assigns the given DsiProjectStore to the projectStore field of DsiProjectViewPagerFragment from
 * outside it.
 */
package com.garlerio.ciso.mobile.app.android.dsi.ui;

import com.garlerio.ciso.mobile.app.android.dsi.DsiProjectStore;

public final class DsiProjectViewPagerFragmentInjector {
    public static void injectDsiStore(DsiProjectViewPagerFragment fragment, DsiProjectStore projectStore) {
        fragment.projectStore = projectStore;
    }
}
