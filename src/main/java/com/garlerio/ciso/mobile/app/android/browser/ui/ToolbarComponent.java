/*
 * Wraps the browser's top toolbar: the menu and close buttons, the title text and a page-load
 * progress bar. It binds them to fields in the given parent view and forwards button clicks to a
 * NavigationListener. After release the fields are null, and the null-checked setters return
 * early.
 */
package com.garlerio.ciso.mobile.app.android.browser.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlerio.ciso.mobile.app.android.R;

public class ToolbarComponent {
    private final NavigationListener listener;
    private final Unbinder unbinder;

    @BindView(R.id.toolbar_burger)
    ImageView burger;

    @BindView(R.id.toolbar_close)
    ImageView close;

    @BindView(R.id.toolbar_title)
    TextView title;

    @BindView(R.id.webviewProgress)
    ProgressBar progress;

    public ToolbarComponent(View parent, NavigationListener listener) {
        this.listener = listener;
        unbinder = ButterKnife.bind(this, parent);
    }

    @OnClick(R.id.toolbar_burger)
    public void onBurgerClick() {
        listener.onMenuClick();
    }

    @OnClick(R.id.toolbar_close)
    public void closeBrowserBtn() {
        listener.onCloseClick();
    }

    /**
     * Values 0 and 100 hide the bar. Any other value sets the bar and shows it, so 42 displays 42.
     */
    public void setProgress(int newProgress) {
        if (progress == null) return;
        if (newProgress == 0 || newProgress == 100) {
            progress.setVisibility(View.GONE);
        } else {
            progress.setProgress(newProgress);
            progress.setVisibility(View.VISIBLE);
        }
    }

    public void setBurgerVisible(boolean visible) {
        if (burger == null) return;
        // INVISIBLE keeps the burger's space in the layout, so the other toolbar items do not
        // shift.
        burger.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setTitle(String newTitle) {
        if (title == null) return;
        title.setText(newTitle);
    }

    /**
     * These two methods do not null-check close, so they must only be called while the component
     * is still bound.
     */
    public void hideClose() {
        close.setVisibility(View.INVISIBLE);
    }

    public void showClose() {
        close.setVisibility(View.VISIBLE);
    }

    public void release() {
        unbinder.unbind();
    }
}
