/*
 * Shows a project's score details as four swipeable tabs, one per check category, inside the main
 * activity's tab bar. Callers build its arguments with createArguments, passing a project id and
 * the index of the tab to open. onCreateView reloads the project from the injected store by that
 * id, so the project must still be in the store when the screen is created. setupViewPager builds
 * one tab fragment per category through addTab and hands them to the pager adapter, which keeps
 * fragments and titles in matching order. If the arguments or the project are missing, the error
 * is logged and the screen pops itself off the back stack.
 */
package com.garlerio.ciso.mobile.app.android.dsi.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlerio.ciso.mobile.app.android.HostingApplication;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.ui.BaseFragment;
import com.garlerio.ciso.mobile.app.android.common.utils.CrashLogger;
import com.garlerio.ciso.mobile.app.android.dsi.DsiProjectStore;
import com.garlerio.ciso.mobile.app.android.dsi.model.DsiCheckResult;
import com.garlerio.ciso.mobile.app.android.dsi.model.DsiProject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DsiScoreDetailFragment extends BaseFragment {

    @Inject
    DsiProjectStore projectRepository;

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private Unbinder unbinder;
    private DsiProject project;
    private int categoryPosition = 0;

    /**
     * Returns null for a null project, and the fragment then finds no arguments and closes itself.
     * The position is an index into the tab order set in setupViewPager; for example, 2 opens the
     * security tab.
     */
    public static Bundle createArguments(DsiProject project, int position) {
        if (project == null) {
            return null;
        }

        Bundle args = new Bundle();
        args.putInt("projectId", project.getId());
        args.putInt("categoryPosition", position);

        return args;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Injection must come first, because projectRepository is read a few lines below.
        HostingApplication.getComponent(getContext()).injectDsiScoreDetailFragment(this);

        View v = inflater.inflate(R.layout.fragment_dsi_score_detail, container, false);

        // Binding happens before the argument checks, so the unbinder is set on every return path
        // and onDestroyView can always call it.
        unbinder = ButterKnife.bind(this, v);

        Bundle data = getArguments();
        if (data != null) {
            project = projectRepository.findById(data.getInt("projectId"));
            categoryPosition = data.getInt("categoryPosition");
        } else {
            CrashLogger.logException(getContext(), new Exception("DsiScoreDetailFragment.onCreateView data null"));
            getFragmentManager().popBackStack();
            return v;
        }

        // The bare view is returned without tabs.
        if (project == null) {
            CrashLogger.logException(getContext(), new Exception("DsiScoreDetailFragment.onCreateView project null"));
            getFragmentManager().popBackStack();
            return v;
        }

        showMessageResource(R.string.titlebar_dsi_detail);
        clearToolbar();
        setupViewPager();
        // The tab bar takes its labels from the adapter's page titles, so it is linked only after
        // setupViewPager has set the adapter.
        getMainActivity().getTabs().setupWithViewPager(viewpager);
        getMainActivity().getTabs().setVisibility(View.VISIBLE);

        return v;
    }

    private void setupViewPager() {
        DsiScoreDetailPagerAdapter adapter = new DsiScoreDetailPagerAdapter(getChildFragmentManager());

        // The call order fixes the tab indexes: 0 presentation, 1 search, 2 security, 3
        // performance. Both categoryPosition and DsiView's position 0 rely on this order.
        addTab(adapter, project, project.getPresentScore(), DsiCheckResult.Category.PRESENTATION);
        addTab(adapter, project, project.getFoundScore(), DsiCheckResult.Category.SEARCH);
        addTab(adapter, project, project.getSecureScore(), DsiCheckResult.Category.SECURITY);
        addTab(adapter, project, project.getFastScore(), DsiCheckResult.Category.PERFORMANCE);

        // A limit of 4 covers more than the three other pages beside any tab, so all four tab
        // fragments and their web views stay alive while the user swipes.
        viewpager.setOffscreenPageLimit(4);
        viewpager.setAdapter(adapter);
        // This is set after the adapter so that the index refers to the pages just added.
        viewpager.setCurrentItem(categoryPosition);
    }

    private void addTab(DsiScoreDetailPagerAdapter adapter, DsiProject project, int score, DsiCheckResult.Category category) {
        Fragment fragment = new DsiScoreDetailTabFragment();

        Bundle args = new Bundle();
        args.putString("checkId", project.getCheckExternalId());
        args.putString("category", category.toString());
        args.putString("categoryTitle", getString(category.getLabelResId()));
        args.putInt("score", score);

        fragment.setArguments(args);
        adapter.addFragment(fragment, getString(category.getLabelResId()));
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();

        super.onDestroyView();
    }

    /**
     * Holds two parallel lists. addFragment appends to both, so the fragment at index i is shown
     * under titles.get(i). All pages must be added before the adapter is given to the pager.
     */
    class DsiScoreDetailPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public DsiScoreDetailPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
