package com.garlerio.ciso.mobile.app.android.dsi.ui;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.components.RecyclerViewEmptySupport;

/**
 * Assigns the four views and nulls them on unbind. A null swipeRefreshLayout is what
 * onStoreUpdated checks for.
 */
public class DsiCreateProjectFragment_ViewBinding implements Unbinder {
    private DsiCreateProjectFragment target;

    public DsiCreateProjectFragment_ViewBinding(DsiCreateProjectFragment target, View source) {
        this.target = target;

        target.searchList = Utils.findRequiredViewAsType(source, R.id.listView, "field 'searchList'", RecyclerViewEmptySupport.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.noDataView = Utils.findRequiredView(source, R.id.emptyElement, "field 'noDataView'");
        target.noDataText = Utils.findRequiredView(source, R.id.no_data_text, "field 'noDataText'");
    }

    @Override
    public void unbind() {
        DsiCreateProjectFragment target = this.target;
        // Unbinding works only once; a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.searchList = null;
        target.swipeRefreshLayout = null;
        target.noDataView = null;
        target.noDataText = null;
    }
}
