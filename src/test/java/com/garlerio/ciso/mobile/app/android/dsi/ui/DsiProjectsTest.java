/*
 * Exercises the website projects from the dashboard: the pager pages, creating a project from a
 * service domain, and a project's detail. In the detail it covers the view, share, edit and
 * details actions, the score tabs with their authorised web views, and the analytics chart. The
 * helpers chain together: dashboard waits until the projects are shown, detail taps one of them
 * open, scrollTo brings a detail section into view, and loaded reads the URL of the web view on
 * screen.
 */
package com.garlerio.ciso.mobile.app.android.dsi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.Phone;
import com.garlerio.ciso.mobile.app.android.PhoneTest;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.authentication.AuthManagerTest;
import com.garlerio.ciso.mobile.app.android.dsi.model.DsiProject;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The website projects from the dashboard: the pager, creating a project, a project's detail
 * with its score and web analytics.
 */
@RunWith(RobolectricTestRunner.class)
public class DsiProjectsTest extends PhoneTest {

    private static MainActivity dashboard() throws Exception {
        MainActivity main = Phone.openMain();
        // Waits for the second project's domain, by which time the pager holds the projects.
        Phone.await(() -> Phone.screen(main).contains("erika-mustermann.de"));
        return main;
    }

    /** The project's detail, opened from its page on the dashboard. */
    private static MainActivity detail(String domain) throws Exception {
        MainActivity main = dashboard();
        Phone.tap(main, domain);
        // The share action is on the detail only, so seeing it shows the detail is open.
        assertTrue(Phone.screen(main), Phone.screen(main).contains("Share website"));
        return main;
    }

    /** Scrolls the detail's sections to the one at the position. */
    private static ListView scrollTo(MainActivity main, int position) {
        ListView sections = main.findViewById(R.id.viewList);
        // Selecting the position and idling the looper creates that section's view, so its text
        // reaches the screen dump.
        sections.setSelection(position);
        ShadowLooper.idleMainLooper();
        return sections;
    }

    private static String loaded(MainActivity main) {
        // The last URL loaded by the first WebView found in the activity.
        return shadowOf(Phone.find(main, WebView.class)).getLastLoadedUrl();
    }

    @Test
    public void thePagerShowsEachProjectAndTheAddPage() throws Exception {
        MainActivity main = dashboard();
        String screen = Phone.screen(main);
        // Both projects' scores and domains, plus the add page's prompt.
        assertTrue(screen, screen.contains("78") && screen.contains("mustermann-webdesign.de")
                && screen.contains("42") && screen.contains("erika-mustermann.de") && screen.contains("How good is your website? Check it now."));

        Phone.tap(main, "erika-mustermann.de");
        // The screen dump starts with the activity and then the toolbar title, so this shows that
        // the detail opened.
        assertTrue(Phone.screen(main), Phone.screen(main).startsWith("MainActivity [erika-mustermann.de"));
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        // Start on the add page lists the service domains that can get a project.
        Phone.tap(main, "Start");
        Phone.await(() -> Phone.screen(main).contains("shop.mustermann-webdesign.de"));
    }

    @Test
    public void thePagerHasTheAddPageOnlyWhileFewerThanFiveProjects() {
        // A bare FragmentActivity only supplies a fragment manager, so the adapter is tested with
        // no dashboard around it.
        DsiProjectPagerAdapter adapter = new DsiProjectPagerAdapter(
                Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager());
        List<DsiProject> projects = new ArrayList<>();
        for (int id = 1; id <= 5; id++) {
            DsiProject project = new DsiProject();
            project.setId(id);
            projects.add(project);
        }
        // Four projects give five pages with the add page last; five projects also give five
        // pages, with no add page; no projects leave the add page at position 0.
        adapter.setProjects(projects.subList(0, 4));
        assertEquals(5, adapter.getPageCount());
        assertTrue(adapter.getItem(4) instanceof DsiAddProjectViewPagerFragment);
        adapter.setProjects(projects);
        assertEquals(5, adapter.getPageCount());
        assertTrue(adapter.getItem(4) instanceof DsiProjectViewPagerFragment);
        adapter.setProjects(Collections.emptyList());
        assertTrue(adapter.getItem(0) instanceof DsiAddProjectViewPagerFragment);
    }

