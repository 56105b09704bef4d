/*
 * Assigns the given DsiProjectStore to the projectRepository field of DsiScoreDetailFragment from
 * outside that class.
 */
package com.garlerio.ciso.mobile.app.android.dsi.ui;

import com.garlerio.ciso.mobile.app.android.dsi.DsiProjectStore;

public final class DsiScoreDetailFragmentInjector {
    public static void injectDsiStore(DsiScoreDetailFragment fragment, DsiProjectStore projectRepository) {
        fragment.projectRepository = projectRepository;
    }
}
