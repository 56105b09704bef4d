/*
 * Immutable holder for one actionable UI entry: a title and the click listener to run, plus a
 * count that callers can only read.
 */
package com.garlerio.ciso.mobile.app.android.common.ui.model;

import android.view.View;

public class ActionItem {

    private String title;
    private int count;
    private View.OnClickListener listener;

    public ActionItem(String title, View.OnClickListener listener) {
        this.title = title;
        this.listener = listener;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public View.OnClickListener getListener() {
        return listener;
    }
}
