package com.garlerio.ciso.mobile.app.android.common.ui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

/**
 * {@link CoordinatorLayout.Behavior} for any view which needs to appear above
 * {@link Snackbar}s.
 * This behavior translates the view upwards to compensate.
 *
 */
public class FloatingActionButtonBehavior extends CoordinatorLayout.Behavior<View> {
	/**
	 * View translation properties need API 11, so on older releases no snackbar dependency is
	 * declared.
	 */
	private static final boolean isSupported = Build.VERSION.SDK_INT >= 11;

	public FloatingActionButtonBehavior() {

		super();
	}

	public FloatingActionButtonBehavior( Context context, AttributeSet attrs ) {

		super( context, attrs );
	}

	@Override
	public boolean layoutDependsOn( CoordinatorLayout parent,
			View child,
			View dependency ) {
		// We're dependent on all SnackbarLayouts (if enabled)
		return isSupported && dependency instanceof Snackbar.SnackbarLayout;
	}

	@Override
	public boolean onDependentViewChanged( CoordinatorLayout parent,
			View child,
			View dependency ) {
		// Example: a 144 px snackbar at rest gives -144, lifting the child by its height. While it
		// slides in with translationY 144 the result is 0, and min(0, …) never pushes the child
		// down.
		super.onDependentViewChanged( parent, child, dependency );
		// Depending on the dependency view's position and size, offset ourselves to be above it
		child.setTranslationY( Math.min( 0, dependency.getTranslationY() - dependency.getHeight() ) );
		return true;
	}

	@Override
	public void onDependentViewRemoved( CoordinatorLayout parent,
			View child,
			View dependency ) {
		// Moves the child back until its bottom meets the parent's bottom, again never below zero.
		super.onDependentViewRemoved( parent, child, dependency );
		// Make sure we reach the bottom of our parent
		child.setTranslationY( Math.min( 0, parent.getBottom() - child.getBottom() ) );
	}

}
