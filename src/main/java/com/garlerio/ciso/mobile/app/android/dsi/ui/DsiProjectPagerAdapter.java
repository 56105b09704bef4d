/*
 * Backs a pager that shows one page per project, plus a trailing add-project page while there are
 * fewer than five projects. The whole sequence is repeated pageRepeat times. Positions map to page
 * indexes by modulo pageCount. getItem creates a fragment and records it by page index in
 * fragments. destroyItem prunes that map, and getItemPosition uses it to decide whether a page
 * still shows the right project. setProjects swaps the list and recomputes pageCount, which both
 * getCount and toPageIndex read.
 */
package com.garlerio.ciso.mobile.app.android.dsi.ui;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garlerio.ciso.mobile.app.android.common.components.BaseFragmentPagerAdapter;
import com.garlerio.ciso.mobile.app.android.dsi.model.DsiProject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DsiProjectPagerAdapter extends BaseFragmentPagerAdapter {

    /**
     * Multiplier for the page count, so the pager can be scrolled far in both directions.
     */
    static int pageRepeat = 1000;
    /**
     * The constructor replaces the -1 at once. With no projects computeCount gives 1, so
     * toPageIndex never takes a modulo by zero.
     */
    private int pageCount = -1;
    private List<DsiProject> projects = Collections.emptyList();
    /**
     * Keyed by page index, not pager position, so positions sharing an index share one entry and a
     * later getItem overwrites it.
     */
    private Map<Integer, Fragment> fragments;

    DsiProjectPagerAdapter(FragmentManager fm) {
        super(fm);
        pageCount = computeCount();
        fragments = new LinkedHashMap<>();
    }

    @Override
    public int getCount() {
        // Example: three projects give pageCount 4 and 4 × 1000 = 4000 positions.
        return pageCount * pageRepeat;
    }

    /**
     * Returns last add project item when position exceeds the projects count
     */
    @Override
    public Fragment getItem(int i) {
        int pageIndex = toPageIndex(i);
        // Example with three projects: position 7 gives index 7 % 4 = 3, which is past index 2, so
        // it becomes the add page. With five or more projects pageCount equals the list size, so
        // this branch is never taken.
        if (pageIndex > projects.size() - 1) {
            Fragment f = new DsiAddProjectViewPagerFragment();
            fragments.put(pageIndex, f);
            return f;
        } else {
            Fragment newItem = new DsiProjectViewPagerFragment();
            newItem.setArguments(DsiProjectViewPagerFragment.createArguments(projects.get(pageIndex).getId()));
            fragments.put(pageIndex, newItem);
            return newItem;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Removes the entry only if it still holds this object, since a newer fragment for the
        // same index may have replaced it.
        if (fragments.get(toPageIndex(position)) == object) {
            fragments.remove(toPageIndex(position));
        }
    }

    /**
     * Calculates index of underlying store.
     *
     * @param position position in the border of page count
     * @return position in the project list or index of {@link DsiAddProjectViewPagerFragment}
     */
    int toPageIndex(int position) {
        // Example with pageCount 4: position 9 maps to index 1.
        return position % pageCount;
    }

    public void setProjects(List<DsiProject> projects) {
        this.projects = projects;
        this.pageCount = computeCount();
    }

    @Override
    public int getItemPosition(Object object) {
        // The add page is kept as is. A project page is dropped in any of these cases: it has no
        // project, its recorded index is unknown or out of range, the project at that index has a
        // different id, or its project left the list.
        if (object instanceof DsiAddProjectViewPagerFragment) return POSITION_UNCHANGED;
        if (object instanceof DsiProjectViewPagerFragment) {
            DsiProjectViewPagerFragment p = (DsiProjectViewPagerFragment) object;
            if (p.getProject() == null) {
                return POSITION_NONE;
            }
            // Returns the index this fragment was recorded under in getItem, or -1 when it is no
            // longer in fragments.
            int idx = findPosition(object);
            DsiProject filteredProject = idx >= 0 && idx < projects.size() ? projects.get(idx) : null;
            if (!projects.contains(p.getProject())
                    || filteredProject == null
                    || filteredProject.getId() != p.getProject().getId()) {
                return POSITION_NONE;
            }
        }
        return POSITION_UNCHANGED;
    }

    private int findPosition(Object object) {
        for (Map.Entry<Integer, Fragment> item : fragments.entrySet()) {
            if (item.getValue() == object) {
                return item.getKey();
            }
        }
        return -1;
    }

    @Override
    public long getItemId(int position) {
        int localPosition = toPageIndex(position);
        // A project page's id is the pager position times the project id. For example, position 5
        // with project id 7 gives 35.
        boolean hasProject = projects != null && localPosition < projects.size() && projects.get(localPosition) != null;
        if (hasProject) {
            return position * projects.get(localPosition).getId();
        } else {
            // The add page multiplies the position by its index, or by 1 at index 0. Index 0 is
            // the only index when the list is empty, so there position 3 gives 3.
            return position * (localPosition == 0 ? 1 : localPosition);
        }
    }


    private int computeCount() {
        // From five projects on there is no add page. Five projects give five pages, and four
        // projects also give five (four plus the add page).
        if (projects.size() >= 5) {
            return projects.size();
        } else {
            return projects.size() + 1;
        }
    }

    /**
     * The number of pages in one cycle, before the pageRepeat multiplier.
     */
    int getPageCount() {
        return pageCount;
    }

}
