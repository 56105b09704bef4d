/*
 * Backs an Android list view with DsiSection items that supply their own row views and click
 * behaviour. The adapter keeps no state besides the list reference. getCount, getItem and getView
 * all index into that list. onItemClick passes the clicked position to the item's open(), so the
 * adapter has to be registered as the list's click listener as well as its adapter.
 */
package com.garlerio.ciso.mobile.app.android.dsi.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.garlerio.ciso.mobile.app.android.dsi.model.DsiSection;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple adapter for managing its own content.
 */
public class ItemListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {


    private List<DsiSection> items;

    /**
     * Keeps the caller's list reference itself, so later changes the caller makes to that list
     * show up in the adapter.
     */
    public ItemListAdapter(ArrayList<DsiSection> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public DsiSection getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids say nothing about which section sits at a
        // position once setItems swaps the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored: every call asks the section to build a fresh view under the
        // given parent.
        return items.get(position).createView(parent);
    }

    /**
     * Only swaps the reference; nothing here notifies data-set observers, so a caller that wants
     * the list view redrawn has to trigger that itself.
     */
    public void setItems(List<DsiSection> items) {
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The click position indexes the current list, so it must come from the same list the
        // adapter is showing.
        items.get(position).open();
    }
}
