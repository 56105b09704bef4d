package com.garlerio.ciso.mobile.app.android.main.ui;

import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.ui.OnPageChangedListener;
import com.garlerio.ciso.mobile.app.android.common.ui.model.FilterItem;

import java.util.List;

public class FilterMenuHandler
{
    /**
     * Both fields must be set for hasFilters to report true, and clearFilters resets both
     * together.
     */
    private List<FilterItem> filterItems = null;
    private OnPageChangedListener listener = null;

    /**
     * Sets the filters to show and the listener told of a selection.
     *
     * @param filterItems the filters
     * @param listener the listener
     */
    public void setFilters(List<FilterItem> filterItems, OnPageChangedListener listener)
    {
        this.filterItems = filterItems;
        this.listener = listener;
    }

    /**
     * Handles an item selection.
     *
     * @param selectedItem the selected item
     */
    public void selectFilter(MenuItem selectedItem)
    {
        if (selectedItem == null || filterItems == null)
        {
            return;
        }

        // No break after a match: every filter with the selected id checks the item and notifies
        // the listener, which receives the menu item id.
        for (FilterItem filterItem : filterItems)
        {
            if (filterItem.getId() == selectedItem.getItemId())
            {
                selectedItem.setChecked(true);
                listener.onPageChanged(selectedItem.getItemId());
            }
        }
    }

    /**
     * Clears the filter menu item and removes its stored items.
     * The menu will not be needed anymore on this screen.
     *
     * @return true if filters were set before, otherwise false
     */
    public boolean clearFilters()
    {
        // Returns true if either field was set, so a half-set state also counts as cleared.
        if (filterItems == null && listener == null)
        {
            return false;
        }
        filterItems = null;
        listener = null;
        return true;
    }

    /**
     * Displays the filter menu if filters have been set.
     *
     * @param menu the menu containing the filter menu item
     */
    public void populateFilterMenu(Menu menu)
    {
        int id = R.id.menu_filter;

        if (menu == null)
        {
            return;
        }
        MenuItem menuItem = menu.findItem(id);
        int group = 0;

        if (hasFilters())
        {
            menuItem.setVisible(true);

            SubMenu subMenu = menuItem.getSubMenu();
            // Cleared first so repeated calls rebuild the list instead of appending to it.
            subMenu.clear();
            for (FilterItem filterItem : filterItems)
            {
                subMenu.add(filterItem.getGroupId(),
                            filterItem.getId(),
                            filterItem.getOrder(),
                            filterItem.getTitleRes()).setChecked(filterItem.isChecked());
                group = filterItem.getGroupId();
            }
            // Only the last item's group becomes exclusively checkable. For example, items in
            // groups 1 and 2 make only group 2 single-choice.
            subMenu.setGroupCheckable(group,
                                      true,
                                      true);
        }
        else
        {
            menuItem.setVisible(false);
        }
    }

    /**
     * Checks if menus have been set up.
     *
     * @return true if menus have been set up, otherwise false
     */
    public boolean hasFilters()
    {
        // Non-short-circuit & gives the same result as && here, since both operands are plain null
        // checks.
        return (listener != null & filterItems != null);
    }
}
