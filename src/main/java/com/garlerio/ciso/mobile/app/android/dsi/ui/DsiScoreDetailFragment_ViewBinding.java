/*
 * Binds the detail fragment's view pager field from its layout and clears it again on unbind,
 * which throws if it is run a second time.
 */
package com.garlerio.ciso.mobile.app.android.dsi.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlerio.ciso.mobile.app.android.R;

public class DsiScoreDetailFragment_ViewBinding implements Unbinder {
    private DsiScoreDetailFragment fragment;

    public DsiScoreDetailFragment_ViewBinding(DsiScoreDetailFragment fragment, View source) {
        this.fragment = fragment;
        // Fails at bind time if the layout has no view with this id, or if that view is not a
        // ViewPager.
        fragment.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        DsiScoreDetailFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        fragment.viewpager = null;
    }
}
