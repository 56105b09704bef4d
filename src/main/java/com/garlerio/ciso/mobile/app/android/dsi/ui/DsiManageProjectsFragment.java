/*
 * Shows the DSI projects held by the injected store in a pull-to-refresh RecyclerView, with
 * search, drag reordering, per-item delete and multi-select delete. onCreateView injects the
 * store, binds the views, registers this fragment as a store listener and wires the adapter, touch
 * helper and mode listener. After that, onStoreLoading and onStoreChanged drive the spinner and
 * refill the adapter from projectStore.getAllProjects(). The selectionMode flag is shared state:
 * onToggle sets it, resetNavigation clears it, and createProject and isActionEnabled branch on it.
 * onDestroyView undoes the registrations made in onCreateView, so the two must stay paired.
 */
package com.garlerio.ciso.mobile.app.android.dsi.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.daimajia.swipe.util.Attributes;
import com.garlerio.ciso.mobile.app.android.HostingApplication;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.FragmentNavigator;
import com.garlerio.ciso.mobile.app.android.common.components.RecyclerViewEmptySupport;
import com.garlerio.ciso.mobile.app.android.common.store.Store;
import com.garlerio.ciso.mobile.app.android.common.store.StoreListener;
import com.garlerio.ciso.mobile.app.android.common.store.StoreResult;
import com.garlerio.ciso.mobile.app.android.common.ui.ActivityListener;
import com.garlerio.ciso.mobile.app.android.common.ui.BaseFragment;
import com.garlerio.ciso.mobile.app.android.common.ui.BooleanProvider;
import com.garlerio.ciso.mobile.app.android.common.ui.DividerItemDecoration;
import com.garlerio.ciso.mobile.app.android.common.ui.Identifiable;
import com.garlerio.ciso.mobile.app.android.common.ui.ItemMoveCallback;
import com.garlerio.ciso.mobile.app.android.common.ui.OnItemSelectedListener;
import com.garlerio.ciso.mobile.app.android.common.ui.OnNavigationRequestListener;
import com.garlerio.ciso.mobile.app.android.common.ui.OnTextListener;
import com.garlerio.ciso.mobile.app.android.common.ui.ViewHolderCallback;
import com.garlerio.ciso.mobile.app.android.common.utils.ResourceHelper;
import com.garlerio.ciso.mobile.app.android.dsi.DsiProjectStore;
import com.garlerio.ciso.mobile.app.android.dsi.model.DsiProject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * DSI manage projects fragment
 */
public class DsiManageProjectsFragment extends BaseFragment implements StoreListener, OnItemSelectedListener, BooleanProvider, ViewHolderCallback {

