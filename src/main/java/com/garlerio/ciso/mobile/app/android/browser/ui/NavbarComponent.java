/*
 * Wraps the browser's bottom navigation bar: the back and forward icons and a loading indicator.
 * It binds them to fields in the given parent view and forwards icon clicks to a
 * NavigationListener. Icons start light gray and turn black when enabled. release unbinds, after
 * which the setters return early because their fields are null.
 */
package com.garlerio.ciso.mobile.app.android.browser.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlerio.ciso.mobile.app.android.R;

public class NavbarComponent {

    private final NavigationListener listener;

    @BindView(R.id.navbarLeft)
    ImageView left;

    @BindView(R.id.navbarRight)
    ImageView right;

    @BindView(R.id.navProgressBar)
    View progressBar;

    private Unbinder unbinder;

    public NavbarComponent(View parent, NavigationListener listener) {
        this.listener = listener;
        unbinder = ButterKnife.bind(this, parent);
        // Both icons start light gray, matching the disabled look that setLeftEnabled(false) and
        // setRightEnabled(false) produce.
        tintIcons();
    }

    private void tintIcons() {
        left.setColorFilter(Color.LTGRAY);
        right.setColorFilter(Color.LTGRAY);
    }

    @OnClick(R.id.navbarLeft)
    public void goBack() {
        listener.onBackClick();
    }

    @OnClick(R.id.navbarRight)
    public void goForward() {
        listener.onForwardClick();
    }

    public void setLeftEnabled(boolean enabled) {
        if (left == null) return;
        left.setEnabled(enabled);
        // Black marks an enabled icon and light gray a disabled one.
        left.setColorFilter(enabled ? Color.BLACK : Color.LTGRAY);
    }

    public void setRightEnabled(boolean enabled) {
        if (right == null) return;
        right.setEnabled(enabled);
        right.setColorFilter(enabled ? Color.BLACK : Color.LTGRAY);
    }

    /**
     * Only visibility changes here: the indicator is hidden at 0 and at 100 and shown for any
     * other value. The number itself is never displayed.
     */
    public void setProgress(int newProgress) {
        if (progressBar == null) return;
        if (newProgress == 0 || newProgress == 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Should be called once. The binding throws IllegalStateException on a second unbind.
     */
    public void release() {
        unbinder.unbind();
    }
}
