/*
 * Sets the projectStore field of DsiCreateProjectFragment from outside that class, by plain
 * assignment.
 */
package com.garlerio.ciso.mobile.app.android.dsi.ui;

import com.garlerio.ciso.mobile.app.android.projects.ServiceDomainStore;

public final class DsiCreateProjectFragmentInjector {
    public static void injectProjectStore(DsiCreateProjectFragment fragment, ServiceDomainStore projectStore) {
        fragment.projectStore = projectStore;
    }
}