    @Test
    public void aProjectIsCreatedForAServiceDomainAndOpens() throws Exception {
        MainActivity main = dashboard();
        Phone.tap(main, "Start");
        Phone.await(() -> Phone.screen(main).contains("shop.mustermann-webdesign.de"));

        // A domain that already has a project: the server refuses, the list stays.
        Phone.tap(main, "erika-mustermann.de");
        // The server refuses a domain that already has a project; the error shows and the list of
        // service domains stays open.
        Phone.await(() -> Phone.screen(main).contains(main.getString(R.string.dsi_create_failed)));
        assertTrue(Phone.screen(main).contains("s100200300.website-home.example"));

        Phone.tap(main, "shop.mustermann-webdesign.de");
        Phone.await(() -> Phone.screen(main).startsWith("MainActivity [shop.mustermann-webdesign.de"));
        assertTrue(Phone.screen(main).contains("Share website"));
        // The domain is sent as a query parameter of the create request.
        assertTrue(Phone.server.requests.contains("POST /1.0/res/dsi/project/?domain=shop.mustermann-webdesign.de"));
    }

    @Test
    public void theWebsiteDetailsViewShareAndEditTheWebsite() throws Exception {
        MainActivity main = detail("erika-mustermann.de");
        Phone.tap(main, "View website");
        // The website opens as the domain under http, in an outside activity.
        assertEquals("http://erika-mustermann.de", Phone.nextStarted().getDataString());
        Phone.tap(main, "Share website");
        // Sharing goes through a chooser, whose wrapped intent carries the URL as its text.
        Intent share = Phone.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://erika-mustermann.de", share.getStringExtra(Intent.EXTRA_TEXT));
        // The score section, and the analytics section for the web-analytics product; this
        // domain has no visitor data.
        scrollTo(main, 2);
        assertTrue(Phone.screen(main), Phone.screen(main).contains("Total score") && Phone.screen(main).contains("No visitor data"));
        scrollTo(main, 0);

        Phone.tap(main, "More details");
        // The details page is passed URL-encoded, with its query, inside the loaded URL.
        assertTrue(loaded(main), loaded(main).contains("mywebsite-project-details%3FskipIntcpts%3Dtrue%26contract%3D54005678"));
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        // Back went to the dashboard, so the detail is opened again before editing.
        Phone.tap(main, "erika-mustermann.de");
        Phone.tap(main, "Edit website");
        assertEquals(Phone.server.baseUrl() + "web/builder/edit", loaded(main));

    }

    @Test
    public void theScoreDetailLoadsEachCategorysResultWithTheToken() throws Exception {
        MainActivity main = detail("mustermann-webdesign.de");
        ListView sections = main.findViewById(R.id.viewList);
        // Section 1 of the detail is the score, and clicking it opens the per-category results.
        sections.performItemClick(sections.getChildAt(1), 1, 1);
        ShadowLooper.idleMainLooper();

        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        // Each category has its own tab; the fourth is Speed.
        assertEquals("Speed", tabs.getTabAt(3).getText());
        ViewPager pages = main.findViewById(R.id.viewpager);
        List<String> loaded = new ArrayList<>();
        for (int i = 0; i < pages.getChildCount(); i++) {
            WebView page = Phone.find(pages.getChildAt(i), WebView.class);
            // Each page sends the signed-in access token as a Bearer header along with its load.
            assertEquals("Bearer " + AuthManagerTest.authManager(Phone.server).getAccessToken(),
                    shadowOf(page).getLastAdditionalHttpHeaders().get("Authorization"));
            loaded.add(shadowOf(page).getLastLoadedUrl());
        }
        // All four categories must have been loaded, so the pager has created all four pages; each
        // one is opened through the mobile sign-in, with its result page URL-encoded as the
        // redirect.
        for (String category : new String[] {"PRESENTATION", "SEARCH", "SECURITY", "PERFORMANCE"}) {
            assertTrue(loaded.toString(), loaded.contains(Phone.server.baseUrl() + "web/login/mobile?redirect_url="
                    + Uri.encode(Phone.server.baseUrl() + "web/dsi/result/chk-501/" + category + "?lang=en")));
        }
    }

    @Test
    public void theAnalyticsChartShowsTheVisitorsAndOpensTheAnalyticsPage() throws Exception {
        MainActivity main = detail("mustermann-webdesign.de");
        scrollTo(main, 2);
        // The chart data loads after the section appears, so the screen is polled for the visitor
        // total.
        Phone.await(() -> Phone.screen(main).contains("412 visitors"));
        assertTrue(Phone.screen(main).contains("Visitors this week"));
        assertFalse(Phone.screen(main).contains("No visitor data"));

        Phone.tap(main.findViewById(R.id.analyticsChart));
        // The chart opens the analytics page for this project's domain, encoded inside the loaded
        // URL.
        assertTrue(loaded(main), loaded(main).contains("analytics%3Fdomain%3Dmustermann-webdesign.de"));
    }
}
