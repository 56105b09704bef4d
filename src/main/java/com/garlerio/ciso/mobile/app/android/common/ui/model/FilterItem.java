/*
 * Immutable value for one filter menu entry; there are no setters, so a changed checked state
 * means building a new FilterItem.
 */
package com.garlerio.ciso.mobile.app.android.common.ui.model;

/**
 * One entry of the toolbar's filter menu: its menu id, group, order, title and checked state.
 */
public class FilterItem {

    private int id;
    private int groupId;
    private int order;
    /**
     * A string resource id, not the title text itself.
     */
    private int titleRes;
    private boolean checked;

    public FilterItem(int id, int groupId, int order, int titleRes, boolean checked) {
        this.id = id;
        this.groupId = groupId;
        this.order = order;
        this.titleRes = titleRes;
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getOrder() {
        return order;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public boolean isChecked() {
        return checked;
    }
}
