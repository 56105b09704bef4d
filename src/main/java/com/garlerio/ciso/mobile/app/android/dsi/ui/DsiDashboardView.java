/*
 * Runs the DSI project carousel: a LockableViewPager backed by DsiProjectPagerAdapter, with a row
 * of dot indicators below it. The start position is the middle of pageCount times pageRepeat
 * positions, and toPageIndex maps any pager position back to a dot index. currentPosition is
 * shared between the page-change callbacks, dot setup and setProjects. Paging is locked when there
 * are fewer than two pages, and scroll state changes are reported to an OnToggleListener.
 */
package com.garlerio.ciso.mobile.app.android.dsi.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.components.LockableViewPager;
import com.garlerio.ciso.mobile.app.android.common.ui.OnToggleListener;
import com.garlerio.ciso.mobile.app.android.common.utils.ResourceHelper;
import com.garlerio.ciso.mobile.app.android.dsi.model.DsiProject;

import java.util.List;

public class DsiDashboardView implements ViewPager.OnPageChangeListener {

    private final Context context;
    /**
     * May be null; onPageScrollStateChanged then skips the report.
     */
    private OnToggleListener listener;

    @BindView(R.id.dsiPager)
    LockableViewPager dsiPager;
    @BindView(R.id.viewPagerCountDots)
    LinearLayout viewPagerCountDots;

    /**
     * One dot per page, rebuilt by setupDots and recolored by onPageSelected.
     */
    private ImageView[] dotViews;
    /**
     * The last list given; setProjects compares its size with the new list to decide whether to
     * recenter.
     */
    private List<DsiProject> projects;
    private DsiProjectPagerAdapter pagerAdapter;

    /**
     * Raw pager position, not a page index; it is -1 only until the constructor computes the
     * centre.
     */
    private int currentPosition = -1;
    private Unbinder unbinder;

    public DsiDashboardView(
            Context context,
            View dashboard,
            OnToggleListener listener,
            List<DsiProject> initialProjects,
            androidx.fragment.app.FragmentManager fragmentManager) {

        this.context = context;
        this.listener = listener;
        this.projects = initialProjects;

        // bind butterknife
        unbinder = ButterKnife.bind(this, dashboard);


        // initialProjects must not be null; an empty list hides the dot row.
        if (initialProjects.size() <= 0) {
            setDotsVisible(false);
        } else {
            setDotsVisible(true);
        }

        pagerAdapter = new DsiProjectPagerAdapter(fragmentManager);
        pagerAdapter.setProjects(initialProjects);
        dsiPager.setAdapter(pagerAdapter);

        // The adapter has to hold its projects before this, because the centre comes from its page
        // count.
        currentPosition = computeCenterPosition();
        dsiPager.setCurrentItem(currentPosition);
        // The listener is added after the jump to the centre, so that jump does not run
        // onPageSelected.
        dsiPager.addOnPageChangeListener(this);
        pagerAdapter.notifyDataSetChanged();

        // setupDots reads currentPosition, so it runs after the centre is set.
        setupDots();
    }

    private int computeCenterPosition() {
        // For example, 3 pages and a pageRepeat of 1000 give 1500.
        return pagerAdapter.getPageCount() * DsiProjectPagerAdapter.pageRepeat / 2;
    }

    private void setupDots() {
        // Old dots are removed even when no new ones are built.
        viewPagerCountDots.removeAllViews();

        int pageCount = pagerAdapter.getPageCount();

        // With zero or one page, swiping is locked and no dots are built.
        if (pageCount <= 1) {
            // no dots to show
            dsiPager.setPagingEnabled(false);
            return;
        } else {
            dsiPager.setPagingEnabled(true);
        }

        dotViews = new ImageView[pageCount];

        for (int i = 0; i < pageCount; i++) {
            dotViews[i] = new ImageView(context);
            dotViews[i].setImageDrawable(ResourceHelper.getDrawable(R.drawable.page_dot_selected, context));
            dotViews[i].setColorFilter(ResourceHelper.getColor(R.color.garlerioWhiteBlue, context));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels, 8 on each side.
            params.setMargins(8, 0, 8, 0);

            viewPagerCountDots.addView(dotViews[i], params);
        }

        // select
        int pageIndex = pagerAdapter.toPageIndex(currentPosition);
        dotViews[pageIndex].setImageDrawable(ResourceHelper.getDrawable(R.drawable.page_dot_selected, context));
        dotViews[pageIndex].setColorFilter(ResourceHelper.getColor(R.color.garlerioLightBlue, context));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (dotViews == null || dotViews.length == 0) {
            return;
        }

        // Both positions are converted to page indexes before the old dot is reset and the new one
        // tinted. currentPosition is updated between the two steps, so the next call knows which
        // dot to reset.
        int pageIndex = pagerAdapter.toPageIndex(position);
        int oldPageIndex = pagerAdapter.toPageIndex(currentPosition);

        dotViews[oldPageIndex].setImageDrawable(ResourceHelper.getDrawable(R.drawable.page_dot_selected, context));
        dotViews[oldPageIndex].setColorFilter(ResourceHelper.getColor(R.color.garlerioWhiteBlue, context));

        currentPosition = position;

        dotViews[pageIndex].setImageDrawable(ResourceHelper.getDrawable(R.drawable.page_dot_selected, context));
        dotViews[pageIndex].setColorFilter(ResourceHelper.getColor(R.color.garlerioLightBlue, context));

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener == null) {
            return;
        }
        // Reports true when scrolling has stopped, and false while the pager is being dragged or
        // settling.
        listener.onToggle(state == ViewPager.SCROLL_STATE_IDLE);
    }

    public void unbindViews() {
        unbinder.unbind();
    }

    /**
     * Does nothing once the views are unbound. The adapter always gets the new list, but position
     * and dots are reset only when the previous list was null or empty or the size changed.
     * Example: 3 projects replaced by 3 others keep the current page, while 3 replaced by 4 jump
     * to the new centre without animation and rebuild the dots.
     */
    public void setProjects(List<DsiProject> projects) {
        if (dsiPager == null) {
            return;
        }

        pagerAdapter.setProjects(projects);
        pagerAdapter.notifyDataSetChanged();

        if (this.projects != null && this.projects.size() > 0 && this.projects.size() == projects.size()) {
            // project count has not changed but the data
        } else {
            // project count changed or did not exist
            currentPosition = computeCenterPosition();
            dsiPager.setCurrentItem(currentPosition, false);
            setupDots(); // project count changed -> update dots
        }

        // Stored after the size comparison above, which needs the old list.
        this.projects = projects;

        if (projects.size() <= 0) {
            setDotsVisible(false);
        } else {
            setDotsVisible(true);
        }
    }

    /**
     * No-op after unbinding.
     */
    private void setDotsVisible(boolean visible) {
        if (viewPagerCountDots == null) {
            return;
        }
        if (visible) {
            viewPagerCountDots.setVisibility(View.VISIBLE);
        } else {
            viewPagerCountDots.setVisibility(View.GONE);
        }
    }
}
