/*
 * Does the same for ToolbarHandler: it assigns mainToolbar and toolbarContainer on creation and
 * nulls them in unbind().
 */
package com.garlerio.ciso.mobile.app.android.main.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.garlerio.ciso.mobile.app.android.R;

public class ToolbarHandler_ViewBinding implements Unbinder
{
    private ToolbarHandler target;

    public ToolbarHandler_ViewBinding(ToolbarHandler target, View source)
    {
        this.target = target;

        // A missing or wrongly typed view fails here with an exception, before ToolbarHandler's
        // constructor returns.
        target.mainToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mainToolbar'", Toolbar.class);
        target.toolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbarContainer, "field 'toolbarContainer'", AppBarLayout.class);
    }

    @Override
    public void unbind()
    {
        ToolbarHandler target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Afterwards, addOffsetListener's posted runnable and removeOffsetListener see a null
        // container and skip their work; a second unbind throws.
        target.mainToolbar = null;
        target.toolbarContainer = null;
    }
}
