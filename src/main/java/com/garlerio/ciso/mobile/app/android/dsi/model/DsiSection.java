/*
 * Base for a UI section tied to a DsiProject: setProject stores the project, subclasses create,
 * open, refresh and unbind a view, and DsiSectionType names three kinds.
 */
package com.garlerio.ciso.mobile.app.android.dsi.model;

import android.view.View;
import android.view.ViewGroup;

public abstract class DsiSection
{

    protected DsiProject project;

    public void setProject(DsiProject project)
    {
        this.project = project;
    }

    public abstract View createView(ViewGroup root);

    public abstract void open();

    public abstract void refresh();

    public abstract void unbind();

    public enum DsiSectionType
    {
        ANALYTICS, DSI, WEBSITE_DETAILS
    }
}
