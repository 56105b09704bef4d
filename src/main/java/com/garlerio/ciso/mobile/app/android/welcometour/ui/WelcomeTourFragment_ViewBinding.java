/*
 * Fills a WelcomeTourFragment's heading, content and image fields from the fragment's inflated
 * view, and nulls them again on unbind.
 */
package com.garlerio.ciso.mobile.app.android.welcometour.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlerio.ciso.mobile.app.android.R;

public class WelcomeTourFragment_ViewBinding implements Unbinder {
	private WelcomeTourFragment target;

	public WelcomeTourFragment_ViewBinding(WelcomeTourFragment target, View source) {
		this.target = target;

		// Each lookup is required and type-checked against its expected widget class.
		target.welcomeHeading = Utils.findRequiredViewAsType(source, R.id.welcomeHeading, "field 'welcomeHeading'", TextView.class);
		target.welcomeContent = Utils.findRequiredViewAsType(source, R.id.welcomeContent, "field 'welcomeContent'", TextView.class);
		target.welcomeImage = Utils.findRequiredViewAsType(source, R.id.welcomeImage, "field 'welcomeImage'", ImageView.class);
	}

	@Override
	public void unbind() {
		WelcomeTourFragment target = this.target;
		// Once the target has been cleared, calling unbind again throws.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.welcomeHeading = null;
		target.welcomeContent = null;
		target.welcomeImage = null;
	}
}
