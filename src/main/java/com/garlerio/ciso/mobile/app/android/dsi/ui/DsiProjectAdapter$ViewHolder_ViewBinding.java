/*
 * Wires the adapter's row holder to its inflated row. The constructor looks up each required view
 * by id, stores it on the holder's fields, and hooks the delete button to the holder's deleteItem
 * through a debouncing click listener. unbind reverses this once, nulling the fields and detaching
 * the click listener.
 */
package com.garlerio.ciso.mobile.app.android.dsi.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.garlerio.ciso.mobile.app.android.R;

public class DsiProjectAdapter$ViewHolder_ViewBinding implements Unbinder {
	private DsiProjectAdapter.ViewHolder target;

	/**
	 * Kept so unbind can detach the click listener, which holds a reference to the holder.
	 */
	private View deleteButton;

	public DsiProjectAdapter$ViewHolder_ViewBinding(DsiProjectAdapter.ViewHolder target, View source) {
		this.target = target;

		// findRequiredView fails with the quoted field name in its message when the id is absent,
		// so every id here must exist in the inflated row layout.
		target.mainView = Utils.findRequiredView(source, R.id.mainView, "field 'mainView'");
		target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeRevealLayout, "field 'swipeLayout'", SwipeLayout.class);
		target.favIcon = Utils.findRequiredViewAsType(source, R.id.favIconView, "field 'favIcon'", AppCompatImageView.class);
		target.dsiColor = Utils.findRequiredView(source, R.id.dsiScoreColor, "field 'dsiColor'");
		target.domain = Utils.findRequiredViewAsType(source, R.id.projectDomain, "field 'domain'", TextView.class);
		target.lastChange = Utils.findRequiredViewAsType(source, R.id.lastChange, "field 'lastChange'", TextView.class);
		target.indicatorView = Utils.findRequiredViewAsType(source, R.id.chevron, "field 'indicatorView'", ImageView.class);
		target.mailProject = Utils.findRequiredViewAsType(source, R.id.mailProject, "field 'mailProject'", TextView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.deleteBtn, "method 'deleteItem'");
		deleteButton = view;
		// The debouncing listener ignores further clicks until the posted re-enable has run on the
		// main thread, so a quick double tap calls deleteItem once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.deleteItem();
			}
		});
	}

	@Override
	public void unbind() {
		DsiProjectAdapter.ViewHolder target = this.target;
		// Clearing target first makes unbind one-shot, so a second call fails here instead of
		// touching the fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mainView = null;
		target.swipeLayout = null;
		target.favIcon = null;
		target.dsiColor = null;
		target.domain = null;
		target.lastChange = null;
		target.indicatorView = null;
		target.mailProject = null;

		deleteButton.setOnClickListener(null);
		deleteButton = null;
	}
}
