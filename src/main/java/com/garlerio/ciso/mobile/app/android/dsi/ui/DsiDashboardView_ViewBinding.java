/*
 * ButterKnife binder for DsiDashboardView. It assigns the pager and the dot row by id and nulls
 * them on unbind, which makes setProjects and setDotsVisible return early afterwards.
 */
package com.garlerio.ciso.mobile.app.android.dsi.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.components.LockableViewPager;

public class DsiDashboardView_ViewBinding implements Unbinder {
    private DsiDashboardView target;

    public DsiDashboardView_ViewBinding(DsiDashboardView target, View source) {
        this.target = target;

        target.dsiPager = Utils.findRequiredViewAsType(source, R.id.dsiPager, "field 'dsiPager'", LockableViewPager.class);
        target.viewPagerCountDots = Utils.findRequiredViewAsType(source, R.id.viewPagerCountDots, "field 'viewPagerCountDots'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // target is cleared first, so a second unbindViews call on the dashboard throws here.
        DsiDashboardView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.dsiPager = null;
        target.viewPagerCountDots = null;
    }
}
