/*
 * Fills a pager ViewHolder's five view fields from a page's view, and nulls them again on unbind.
 * It is constructed through ButterKnife.bind inside the ViewHolder constructor.
 */
package com.garlerio.ciso.mobile.app.android.welcometour.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlerio.ciso.mobile.app.android.R;

public class WelcomeTourPagerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private WelcomeTourPagerAdapter.ViewHolder target;

    public WelcomeTourPagerAdapter$ViewHolder_ViewBinding(WelcomeTourPagerAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredView fails if the id is missing, so every page view passed in must contain
        // all five ids.
        target.backgroundView = Utils.findRequiredView(source, R.id.welcomeFragment, "field 'backgroundView'");
        target.welcomeHeading = Utils.findRequiredView(source, R.id.welcomeHeading, "field 'welcomeHeading'");
        target.welcomeContent = Utils.findRequiredView(source, R.id.welcomeContent, "field 'welcomeContent'");
        target.welcomeImage = Utils.findRequiredView(source, R.id.welcomeImage, "field 'welcomeImage'");
        target.welcomeImageCloud = Utils.findRequiredView(source, R.id.welcomeImageCloud, "field 'welcomeImageCloud'");
    }

    @Override
    public void unbind() {
        WelcomeTourPagerAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes any repeated unbind call throw.
        this.target = null;

        target.backgroundView = null;
        target.welcomeHeading = null;
        target.welcomeContent = null;
        target.welcomeImage = null;
        target.welcomeImageCloud = null;
    }
}
