package com.garlerio.ciso.mobile.app.android.main.ui;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.components.KeyboardHelper;
import com.garlerio.ciso.mobile.app.android.common.ui.ActivityListener;
import com.garlerio.ciso.mobile.app.android.common.ui.OnNavigationRequestListener;

public class ToolbarHandler
{

    @BindView (R.id.toolbar)
    Toolbar mainToolbar;
    @BindView (R.id.toolbarContainer)
    AppBarLayout toolbarContainer;

    private final Unbinder unbinder;
    private MainActivity activity;
    private KeyboardHelper keyboardHelper;
    private SearchMenuHandler searchMenu;

    private FilterMenuHandler filterMenu;

    private ActivityListener editHandler;

    private boolean searchVisible;
    private Menu menu;

    public ToolbarHandler(MainActivity activity,
                          KeyboardHelper keyboardHelper,
                          View view)
    {
        this.activity = activity;
        this.keyboardHelper = keyboardHelper;

        // The filter handler is created first because the search handler reads its filter state to
        // size the search field.
        this.filterMenu = new FilterMenuHandler();
        this.searchMenu = new SearchMenuHandler(activity, filterMenu);

        this.unbinder = ButterKnife.bind(this, view);
    }

    /**
     * Unbinds the injected views.
     */
    public void unbind()
    {
        unbinder.unbind();
    }

    /**
     * Sets the specified toolbar as the active toolbar.
     *
     * @param alternateToolbar alternate toolbar
     */
    public void setToolbar(Toolbar alternateToolbar)
    {
        // The current action bar is reset before another toolbar replaces it.
        resetActionBar();
        activity.setSupportActionBar(alternateToolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.show();
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    /**
     * Resets the current action bar.
     */
    public void resetActionBar()
    {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.hide();
        }
    }

    /**
     * Sets the main toolbar back to be the active toolbar.
     */
    public void restoreToolbar()
    {
        setToolbar(mainToolbar);
    }

    /**
     * Resets all menu items to their defaults.
     */
    public void resetMenuState(boolean recreate)
    {
        if (keyboardHelper != null)
        {
            keyboardHelper.hideKeyboard(activity);
        }

        // Single | so both handlers are cleared even when the first reports true. The menu is
        // rebuilt only when recreate is set and something was cleared.
        if ((searchMenu.clearListener() | filterMenu.clearFilters()) && recreate)
        {
            searchMenu.setupSearchItem(menu);
            filterMenu.populateFilterMenu(menu);
        }

        if (menu != null)
        {
            MenuItem editItem = menu.findItem(R.id.menu_edit);
            MenuItem saveItem = menu.findItem(R.id.menu_save);

            // Both items are hidden only when both exist. editHandler is dropped whenever a menu
            // is set.
            if (editItem != null && saveItem != null)
            {
                editItem.setVisible(false);
                saveItem.setVisible(false);
            }
            editHandler = null;
        }

        // restore default
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mainToolbar.getLayoutParams();
        // Zero scroll flags pin the toolbar so it no longer scrolls off with content.
        params.setScrollFlags(0);
        mainToolbar.setLayoutParams(params);
    }

    /**
     * Sets the title of the active toolbar.
     *
     * @param title the new title
     */
    public void setTitle(String title)
    {
        // A null title leaves the current one unchanged.
        if (title == null)
        {
            return;
        }

        if (activity.getSupportActionBar() != null)
        {
            activity.getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Expands the toolbar after clearing the toolbar's scroll flags.
     *
     * @param offsetListener listener to notify when the scrolling has been handled
     */
    public void expandToolbar(AppBarLayout.OnOffsetChangedListener offsetListener)
    {
        if (offsetListener != null)
        {
            toolbarContainer.addOnOffsetChangedListener(offsetListener);
        }

        // restore to default
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mainToolbar.getLayoutParams();
        params.setScrollFlags(0);
        mainToolbar.setLayoutParams(params);

        // Expansion is animated. Scroll flags were cleared first so the toolbar stays pinned once
        // expanded.
        toolbarContainer.setExpanded(true, true);
    }

    /**
     * Collapses the toolbar after making it scrollable. Also performs a scroll action that
     * collapses the toolbar.
     *
     * @param offsetListener listener to notify when the scrolling has been handled
     */
    public void collapseToolbar(AppBarLayout.OnOffsetChangedListener offsetListener)
    {
        if (offsetListener != null)
        {
            toolbarContainer.addOnOffsetChangedListener(offsetListener);
        }

        // set the scroll flag so the toolbar can be collapsed
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mainToolbar.getLayoutParams();
        // AppBarLayout only collapses a child with the scroll flag, so setExpanded(false) below
        // needs it.
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        mainToolbar.setLayoutParams(params);

        toolbarContainer.setExpanded(false, true);
    }

    /**
     * Hands the listener to the toolbar container once the queued view work has run.
     *
     * @param offsetListener the offset listener
     */
    public void addOffsetListener(final AppBarLayout.OnOffsetChangedListener offsetListener)
    {
        if (offsetListener == null)
        {
            return;
        }

        // posted, so it runs after the pending layout pass; the view may be unbound by then
        toolbarContainer.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (toolbarContainer == null)
                {
                    return;
                }
                toolbarContainer.addOnOffsetChangedListener(offsetListener);
            }
        });
    }

