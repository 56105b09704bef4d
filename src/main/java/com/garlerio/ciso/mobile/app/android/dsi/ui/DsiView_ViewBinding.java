/*
 * Binds the score summary section's change-time label and its five progress bars from the layout
 * into DsiView's fields, and clears them on unbind. DsiView.updateView checks those fields for
 * null to skip work when no view is bound.
 */
package com.garlerio.ciso.mobile.app.android.dsi.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlerio.ciso.mobile.app.android.R;

public class DsiView_ViewBinding implements Unbinder {
    private DsiView target;

    /**
     * Each lookup fails at bind time if the layout lacks the id or the view is not the expected
     * type. The getFoundProgressbar id is written to the field named getFoundProgressbarView.
     */
    public DsiView_ViewBinding(DsiView target, View source) {
        this.target = target;
        target.lastChangeView = Utils.findRequiredViewAsType(source, R.id.lastChange, "field 'lastChangeView'", TextView.class);
        target.sumProgressbar = Utils.findRequiredViewAsType(source, R.id.sumProgressbar, "field 'sumProgressbar'", DsiProgressBar.class);
        target.onlinePresentProgressbar = Utils.findRequiredViewAsType(source, R.id.onlinePresentProgressbar, "field 'onlinePresentProgressbar'", DsiProgressBar.class);
        target.getFoundProgressbarView = Utils.findRequiredViewAsType(source, R.id.getFoundProgressbar, "field 'getFoundProgressbarView'", DsiProgressBar.class);
        target.beSecuredProgressbar = Utils.findRequiredViewAsType(source, R.id.beSecuredProgressbar, "field 'beSecuredProgressbar'", DsiProgressBar.class);
        target.beFastProgressbar = Utils.findRequiredViewAsType(source, R.id.beFastProgressbar, "field 'beFastProgressbar'", DsiProgressBar.class);
    }

    @Override
    public void unbind() {
        DsiView target = this.target;
        // unbind runs once per binding; the cleared target makes a second call throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.lastChangeView = null;
        target.sumProgressbar = null;
        target.onlinePresentProgressbar = null;
        target.getFoundProgressbarView = null;
        target.beSecuredProgressbar = null;
        target.beFastProgressbar = null;
    }
}
