/*
 * Lists the invoices held by InvoiceStore, grouped under sticky year headers, with
 * pull-to-refresh. onCreateView fills the adapter from the store's current query, registers the
 * fragment as store listener and only then asks the store to load, so the result reaches
 * onStoreChanged. onStoreLoading shows the spinner, and onStoreChanged hides it and, on success,
 * refreshes the adapter from a fresh query.
 */
package com.garlerio.ciso.mobile.app.android.invoices.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

import com.garlerio.ciso.mobile.app.android.HostingApplication;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.components.RecyclerViewEmptySupport;
import com.garlerio.ciso.mobile.app.android.common.store.Store;
import com.garlerio.ciso.mobile.app.android.common.store.StoreListener;
import com.garlerio.ciso.mobile.app.android.common.store.StoreResult;
import com.garlerio.ciso.mobile.app.android.common.ui.BaseFragment;
import com.garlerio.ciso.mobile.app.android.invoices.InvoiceStore;

public class InvoicesFragment extends BaseFragment implements StoreListener {

    InvoiceStore presenter;

    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.listView)
    RecyclerViewEmptySupport invoicesList;

    @BindView(R.id.emptyElement)
    View noDataView;

    private Unbinder unbinder;

    private InvoicesAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        HostingApplication.getComponent(getContext()).injectInvoicesFragment(this);
        trackScreen("Invoices");
        View view = inflater.inflate(R.layout.fragment_invoices, container, false);
        // unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);

        adapter = new InvoicesAdapter(getContext(), presenter.queryAll());
        adapter.notifyDataSetChanged();

        // set up the refresh layout
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Pull-to-refresh calls load(true), while the first load in onCreateView
                        // passes false.
                        presenter.load(true);
                    }
                }
        );

        // register as listener
        presenter.addListener(this);

        // fetch data
        presenter.load(false);

        // setup list of invoices
        invoicesList.setLayoutManager(new LinearLayoutManager(getContext()));
        invoicesList.setAdapter(adapter);

        // The decoration reads getHeaderId and the header holder methods from this same adapter,
        // so it must be built with the adapter set on the list.
        StickyHeaderDecoration headersDecor = new StickyHeaderDecoration(adapter);
        invoicesList.addItemDecoration(headersDecor);
        invoicesList.setHasFixedSize(true);
        invoicesList.setEmptyView(noDataView);

        showTitle(getString(R.string.titlebar_invoices));
        clearToolbar();
        return view;
    }

    // implement StoreListener
    @Override
    public void onStoreChanged(Store store, StoreResult result) {
        // The spinner is stopped before error handling so that it also stops when handleError
        // consumes the result.
        swipeRefreshLayout.setRefreshing(false);

        if (handleError(result, R.string.invoices_service_error)) {
            return;
        }

        // Results other than SUCCESS that handleError does not consume leave the list unchanged.
        if (result == StoreResult.SUCCESS) {
            adapter.setInvoices(presenter.queryAll());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStoreLoading(Store store) {
        swipeRefreshLayout.setRefreshing(true);
    }

    // lifecycle

    @Override
    public void onDestroyView() {
        // Unregistering must come before unbind, because onStoreChanged uses swipeRefreshLayout
        // and unbind sets that field to null.
        presenter.removeListener(this);
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Guards against a null field, since the views are bound only in onCreateView and cleared
        // by unbind.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.destroyDrawingCache();
            swipeRefreshLayout.clearAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getMainActivity().snackbarHandler.showMessage(getContext(), swipeRefreshLayout);
    }
}
