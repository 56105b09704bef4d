/*
 * Carries the outcome of resolving a deep link: the screen to open and the Bundle of arguments for
 * it. Deeplinker.resolve builds one per link, using the web view screen with browser arguments
 * whenever no dedicated screen applies.
 */
package com.garlerio.ciso.mobile.app.android.common.ui.model;

import android.os.Bundle;

import com.garlerio.ciso.mobile.app.android.common.FragmentNavigator;
import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;

@ComponentScope
@ModelMarker
public class DeeplinkResult {
	private FragmentNavigator.Screen screen;
	private Bundle arguments;

	public DeeplinkResult(FragmentNavigator.Screen screen, Bundle arguments) {
		this.screen = screen;
		this.arguments = arguments;
	}

	/**
	 * The getter and setter names differ from the field name: getFragmentType and setFragmentType
	 * access screen, while getData and setData access arguments.
	 */
	public FragmentNavigator.Screen getFragmentType() {
		return screen;
	}

	public void setFragmentType(FragmentNavigator.Screen screen) {
		this.screen = screen;
	}

	public Bundle getData() {
		return arguments;
	}

	public void setData(Bundle data) {
		arguments = data;
	}
}