    /**
     * These fields are assigned by the binding class during ButterKnife.bind in onCreateView and
     * set to null by unbind in onDestroyView, so they are only usable between those two calls.
     */
    @BindView(R.id.listView)
    RecyclerViewEmptySupport searchList;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.emptyElement)
    View noDataView;
    @BindView(R.id.addProjectBtn)
    ImageView addProjectBtn;
    /**
     * Filled by the injectDsiManageProjectsFragment call at the start of onCreateView and null
     * before it.
     */
    @Inject
    DsiProjectStore projectStore;
    private DsiProjectAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * True from onToggle until resetNavigation; while set, the add button deletes the selected
     * projects and isActionEnabled consumes back presses.
     */
    private boolean selectionMode;
    private Unbinder unbinder;
    /**
     * Last text received by onNavigate, null until the first search; it lives on the fragment, not
     * the view, and is handed back to setNavigation each time setupSearch runs.
     */
    private String searchQuery = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must come first because projectStore is used a few lines below.
        HostingApplication.getComponent(getContext()).injectDsiManageProjectsFragment(this);
        View view = inflater.inflate(R.layout.fragment_dsi_manage_projects, container, false);
        unbinder = ButterKnife.bind(this, view);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Every pull-to-refresh calls load with true; the spinner is stopped again
                // in onStoreChanged.
                projectStore.load(true);
            }
        });
        // register projects store
        projectStore.initialize();
        // Added here and removed in onDestroyView(), so store updates reach this fragment only while its view
        // exists.
        projectStore.addListener(this);
        // The same list supplies the tracked count and the adapter's initial rows.
        List<DsiProject> projects = projectStore.getAllProjects();

        // The anonymous HashMap subclass fills itself in its initializer, recording how many
        // projects existed when the view was created.
        trackEvent("DsiManageProjects", new HashMap<String, Object>() {
            {
                put("DsiManageProjects.count", projects.size());
            }
        });
        DividerItemDecoration decoration = new DividerItemDecoration(ResourceHelper.getDrawable(R.drawable.item_divider_decoration, getContext()));
        adapter = new DsiProjectAdapter(getContext(), projects);
        adapter.setDeleteListener(this);
        // Uses the swipe library's single mode, so only one row can be open at a time.
        adapter.setMode(Attributes.Mode.Single);
        adapter.setDragListener(this);
        searchList.setLayoutManager(new LinearLayoutManager(getContext()));
        searchList.setAdapter(adapter);
        searchList.setEmptyView(noDataView);
        searchList.addItemDecoration(decoration);
        searchList.setItemAnimator(new jp.wasabeef.recyclerview.animators.SlideInLeftAnimator());
        searchList.setHasFixedSize(true);
        // for reordering list items
        ItemMoveCallback callback = new ItemMoveCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(searchList);
        adapter.notifyDataSetChanged();
        // change navigation when list items are in reordering mode
        ActivityListener activityListener = new ActivityListener() {
            @Override
            public void onToggle(boolean isActionEnabled) {
                // Selection mode is entered on every toggle, and the full store list replaces any
                // search filter; for example, onToggle(false) also turns on reorder mode, while
                // onToggle(true) only enables selection.
                selectionMode = true;
                adapter.setProjects(projectStore.getAllProjects());
                adapter.notifyDataSetChanged();
                getMainActivity().toolbarHandler.enterEditMode();
                swipeRefreshLayout.setEnabled(false);
                if (!isActionEnabled) {
                    adapter.setReorderMode(true);
                }
                addProjectBtn.setImageDrawable(ResourceHelper.getDrawable(R.drawable.ic_delete_white, getContext()));
            }

            @Override
            public void onCancel() {
                resetNavigation();
                // resetNavigation runs first, so the UI leaves edit mode even when no sort is
                // sent; sortProjects runs only if the adapter's order differs from the store's.
                List<DsiProject> reorderedProjects = adapter.getReorderedProjects();
                if (reorderedProjects.isEmpty()) {
                    return;
                }
                // Example: store order 3,5,7 and reordered 5,3,7 gives ids [5,3,7]; index 0
                // differs (5 vs 3), so sortProjects([5,3,7]) is called.
                List<Integer> projectIds = new ArrayList<>();
                for (DsiProject project : reorderedProjects) {
                    projectIds.add(project.getId());
                }
                if (isOrderChanged(projectIds)) {
                    projectStore.sortProjects(projectIds);
                }
            }
        };

        adapter.setModeChangeListener(activityListener);
        // A long press starts selection mode only while a selection listener is set. The selected
        // ids stay in the adapter, where createProject reads them.
        adapter.setSelectionListener(new OnTextListener() {
            @Override
            public void onText(String projectId) {
            }
        });
        setActivityListener(activityListener);
        showMessageResource(R.string.dsi_manage_projects);
        setupSearch(adapter);
        // onDestroyView() sets the provider back to null.
        getMainActivity().setBackPressListener(this);
        return view;

    }

    /**
     * check the modified order Ids match with original order Ids
     */
    private boolean isOrderChanged(List<Integer> projectIds) {
        // Walks the adapter ids by index against the store's current order and returns true at the
        // first mismatch.
        List<DsiProject> allProjects = projectStore.getAllProjects();
        for (int i = 0; i < projectIds.size(); i++) {
            // A missing store entry at that index counts as a change.
            if (allProjects.get(i) == null) {
                return true;
            }
            if (projectIds.get(i) != allProjects.get(i).getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Setup search for projects
     */
    private void setupSearch(final DsiProjectAdapter adapter) {
        setNavigation(new OnNavigationRequestListener() {
            @Override
            public void onNavigate(String queryText) {
                // The query is saved before filtering so it is passed back to setNavigation when
                // the view is rebuilt; an empty string restores the full list, and any other text
                // shows searchByDomain(queryText).
                searchQuery = queryText;
                if (queryText.isEmpty()) {
                    adapter.setProjects(projectStore.getAllProjects());
                    adapter.notifyDataSetChanged();
                } else {
                    List<DsiProject> projects = projectStore.searchByDomain(queryText);
                    adapter.setProjects(projects);
                    adapter.notifyDataSetChanged();
                }
            }
        }, false, searchQuery);
        clearToolbar();
    }

    /**
     * Reset navigation to the main menu
     */
    @Override
    protected void resetNavigation() {
        // This undoes each change onToggle made: refresh, reorder mode, icon and flag.
        swipeRefreshLayout.setEnabled(true);
        adapter.setReorderMode(false);
        addProjectBtn.setImageDrawable(ResourceHelper.getDrawable(R.drawable.ic_add_black, getContext()));
        selectionMode = false;
        // The local state is restored before the base class resets the toolbar.
        super.resetNavigation();
    }

    /**
     * Data updated listener
     */
    @Override
    public void onStoreChanged(Store store, StoreResult result) {
        // The spinner stops for every result, including failures, before any branching.
        swipeRefreshLayout.setRefreshing(false);
        // Delete and sort failures get their own messages and must be checked before the generic
        // handleError.
        if (result == StoreResult.DELETE_FAILED) {
            showErrorSnackbar(R.string.dsi_project_delete_failed);
            return;
        }
        if (result == StoreResult.SORT_FAILED) {
            showErrorSnackbar(R.string.dsi_project_sort_failed);
            return;
        }
        if (handleError(result)) {
            return;
        }
        // Only SUCCESS refreshes the list; other results leave the rows unchanged.
        if (result == StoreResult.SUCCESS) {
            List<DsiProject> projects = projectStore.getAllProjects();
            adapter.setProjects(projects);
            // If the last projects were just deleted while selecting, selection mode ends, because
            // there is nothing left to select.
            if (projects.size() <= 0 && selectionMode) {
                resetNavigation();
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStoreLoading(Store store) {
        // The store reports loading here, so the spinner shows even for loads not started by a
        // pull.
        swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Unregisters from the store and releases the view bindings
     */
    @Override
    public void onDestroyView() {
        // Mirrors addListener in onCreateView, so a destroyed view gets no more store callbacks.
        projectStore.removeListener(this);
        getMainActivity().setBackPressListener(null);
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Stops the loading indicator and clears all animations
     */
    @Override
    public void onPause() {
        super.onPause();
        // unbind sets this field to null, so it is checked before use.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.destroyDrawingCache();
            swipeRefreshLayout.clearAnimation();
        }

    }

    /**
     * Create a new project, or ask to delete the selected ones in selection mode
     */
    @OnClick({R.id.addProjectBtn, R.id.emptyElement})
    void createProject() {
        if (selectionMode) {
            // Nothing happens with an empty selection; otherwise a dialog asks first, and the
            // outcome arrives later through onStoreChanged.
            final Set selectedIds = adapter.getSelectedIds();
            if (selectedIds.size() <= 0) {
                return;
            }
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int button) {
                    switch (button) {
                        case DialogInterface.BUTTON_POSITIVE:
                            // The positive button deletes every selected id; the negative button
                            // only closes the dialog.
                            projectStore.deleteProjects(selectedIds);
                            dialog.dismiss();
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            break;
                        default:
                            break;
                    }
                }
            };
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.dsi_delete_projects_title)
                    .setMessage(R.string.dsi_delete_projects)
                    .setPositiveButton(R.string.end_optimization, listener)
                    .setNegativeButton(R.string.continue_optimization, listener)
                    .show();
        } else {
            // Outside selection mode, both the add button and the empty view open the create
            // screen.
            showScreen(FragmentNavigator.Screen.DSI_CREATE_PROJECT);
        }
    }

    /**
     * Item deletion listener called when user clicks on delete button
     */
    @Override
    public void onItemSelected(Identifiable item) {
        // Called through setDeleteListener; the item's identifier is resolved back to the stored
        // project, which is then deleted.
        DsiProject project = projectStore.findById(item.getIdentifier());
        projectStore.deleteProject(project);
    }

    /**
     * Start a drag event on an item
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // The adapter calls this through setDragListener so the attached ItemTouchHelper takes
        // over the row.
        itemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Leaves selection mode if it is active and reports whether it was handled
     */
    @Override
    public boolean isActionEnabled() {
        // The first back press in selection mode leaves it and returns true; the next one returns
        // false because resetNavigation cleared the flag.
        if (selectionMode) {
            resetNavigation();
            return true;
        }
        return false;
    }
}
