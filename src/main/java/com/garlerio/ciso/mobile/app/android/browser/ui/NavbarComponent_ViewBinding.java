/*
 * Binds a NavbarComponent to its layout. It finds the back icon, forward icon and progress view,
 * sets those fields, and routes clicks on the two icons to goBack and goForward. unbind undoes all
 * of this.
 */
package com.garlerio.ciso.mobile.app.android.browser.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlerio.ciso.mobile.app.android.R;

public class NavbarComponent_ViewBinding implements Unbinder {
    private NavbarComponent target;

    /**
     * The back icon view, kept so unbind can remove its click listener.
     */
    private View view;

    /**
     * The forward icon view, kept for the same reason as view.
     */
    private View view1;

    public NavbarComponent_ViewBinding(final NavbarComponent target, View source) {
        this.target = target;
        // findRequiredView requires the id in the source layout. castView then checks that the
        // view is an ImageView before it is stored.
        View view = Utils.findRequiredView(source, R.id.navbarLeft, "field 'left' and method 'goBack'");
        target.left = Utils.castView(view, R.id.navbarLeft, "field 'left'", ImageView.class);
        this.view = view;
        // A debouncing listener is used for the click, and it calls the target captured when the
        // binding was built.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.navbarRight, "field 'right' and method 'goForward'");
        target.right = Utils.castView(view2, R.id.navbarRight, "field 'right'", ImageView.class);
        this.view1 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goForward();
            }
        });
        target.progressBar = Utils.findRequiredView(source, R.id.navProgressBar, "field 'progressBar'");
    }

    @Override
    public void unbind() {
        // The first call clears the target, every field and both click listeners. A second call
        // throws because the target is already null.
        NavbarComponent target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.left = null;
            target.right = null;
            target.progressBar = null;
            // Removing the listeners ends their hold on the target captured by the click handlers.
            this.view.setOnClickListener(null);
            this.view = null;
            this.view1.setOnClickListener(null);
            this.view1 = null;
        }
    }
}
