/*
 * Shows one project's detail screen as a list of section views. onCreateView resolves the project
 * from its arguments, by id or, for a deep link, by domain. It builds the sections (website
 * details and DSI, plus analytics only when a web analytics product exists) and binds them once
 * the project is known. If the project is not found yet, onStoreChanged looks it up again after a
 * successful project store load, then binds the sections or returns to the dashboard with an error
 * message. Pull to refresh reloads the store and refreshes each section.
 */
package com.garlerio.ciso.mobile.app.android.dsi.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlerio.ciso.mobile.app.android.HostingApplication;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.FragmentNavigator;
import com.garlerio.ciso.mobile.app.android.common.store.Store;
import com.garlerio.ciso.mobile.app.android.common.store.StoreListener;
import com.garlerio.ciso.mobile.app.android.common.store.StoreResult;
import com.garlerio.ciso.mobile.app.android.common.ui.BaseFragment;
import com.garlerio.ciso.mobile.app.android.common.ui.model.OperationResult;
import com.garlerio.ciso.mobile.app.android.common.utils.CrashLogger;
import com.garlerio.ciso.mobile.app.android.config.ConfigManager;
import com.garlerio.ciso.mobile.app.android.dsi.DsiProjectStore;
import com.garlerio.ciso.mobile.app.android.dsi.model.DsiProject;
import com.garlerio.ciso.mobile.app.android.dsi.model.DsiSection;
import com.garlerio.ciso.mobile.app.android.products.ProductStore;
import com.garlerio.ciso.mobile.app.android.products.model.Product;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

public class DsiProjectDetailFragment extends BaseFragment implements StoreListener {
	@Inject
	DsiProjectStore projectStore;
	@Inject
	ProductStore productStore;
	@Inject
	ConfigManager config;
	@BindView(R.id.swipeToRefresh)
	SwipeRefreshLayout swipeRefreshLayout;
	@BindView(R.id.viewList)
	ListView viewList;
	/**
	 * Set to -1 when the arguments carry no id.
	 */
	int projectId;
	private boolean viewCreated = false;
	private ItemListAdapter adapter;
	/**
	 * LinkedHashMap keeps insertion order, which is the order the sections appear in the list.
	 */
	private Map<DsiSection.DsiSectionType, DsiSection> views = new LinkedHashMap<>();
	private Unbinder unbinder;
	private DsiProject project;
	/**
	 * While this is set, onStoreChanged looks the project up by this domain instead of by id.
	 */
	String pendingDomain = null;

	/**
	 * Returns null for a null project, so the target screen then gets no arguments.
	 */
	public static Bundle createArguments(DsiProject project) {
		if (project == null) {
			return null;
		}
		Bundle b = new Bundle();
		b.putInt("projectId", project.getId());
		return b;
	}

	/**
	 * path[1] is taken as the domain, and a path with fewer than two parts gives null.
	 */
	public static Bundle getBundleForDeeplink(String[] path) {
		if (path == null || path.length < 2) {
			return null;
		}
		Bundle b = new Bundle();
		b.putString("projectDomain", path[1]);
		return b;
	}

	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Injection must come first because the stores are used below.
		HostingApplication.getComponent(getContext()).injectDsiProjectDetailFragment(this);

		View v = inflater.inflate(R.layout.fragment_dsi_project_detail, container, false);

		unbinder = ButterKnife.bind(this, v);

		// The sections are refreshed only when a project is known. The store refresh runs either
		// way.
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				projectStore.load(true);
				if (project == null) {
					return;
				}
				for (DsiSection section : views.values()) {
					section.refresh();
				}
			}
		});

		// The listener is registered before loading so that the result of this load reaches
		// onStoreChanged.
		projectStore.addListener(this);
		projectStore.load(false);


		String projectDomain = null;
		Bundle args = getArguments();
		if (args != null) {
			// An id takes precedence, and the domain is read only when no id was given.
			projectId = args.getInt("projectId", -1);
			if (projectId == -1) {
				projectDomain = args.getString("projectDomain", null);
			}
			// A domain not yet in the store triggers a refresh. pendingDomain keeps it for
			// onStoreChanged to resolve.
			if (projectDomain != null) {
				project = projectStore.findByDomain(projectDomain);
				if (project != null) {
					projectId = project.getId();
				} else {
					projectStore.load(true);
					pendingDomain = projectDomain;
				}
			} else {
				project = projectStore.findById(projectId);
			}
		}
		views.put(DsiSection.DsiSectionType.WEBSITE_DETAILS, new WebsiteDetailsView(getContext(), getActivity()));
		views.put(DsiSection.DsiSectionType.DSI, new DsiView(getContext(), getActivity()));
		if (productStore.findByType(Product.ProductType.WEBANALYTICS) != null) {
			views.put(DsiSection.DsiSectionType.ANALYTICS, new WebAnalyticsView(getContext(), getActivity()));
		}
		adapter = new ItemListAdapter(new ArrayList<>(views.values()));
		adapter.notifyDataSetChanged();
		viewList.setAdapter(adapter);
		viewList.setOnItemClickListener(adapter);

		// Without a project the sections stay unbound until onStoreChanged finds it, and the
		// missing case is logged.
		if (project != null) {
			showTitle(project.getDomain());
			bindViews(savedInstanceState != null);
		} else {
			CrashLogger.logException(getContext(), new Exception("DsiProjectDetailFragment.onCreateView projectId null"));
		}
		clearToolbar();

		viewCreated = true;
		return v;
	}

	@Override
	public void onStoreLoading(Store store) {
	}

	@Override
	public void onStoreChanged(Store store, StoreResult result) {
		// Any store result stops the refresh spinner, errors included.
		setRefreshing(false);
		if (handleError(result)) {
			return;
		}
		// Only a successful project store load triggers the lookup, so product store changes are
		// ignored here.
		if (result == StoreResult.SUCCESS && store instanceof DsiProjectStore) {
			if (pendingDomain != null) {
				project = projectStore.findByDomain(pendingDomain);
			} else {
				project = projectStore.findById(projectId);
			}
			if (project != null) {
				showTitle(project.getDomain());
				bindViews(false);
			} else {
				getMainActivity().snackbarHandler.setMessage(new OperationResult(getString(R.string.mydata_service_error), OperationResult.Status.ERROR));
				showScreen(FragmentNavigator.Screen.DASHBOARD);
			}
		}
	}

	/**
	 * Gives every section the current project and rebuilds the adapter's items in map order.
	 */
	private void bindViews(boolean useSavedState) {
		for (DsiSection section : views.values()) {
			section.setProject(project);
		}

		adapter.setItems(new ArrayList<>(views.values()));
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroyView() {
		// The listener is removed first so no store callback arrives after the views are unbound.
		projectStore.removeListener(this);
		unbinder.unbind();
		for (DsiSection section :	views.values()) {
			section.unbind();
		}
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (project == null) {
			return;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops any running spinner and animation when the screen leaves the foreground.
		if (swipeRefreshLayout != null) {
			swipeRefreshLayout.setRefreshing(false);
			swipeRefreshLayout.destroyDrawingCache();
			swipeRefreshLayout.clearAnimation();
		}
	}

	/**
	 * The call is ignored once the bound views have been cleared.
	 */
	private void setRefreshing(boolean isRefreshing) {
		if (swipeRefreshLayout != null) {
			swipeRefreshLayout.setRefreshing(isRefreshing);
		}
	}
}
