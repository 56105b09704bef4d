/*
 * Fills DrawerHandler's two view fields from a root view and clears them again. ButterKnife.bind
 * finds this class by its _ViewBinding suffix and returns it as the stored Unbinder.
 */
package com.garlerio.ciso.mobile.app.android.main.ui;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.garlerio.ciso.mobile.app.android.R;

public class DrawerHandler_ViewBinding implements Unbinder
{
    private DrawerHandler target;

    public DrawerHandler_ViewBinding(DrawerHandler target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the field in the message.
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'navigationView'", NavigationView.class);
    }

    @Override
    public void unbind()
    {
        DrawerHandler target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind fail with the exception above; refreshMenu
        // checks for the nulled views.
        this.target = null;

        target.drawerLayout = null;
        target.navigationView = null;
    }
}
