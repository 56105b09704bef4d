/*
 * Binds a ToolbarComponent to its layout. It finds the burger, close, title and progress views,
 * sets those fields, and routes clicks on burger and close to onBurgerClick and closeBrowserBtn.
 * unbind undoes all of this.
 */
package com.garlerio.ciso.mobile.app.android.browser.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlerio.ciso.mobile.app.android.R;

public class ToolbarComponent_ViewBinding implements Unbinder {
    private ToolbarComponent target;

    /**
     * The burger view, kept so unbind can remove its click listener.
     */
    private View view;

    /**
     * The close view, kept for the same reason.
     */
    private View view1;

    public ToolbarComponent_ViewBinding(final ToolbarComponent target, View source) {
        this.target = target;
        // Both lookups require the id in the source layout. castView checks that the view is an
        // ImageView before it is assigned.
        View view = Utils.findRequiredView(source, R.id.toolbar_burger, "field 'burger' and method 'onBurgerClick'");
        target.burger = Utils.castView(view, R.id.toolbar_burger, "field 'burger'", ImageView.class);
        this.view = view;
        // A debouncing listener is used for each click, and it calls the target captured when the
        // binding was built.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBurgerClick();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.toolbar_close, "field 'close' and method 'closeBrowserBtn'");
        target.close = Utils.castView(view2, R.id.toolbar_close, "field 'close'", ImageView.class);
        this.view1 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeBrowserBtn();
            }
        });
        // findRequiredViewAsType combines the lookup and the type check for views that have no
        // click handler.
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.webviewProgress, "field 'progress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        // The first call clears the target, every field and both click listeners. A second call
        // throws because the target is already null.
        ToolbarComponent target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.burger = null;
            target.close = null;
            target.title = null;
            target.progress = null;
            // Clearing the listeners ends their hold on the target, which the click handlers
            // captured.
            this.view.setOnClickListener(null);
            this.view = null;
            this.view1.setOnClickListener(null);
            this.view1 = null;
        }
    }
}