    /**
     * Removes a listener added through expandToolbar, collapseToolbar or addOffsetListener.
     *
     * @param offsetListener the offset listener
     */
    public void removeOffsetListener(AppBarLayout.OnOffsetChangedListener offsetListener)
    {
        if (toolbarContainer != null)
        {
            toolbarContainer.removeOnOffsetChangedListener(offsetListener);
        }
    }

    public void setSearchState(OnNavigationRequestListener listener,
                               boolean startOpen,
                               String startQuery)
    {
        // The item is set up at once. Before setMenu has run, menu is null and setupSearchItem
        // returns without effect.
        searchMenu.configure(listener, startOpen, startQuery);
        searchMenu.setupSearchItem(menu);
    }

    /**
     * Sets the main toolbar's menu.
     *
     * @param parentMenu to set
     */
    public void setMenu(Menu parentMenu)
    {
        menu = parentMenu;
    }

    /**
     * Updates all menu items.
     */
    public void updateMenuItems()
    {
        // Both handlers accept a null menu, so they run before the null check.
        filterMenu.populateFilterMenu(menu);
        searchMenu.setupSearchItem(menu);

        if (menu == null)
        {
            return;
        }
        MenuItem editItem = menu.findItem(R.id.menu_edit);
        if (editItem == null)
        {
            return;
        }

        // The edit item is only made visible here. Hiding is left to resetMenuState and
        // enterEditMode.
        if (editHandler != null)
        {
            editItem.setVisible(true);
        }
    }

    /**
     * Handles the item selection of the menu.
     *
     * @param item the selected element
     */
    public void onMenuItemSelected(MenuItem item)
    {
        // Edit and save are handled only while an edit handler is set. Otherwise the item goes to
        // the filter handler, which ignores ids it does not hold.
        if (item.getItemId() == R.id.menu_edit && editHandler != null)
        {
            editHandler.onToggle(false);
            enterEditMode();
            return;
        }

        if (item.getItemId() == R.id.menu_save && editHandler != null)
        {
            editHandler.onCancel();
            exitEditMode();
            return;
        }

        filterMenu.selectFilter(item);
    }

    /**
     * Sets menu items into the "edit" state. Changes "edit" to "save". Searching will be
     * disabled.
     */
    public void enterEditMode()
    {
        if (editHandler == null)
        {
            return;
        }

        MenuItem editItem = menu.findItem(R.id.menu_edit);
        MenuItem saveItem = menu.findItem(R.id.menu_save);
        MenuItem searchItem = menu.findItem(R.id.menu_search);

        // Already in the edit state: entering again would record the hidden search item as hidden.
        if (editItem == null || saveItem == null || saveItem.isVisible())
        {
            return;
        }

        editItem.setVisible(false);
        saveItem.setVisible(true);

        if (searchItem == null)
        {
            return;
        }
        // The search item's visibility is saved so exitEditMode can restore it.
        searchVisible = searchItem.isVisible();
        searchItem.setVisible(false);
    }

    /**
     * Sets / resets menu items into the "show" state. Changes "save" to "edit". Enables
     * search.
     */
    public void exitEditMode()
    {
        MenuItem editItem = menu.findItem(R.id.menu_edit);
        MenuItem saveItem = menu.findItem(R.id.menu_save);
        MenuItem searchItem = menu.findItem(R.id.menu_search);

        if (editItem == null || saveItem == null)
        {
            return;
        }

        editItem.setVisible(true);
        saveItem.setVisible(false);

        if (searchItem == null)
        {
            return;
        }

        SearchView searchView = (SearchView) searchItem.getActionView();
        // The action view is collapsed and iconified before the saved visibility is restored.
        // searchVisible is false unless enterEditMode ran, so the item then ends hidden.
        searchItem.collapseActionView();
        searchView.setIconified(true);
        searchItem.setVisible(searchVisible);
    }

    /**
     * Sets an {@link ActivityListener} as a handler for the edit menu item.
     *
     * @param handler the handler
     */
    public void setEditHandler(ActivityListener handler)
    {
        this.editHandler = handler;
    }
}
