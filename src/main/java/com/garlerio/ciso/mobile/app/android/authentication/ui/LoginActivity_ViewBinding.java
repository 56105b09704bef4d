/*
 * Binds LoginActivity's view fields by id against a root view and wires the try-again button to
 * tryAgain. unbind reverses every assignment and detaches the click listener. LoginActivity keeps
 * the Unbinder and calls unbind in onDestroy, after which its view fields are null.
 */
package com.garlerio.ciso.mobile.app.android.authentication.ui;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlerio.ciso.mobile.app.android.R;

public class LoginActivity_ViewBinding implements Unbinder {

    private LoginActivity target;

    private View tryAgainView;

    /**
     * Uses the window's decor view as the root, so setContentView must already have run.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        View view = Utils.findRequiredView(source, R.id.tryAgainBtn, "field 'tryAgainButton' and method 'tryAgain'");
        target.tryAgainButton = view;
        this.tryAgainView = view;
        // The debouncing listener keeps rapid repeat clicks from calling tryAgain more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.tryAgain();
            }
        });
        target.statusText = Utils.findRequiredViewAsType(source, R.id.loadingData, "field 'statusText'", TextView.class);
        target.rootContainer = Utils.findRequiredViewAsType(source, R.id.loginCoordinatorLayout, "field 'rootContainer'", CoordinatorLayout.class);
    }

    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.progressBar = null;
        target.tryAgainButton = null;
        target.statusText = null;
        target.rootContainer = null;

        this.tryAgainView.setOnClickListener(null);
        this.tryAgainView = null;

        this.target = null;
    }
}
