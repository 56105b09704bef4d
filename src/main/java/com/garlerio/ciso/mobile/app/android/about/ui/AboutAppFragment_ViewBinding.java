/*
 * Connects AboutAppFragment's view fields to the views of an inflated layout and routes the logout
 * button to target.logout(). The constructor looks up each id in the source view; findRequiredView
 * throws if an id is missing, and the typed variant also throws if the view has the wrong class.
 * unbind() reverses every assignment, detaches the click listener, and may run only once per
 * binding.
 */
package com.garlerio.ciso.mobile.app.android.about.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlerio.ciso.mobile.app.android.R;

public class AboutAppFragment_ViewBinding implements Unbinder {

    private AboutAppFragment target;

    private View logoutView;

    public AboutAppFragment_ViewBinding(final AboutAppFragment target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error message when the view cannot be found.
        target.versionView = Utils.findRequiredViewAsType(source, R.id.versionView, "field 'versionView'", TextView.class);
        target.appIcon = Utils.findRequiredViewAsType(source, R.id.appIcon, "field 'appIcon'", ImageView.class);
        target.aboutAppList = Utils.findRequiredViewAsType(source, R.id.aboutAppList, "field 'aboutAppList'", RecyclerView.class);
        target.legalList = Utils.findRequiredViewAsType(source, R.id.legalList, "field 'legalList'", RecyclerView.class);
        target.dsiList = Utils.findRequiredViewAsType(source, R.id.dsiList, "field 'dsiList'", RecyclerView.class);
        target.pushNotificationsList = Utils.findRequiredViewAsType(source, R.id.pushNotificationsList, "field 'pushNotificationsList'", RecyclerView.class);
        target.debugView = Utils.findRequiredView(source, R.id.cardViewDebug, "field 'debugView'");
        target.debugList = Utils.findRequiredViewAsType(source, R.id.debugInfo, "field 'debugList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.logoutBtn, "method 'logout'");
        logoutView = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so rapid
        // taps do not call logout repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.logout();
            }
        });
    }

    @Override
    public void unbind() {
        AboutAppFragment target = this.target;
        // A null target means unbind already ran, so a second call fails fast instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.versionView = null;
        target.appIcon = null;
        target.aboutAppList = null;
        target.legalList = null;
        target.dsiList = null;
        target.pushNotificationsList = null;
        target.debugView = null;
        target.debugList = null;

        // Removing the listener drops the reference to the fragment that the anonymous listener
        // holds.
        logoutView.setOnClickListener(null);
        logoutView = null;
    }
}
