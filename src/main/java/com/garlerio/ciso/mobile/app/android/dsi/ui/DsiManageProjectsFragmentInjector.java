/*
 * Assigns the given DsiProjectStore to the projectStore field of DsiManageProjectsFragment from
 * outside it.
 */
package com.garlerio.ciso.mobile.app.android.dsi.ui;

import com.garlerio.ciso.mobile.app.android.dsi.DsiProjectStore;

public final class DsiManageProjectsFragmentInjector {
    public static void injectDsiStore(DsiManageProjectsFragment fragment, DsiProjectStore projectStore) {
        fragment.projectStore = projectStore;
    }
}
