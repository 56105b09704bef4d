/*
 * Lists service domains from ServiceDomainStore so the user can pick one to start a DSI project.
 * onCreateView injects the store, wires pull-to-refresh, registers as a store listener, triggers a
 * load and builds the adapter from the current store contents. The search toolbar then swaps the
 * adapter's list between all domains and a name search. Store callbacks drive the refresh spinner
 * and the no-data text, and a text passed back from the adapter opens the creating-project screen
 * with that text as its argument.
 */
package com.garlerio.ciso.mobile.app.android.dsi.ui;

import android.graphics.drawable.Drawable;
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
import com.garlerio.ciso.mobile.app.android.common.FragmentNavigator;
import com.garlerio.ciso.mobile.app.android.common.components.RecyclerViewEmptySupport;
import com.garlerio.ciso.mobile.app.android.common.store.Store;
import com.garlerio.ciso.mobile.app.android.common.store.StoreListener;
import com.garlerio.ciso.mobile.app.android.common.store.StoreResult;
import com.garlerio.ciso.mobile.app.android.common.ui.BaseFragment;
import com.garlerio.ciso.mobile.app.android.common.ui.DividerItemDecoration;
import com.garlerio.ciso.mobile.app.android.common.ui.OnNavigationRequestListener;
import com.garlerio.ciso.mobile.app.android.common.ui.OnTextListener;
import com.garlerio.ciso.mobile.app.android.common.utils.ResourceHelper;
import com.garlerio.ciso.mobile.app.android.projects.ServiceDomainStore;
import com.garlerio.ciso.mobile.app.android.projects.ui.ProjectsAdapter;

import java.util.HashMap;
import java.util.List;

public class DsiCreateProjectFragment extends BaseFragment implements StoreListener, OnTextListener {

    @BindView(R.id.listView)
    RecyclerViewEmptySupport searchList;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.emptyElement)
    View noDataView;
    @BindView(R.id.no_data_text)
    View noDataText;

    /**
     * Latest toolbar query; it is handed back to setNavigation as the initial text.
     */
    private String searchQuery = null;
    /**
     * Filled by the HostingApplication component call at the start of onCreateView; every later
     * use depends on that.
     */
    ServiceDomainStore projectStore;

    private Unbinder unbinder;
    private ProjectsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run first because the store is used below in this method.
        HostingApplication.getComponent(getContext()).injectDsiCreateProjectFragment(this);
        final View rootView = inflater.inflate(R.layout.fragment_dsi_create, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // setup refresh layout
        swipeRefreshLayout.setOnRefreshListener(

                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The spinner this starts is stopped again in onStoreChanged.
                        projectStore.load(true);
                    }
                }
        );

        // The store is initialised and the listener registered before getAll is read. The listener
        // is removed again in onDestroyView().
        projectStore.initialize();
        projectStore.addListener(this);
        // Nothing else loads the service domains: the list fills in when the load answers.
        projectStore.load(false);

        // The tracked count and the adapter's first list both come from what the store holds when
        // the screen opens.
        final List domains = projectStore.getAll();
        // Double-brace initialisation: an anonymous HashMap subclass whose initializer puts the
        // single count entry.
        trackEvent("DsiCreateProject", new HashMap<String, Object>() {
            {
                put("DsiCreateProject.count", domains.size());
            }
        });


        // setup item divider
        Drawable divider = ResourceHelper.getDrawable(R.drawable.item_divider_decoration, getContext());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(divider);

        // create and watch list
        adapter = new ProjectsAdapter(
                getContext(),
                domains
        );
        // The adapter gets this fragment as its OnTextListener, which is how onText is reached.
        adapter.setListener(this);
        adapter.notifyDataSetChanged();
        searchList.setLayoutManager(new LinearLayoutManager(getContext()));

        // The sticky header decoration is added before the divider decoration and reads its
        // headers from the same adapter.
        searchList.addItemDecoration(new StickyHeaderDecoration(adapter));
        searchList.setAdapter(adapter);
        searchList.setEmptyView(noDataView);
        searchList.addItemDecoration(dividerItemDecoration);
        showMessageResource(R.string.dsi_manage_projects);
        setupSearch(adapter);

        return rootView;
    }

    /**
     * Each query replaces the adapter's whole list. An empty query restores getAll, and any other
     * text shows the results of projectStore.searchByName. The false flag and the saved query are
     * passed on to setNavigation unchanged.
     */
    private void setupSearch(final ProjectsAdapter adapter) {
        setNavigation(
                new OnNavigationRequestListener() {
                    @Override
                    public void onNavigate(String query) {
                        searchQuery = query;
                        if (query.isEmpty()) {
                            adapter.setDomains(projectStore.getAll());
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.setDomains(projectStore.searchByName(query));
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, false, searchQuery
        );
        clearToolbar();
    }

    @Override
    public void onStoreChanged(Store store, StoreResult result) {
        // A null layout means the view has been unbound, so a callback arriving after
        // onDestroyView is ignored.
        if (swipeRefreshLayout == null) {
            return;
        }

        swipeRefreshLayout.setRefreshing(false);
        // noDataText is shown after every finished load, successful or not.
        noDataText.setVisibility(View.VISIBLE);
        // When handleError reports the result as handled, the list keeps its previous contents.
        if (handleError(result)) {
            return;
        }

        // Only SUCCESS refreshes the list, and it does so from getAll.
        if (result == StoreResult.SUCCESS) {
            adapter.setDomains(projectStore.getAll());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStoreLoading(Store store) {
        // The no-data text stays hidden until onStoreChanged shows it again.
        noDataText.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onDestroyView() {
        // The listener is removed before unbinding so that store callbacks no longer arrive once
        // the views are nulled.
        projectStore.removeListener(this);
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any running refresh animation when the screen pauses; the null check covers an
        // unbound view.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.destroyDrawingCache();
            swipeRefreshLayout.clearAnimation();
        }
    }

    @Override
    public void onText(String text) {
        // The adapter's text becomes the argument bundle built by
        // DsiCreatingProjectFragment.createArguments.
        showScreenWithArgs(FragmentNavigator.Screen.DSI_CREATING_PROJECT, DsiCreatingProjectFragment.createArguments(text));
    }
}
