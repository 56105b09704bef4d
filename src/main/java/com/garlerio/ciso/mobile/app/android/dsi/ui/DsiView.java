/*
 * A dashboard section that inflates the score summary layout and fills a total bar and four
 * category bars from the section's project. Opening the section brings up the score detail screen.
 * createView binds the views and then calls updateView at once. updateView can be called again
 * whenever the project changes, and does nothing while the views are unbound. unbind releases the
 * views bound in createView.
 */
package com.garlerio.ciso.mobile.app.android.dsi.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.FragmentNavigator;
import com.garlerio.ciso.mobile.app.android.dsi.model.CheckState;
import com.garlerio.ciso.mobile.app.android.dsi.model.DsiSection;

import org.ocpsoft.prettytime.PrettyTime;

public class DsiView extends DsiSection {

    @BindView(R.id.lastChange)
    TextView lastChangeView;

    @BindView(R.id.sumProgressbar)
    DsiProgressBar sumProgressbar;
    @BindView(R.id.onlinePresentProgressbar)
    DsiProgressBar onlinePresentProgressbar;
    @BindView(R.id.getFoundProgressbar)
    DsiProgressBar getFoundProgressbarView;
    @BindView(R.id.beSecuredProgressbar)
    DsiProgressBar beSecuredProgressbar;
    @BindView(R.id.beFastProgressbar)
    DsiProgressBar beFastProgressbar;

    private Unbinder unbinder;
    private Context context;
    private Activity activity;

    /**
     * Keeps both a context, used for inflation, and the activity, which open needs in order to
     * navigate.
     */
    public DsiView(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * Here open() opens the detail screen on the first tab. It does so only from MainActivity and
     * only when a project is set.
     */
    @Override
    public void open() {

        if (!(activity instanceof MainActivity)) {
            return;
        }
        if (project != null) {
            // Position 0 selects the first tab of the detail screen, which is the presentation
            // category.
            Bundle bundle = DsiScoreDetailFragment.createArguments(project, 0);
            ((MainActivity) activity).navigateTo(FragmentNavigator.Screen.DSI_SCORE_DETAIL, bundle, null);
        }
    }

    @Override
    public void refresh() {
    }

    public void updateView() {

        // The fields are null until createView binds them, and again after unbind, so there is
        // nothing to update then.
        if (lastChangeView == null) {
            return;
        }

        if (project != null) {
            // Without a change time the label keeps its previous text. PrettyTime turns the time
            // into a relative phrase.
            if (project.getCheckChanged() != null) {
                PrettyTime p = new PrettyTime();
                lastChangeView.setText(p.format(project.getCheckChanged().toDate()));
            }

            // The bars are reset before either branch, so an error state never shows leftover
            // scores from an earlier project.
            resetProgressbars();

            // In the error state the change time is hidden, and every bar shows its error look
            // instead of a score.
            if (project.getCheckState().equals(CheckState.ERROR)) {
                lastChangeView.setVisibility(View.GONE);

                sumProgressbar.showError();
                onlinePresentProgressbar.showError();
                getFoundProgressbarView.showError();
                beSecuredProgressbar.showError();
                beFastProgressbar.showError();
            } else {
                lastChangeView.setVisibility(View.VISIBLE);
                // Only the total bar shows its number as text; the category bars show progress
                // alone. Every bar is set with animation off.
                sumProgressbar.setAnimate(false);
                sumProgressbar.setProgressTextVisible(true);
                sumProgressbar.setProgress(project.getScore());
                sumProgressbar.refreshProgress();

                onlinePresentProgressbar.setAnimate(false);
                onlinePresentProgressbar.setProgress(project.getPresentScore());
                onlinePresentProgressbar.refreshProgress();

                getFoundProgressbarView.setAnimate(false);
                getFoundProgressbarView.setProgress(project.getFoundScore());
                getFoundProgressbarView.refreshProgress();

                beSecuredProgressbar.setAnimate(false);
                beSecuredProgressbar.setProgress(project.getSecureScore());
                beSecuredProgressbar.refreshProgress();

                beFastProgressbar.setAnimate(false);
                beFastProgressbar.setProgress(project.getFastScore());
                beFastProgressbar.refreshProgress();
            }
        }
    }

    private void resetProgressbars() {
        sumProgressbar.reset();
        onlinePresentProgressbar.reset();
        getFoundProgressbarView.reset();
        beSecuredProgressbar.reset();
        beFastProgressbar.reset();
    }

    @Override
    public void unbind() {
        // Before createView there is no unbinder, so nothing is released.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated without attaching it; the caller adds the returned view to the
        // parent. Binding must come before updateView, which returns early while the fields are
        // null.
        View view = inflater.inflate(R.layout.wsd_dsi, parent, false);
        this.unbinder = ButterKnife.bind(this, view);
        updateView();

        return view;
    }
}
