/*
 * ButterKnife binder that wires the start button to createProject through a debouncing listener,
 * so taps in quick succession do not trigger the navigation several times. Unbind detaches that
 * listener and drops both references.
 */
package com.garlerio.ciso.mobile.app.android.dsi.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlerio.ciso.mobile.app.android.R;

public class DsiAddProjectViewPagerFragment_ViewBinding implements Unbinder {
    private DsiAddProjectViewPagerFragment target;

    private View startButton;

    public DsiAddProjectViewPagerFragment_ViewBinding(final DsiAddProjectViewPagerFragment target, View source) {
        this.target = target;

        View view;
        // Fails if the layout has no startBtn.
        view = Utils.findRequiredView(source, R.id.startBtn, "method 'createProject'");
        startButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.createProject();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws here because target was nulled on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        startButton.setOnClickListener(null);
        startButton = null;
    }
}
