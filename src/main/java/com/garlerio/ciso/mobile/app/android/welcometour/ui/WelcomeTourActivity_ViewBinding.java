/*
 * Connects WelcomeTourActivity to its layout. It finds the pager, the dot container and the login
 * button, and installs debounced click listeners on the login and register buttons that call back
 * into the activity. unbind undoes all of this exactly once: it nulls the target's view fields and
 * removes both listeners.
 */
package com.garlerio.ciso.mobile.app.android.welcometour.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlerio.ciso.mobile.app.android.R;

public class WelcomeTourActivity_ViewBinding implements Unbinder {
	private WelcomeTourActivity target;

	private View loginBtn;
	private View registerBtn;

	public WelcomeTourActivity_ViewBinding(WelcomeTourActivity target) {
		// The window's decor view is used as the root that the lookups search.
		this(target, target.getWindow().getDecorView());
	}

	public WelcomeTourActivity_ViewBinding(final WelcomeTourActivity target, View source) {
		this.target = target;

		View view;
		target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
		target.circles = Utils.findRequiredViewAsType(source, R.id.circles, "field 'circles'", LinearLayout.class);
		// A single lookup serves two purposes: it fills the loginBtn field and it becomes the view
		// that receives the registerAccount click handler.
		view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'registerAccount'");
		target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", Button.class);
		loginBtn = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.registerAccount();
			}
		});
		// The register button has no field on the activity; it is kept here only so unbind can
		// detach its listener.
		view = Utils.findRequiredView(source, R.id.registerBtn, "method 'registerNewAccount'");
		registerBtn = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.registerNewAccount();
			}
		});
	}

	@Override
	public void unbind() {
		WelcomeTourActivity target = this.target;
		// A cleared target means unbind has already run, so a second call throws.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.pager = null;
		target.circles = null;
		target.loginBtn = null;

		loginBtn.setOnClickListener(null);
		loginBtn = null;
		registerBtn.setOnClickListener(null);
		registerBtn = null;
	}
}
