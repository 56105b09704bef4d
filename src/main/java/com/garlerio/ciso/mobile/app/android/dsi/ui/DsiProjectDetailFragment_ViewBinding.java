/*
 * Binds the detail fragment's pull-to-refresh layout and section list from its inflated view,
 * failing with the field name if either id is missing. unbind clears both fields once, and a
 * second call throws because the target was already nulled.
 */
package com.garlerio.ciso.mobile.app.android.dsi.ui;

import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlerio.ciso.mobile.app.android.R;

public class DsiProjectDetailFragment_ViewBinding implements Unbinder {
	private DsiProjectDetailFragment target;

	public DsiProjectDetailFragment_ViewBinding(DsiProjectDetailFragment target, View source) {
		this.target = target;

		target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
		target.viewList = Utils.findRequiredViewAsType(source, R.id.viewList, "field 'viewList'", ListView.class);
	}

	@Override
	public void unbind() {
		DsiProjectDetailFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.swipeRefreshLayout = null;
		target.viewList = null;
	}
}
