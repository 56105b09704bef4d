package com.garlerio.ciso.mobile.app.android.main.ui;

import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.ui.OnNavigationRequestListener;
import com.garlerio.ciso.mobile.app.android.common.utils.ResourceHelper;

public class SearchMenuHandler
{
    private MainActivity activity;

    private OnNavigationRequestListener queryListener = null;
    /**
     * True makes setupSearchItem open the search field expanded via setIconified(false).
     */
    private boolean startExpanded = false;
    private String initialQuery = null;

    private FilterMenuHandler filterHandler;

    public SearchMenuHandler(MainActivity activity, FilterMenuHandler filters)
    {
        this.activity = activity;
        filterHandler = filters;
    }

    /**
     * Configures the search. After calling {@link
     * #setupSearchItem(Menu)}, a search menu item will be
     * created that uses these parameters.
     *
     * @param edithandler  a handler for search queries
     * @param startOpen    whether the expandable should
     *                     start opened
     * @param defaultValue the default value of the
     *                     search text field
     */
    public void configure(OnNavigationRequestListener edithandler,
                          boolean startOpen,
                          String defaultValue)
    {
        queryListener = edithandler;
        startExpanded = startOpen;
        initialQuery = defaultValue;
    }

    /**
     * Clears the search item and removes its set listener.
     * The menu will not be needed anymore on this screen.
     *
     * @return true if a listener was set before, otherwise
     * false
     */
    public boolean clearListener()
    {
        if (queryListener != null)
        {
            // Only listener and startExpanded are reset. initialQuery is kept and applied on the
            // next setup.
            queryListener = null;
            startExpanded = false;
            return true;
        }
        return false;
    }

    /**
     * Displays the search menu item when the handler is
     * currently configured and has a listener attached.
     *
     * @param menu the menu containing the search menu item
     */
    public void setupSearchItem(Menu menu)
    {
        if (menu == null)
        {
            return;
        }

        final MenuItem searchItem = menu.findItem(R.id.menu_search);
        if (searchItem == null)
        {
            return;
        }
        if (queryListener != null)
        {
            searchItem.setVisible(true);

            final SearchView searchView = (SearchView) searchItem.getActionView();
            // Each setup replaces the previous text listener. The callbacks recheck queryListener
            // because clearListener can null it while this view stays attached.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
            {
                @Override
                public boolean onQueryTextSubmit(String query)
                {
                    if (!searchView.isIconified())
                    {
                        searchView.setIconified(true);
                    }
                    searchItem.collapseActionView();
                    if (queryListener != null)
                    {
                        queryListener.onNavigate(query);
                    }
                    // Returning false leaves the SearchView's default submit handling in place.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText)
                {
                    if (queryListener == null)
                    {
                        return false;
                    }
                    // Every text change, not just a submit, is forwarded as a navigation request.
                    queryListener.onNavigate(newText);
                    return false;
                }
            });
            // Blank or whitespace-only queries are ignored. Submitting through setQuery collapses
            // the view via onQueryTextSubmit, so it is reopened right after.
            if (initialQuery != null && !initialQuery.trim().equals(""))
            {
                searchView.setQuery(initialQuery, true);
                searchView.setIconified(false);
            }
            // Unlimited width lets the field fill the toolbar when no filter icon shares it.
            searchView.setMaxWidth(Integer.MAX_VALUE);

            if (filterHandler.hasFilters())
            {
                // if filters are available, reduce the search area
                DisplayMetrics metrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

                int px24dp = ResourceHelper.dpToPx(24.0F, activity.getApplicationContext());
                int px48dp = ResourceHelper.dpToPx(48.0F, activity.getApplicationContext());
                // Leaves 72dp for the other toolbar items. For example, a 1080px width at density
                // 3 gives 1080 - 144 - 72 = 864px.
                int maxWidth = metrics.widthPixels - px48dp - px24dp;

                searchView.setMaxWidth(maxWidth);
            }

            if (startExpanded)
            {
                searchView.setIconified(false);
            }
            activity.setFocusTextView(searchView);
        }
        else
        {
            searchItem.setVisible(false);
        }
    }
}
