/*
 * Two static methods set the dsiStore and projectStore fields of DsiCreatingProjectFragment from
 * outside it. Each is a single assignment with no null check.
 */
package com.garlerio.ciso.mobile.app.android.dsi.ui;

import com.garlerio.ciso.mobile.app.android.dsi.DsiProjectStore;
import com.garlerio.ciso.mobile.app.android.projects.ServiceDomainStore;

public final class DsiCreatingProjectFragmentInjector {
    public static void injectDsiStore(DsiCreatingProjectFragment fragment, DsiProjectStore dsiStore) {
        fragment.dsiStore = dsiStore;
    }

    public static void injectProjectStore(DsiCreatingProjectFragment fragment, ServiceDomainStore projectStore) {
        fragment.projectStore = projectStore;
    }
}
