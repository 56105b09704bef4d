/*
 * A RecyclerView that trades places with an empty view. Whenever the adapter is set or reports a
 * full data change, a check posted to the main thread shows the empty view and hides the list if
 * the adapter has no items, and does the reverse otherwise. The check is skipped while the adapter
 * or the empty view is null.
 */
package com.garlerio.ciso.mobile.app.android.common.components;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewEmptySupport extends RecyclerView {
    private View emptyView;

    final private AdapterDataObserver adapterObserver = new AdapterDataObserver() {
        // Only onChanged is overridden, so range notifications such as item insertions don't
        // trigger the check.
        @Override
        public void onChanged() {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Adapter adapter = getAdapter();

                    if (adapter != null && emptyView != null) {
                        if (adapter.getItemCount() == 0) {
                            showEmptyView();
                        } else {
                            hideEmptyView();
                        }
                    }
                }
            });
        }
    };

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(adapterObserver);
        }
        super.setAdapter(adapter);

        if (adapter != null) {
            // Registering an observer that is already registered throws IllegalStateException;
            // swallowing it keeps the single registration.
            try {
                adapter.registerAdapterDataObserver(adapterObserver);
            } catch (IllegalStateException ignored) {
            }
        }
        adapterObserver.onChanged();
    }

    public void setEmptyView(View view) {
        emptyView = view;
    }

    /**
     * Expects setEmptyView to have been called; unlike the observer, these two methods don't check
     * for null.
     */
    public void showEmptyView() {
        emptyView.setVisibility(VISIBLE);
        setVisibility(GONE);
    }

    public void hideEmptyView() {
        emptyView.setVisibility(GONE);
        setVisibility(VISIBLE);
    }
}
