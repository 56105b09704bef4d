/*
 * Maps each Screen enum value to a fragment shown in the R.id.frame container. navigateTo drops
 * null screens and calls replaceFragment, which creates the fragment class by reflection, attaches
 * the arguments, clears the back stack for root screens, notifies the listener, then replaces and
 * commits. Every screen except DASHBOARD is pushed onto the back stack under its tag. Pending
 * transactions are run synchronously, so the new fragment is in place when navigateTo returns.
 * Tags are the enum name, with "#" and a suffix added for WEBVIEW only.
 */
package com.garlerio.ciso.mobile.app.android.common;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.about.ui.AboutAppFragment;
import com.garlerio.ciso.mobile.app.android.browser.ui.BrowserFragment;
import com.garlerio.ciso.mobile.app.android.common.ui.PDFViewerFragment;
import com.garlerio.ciso.mobile.app.android.customer.ui.MyDataFragment;
import com.garlerio.ciso.mobile.app.android.customer.ui.SepaMandateFragment;
import com.garlerio.ciso.mobile.app.android.dashboard.ui.DashboardFragment;
import com.garlerio.ciso.mobile.app.android.dsi.ui.DsiCreateProjectFragment;
import com.garlerio.ciso.mobile.app.android.dsi.ui.DsiCreatingProjectFragment;
import com.garlerio.ciso.mobile.app.android.dsi.ui.DsiManageProjectsFragment;
import com.garlerio.ciso.mobile.app.android.dsi.ui.DsiProjectDetailFragment;
import com.garlerio.ciso.mobile.app.android.dsi.ui.DsiScoreDetailFragment;
import com.garlerio.ciso.mobile.app.android.invoices.ui.InvoiceDetailFragment;
import com.garlerio.ciso.mobile.app.android.invoices.ui.InvoicesFragment;
import com.garlerio.ciso.mobile.app.android.products.ui.ContractSelectionFragment;
import com.garlerio.ciso.mobile.app.android.pushnotifications.ui.ManageTopicsFragment;

public class FragmentNavigator {

    private FragmentManager fragmentManager;
    private NavigationListener navigationListener;

    public FragmentNavigator(FragmentManager fragmentManager, NavigationListener navigationListener) {
        this.fragmentManager = fragmentManager;
        this.navigationListener = navigationListener;
    }

    public void navigateTo(Screen screen, Bundle args, String tagSuffix) {
        // A null screen makes the call a no-op, and the listener is not notified.
        if (screen == null) {
            return;
        }

        replaceFragment(screen, args, tagSuffix);
    }

    /**
     * The root flag comes from the enum constant.
     */
    private boolean isRootScreen(Screen screen){
        return screen.isRoot();
    }

    /**
     * DASHBOARD is the only screen never recorded on the back stack; other root screens are pushed
     * as the only entry left after clearing.
     */
    private boolean addsToBackStack(Screen screen) {
        return screen != Screen.DASHBOARD;
    }

    /**
     * For example, WEBVIEW with suffix "help" gets the tag "WEBVIEW#help", while WEBVIEW_USECASE
     * always gets its plain name.
     */
    private String screenTag(Screen screen, String tagSuffix){
        if(screen == Screen.WEBVIEW && tagSuffix != null) {
            return screen.name() + '#' + tagSuffix;
        }
        else {
            return screen.name();
        }
    }

    private void replaceFragment(Screen screen, Bundle args, String tagSuffix) {
        Class<?> fragmentClass = screen.getFragmentClass();

        Fragment fragment;
        try {
            // The screen's class needs a public no-argument constructor; if it has none, the
            // method returns early and navigation is silently skipped.
            fragment = (Fragment) fragmentClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            return;
        }

        if (args != null) {
            fragment.setArguments(args);
        }

        // The stack is popped before the new transaction is built, so the pops are queued ahead of
        // it.
        if(isRootScreen(screen)) {

            clearBackStack();
        }

        // Only reached once the fragment exists, so the listener hears about real navigations
        // only.
        navigationListener.onBeforeNavigate();

        String fragmentTag = screenTag(screen, tagSuffix);

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Root screens appear without animation; other screens slide in from the right, and the
        // reverse slides play on back.
        if (!screen.isRoot()) {
            transaction.setCustomAnimations(R.anim.fragment_slide_in_from_right, R.anim.fragment_slide_out_to_left, R.anim.fragment_slide_in_from_left, R.anim.fragment_slide_out_to_right);
        }

        // Replace removes whatever fragment the container currently holds.
        transaction.replace(R.id.frame, fragment, fragmentTag);

        if (addsToBackStack(screen)) {
            transaction.addToBackStack(fragmentTag);
        }

        transaction.commit();

        // Runs the commit at once, so the new fragment is in place when navigateTo returns.
        fragmentManager.executePendingTransactions();
    }

    private void clearBackStack() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * The root flag decides both whether the back stack is cleared and whether slide animations
     * are used.
     */
    public enum Screen {
        MY_DATA(MyDataFragment.class, true),
        SEPA_MANDATE(SepaMandateFragment.class, false),
        INVOICE(InvoicesFragment.class, true),
        INVOICE_DETAIL(InvoiceDetailFragment.class, false),
        DASHBOARD(DashboardFragment.class, true),
        CONTRACT_SELECTION(ContractSelectionFragment.class, true),
        DSI_CREATE_PROJECT(DsiCreateProjectFragment.class, false),
        DSI_CREATING_PROJECT(DsiCreatingProjectFragment.class, false),

        DSI_SCORE_DETAIL(DsiScoreDetailFragment.class, false),
        DSI_PROJECT_DETAIL(DsiProjectDetailFragment.class, false),
        /**
         * Uses the same fragment class as DSI_PROJECT_DETAIL, but as a root screen it clears the
         * stack and has no slide animation.
         */
        DSI_PROJECT_DETAIL_MASTER(DsiProjectDetailFragment.class, true),
        DSI_MANAGE_PROJECTS(DsiManageProjectsFragment.class, false),
        MANAGE_TOPICS(ManageTopicsFragment.class, false),

        /**
         * Both this and WEBVIEW open BrowserFragment; only WEBVIEW is a root screen and uses the
         * tag suffix.
         */
        WEBVIEW_USECASE(BrowserFragment.class, false),
        WEBVIEW(BrowserFragment.class, true),


        SETTINGS(AboutAppFragment.class, true),

        PDFVIEWER(PDFViewerFragment.class, false)
        ;

        /**
         * Created by reflection in replaceFragment, so each class listed here must be a Fragment.
         */
        private Class fragmentClass;
        private boolean root;

        Screen(Class fragmentClass,boolean root) {
            this.fragmentClass = fragmentClass;
            this.root = root;
        }

        public Class getFragmentClass() {
            return fragmentClass;
        }
        public boolean isRoot() {
            return root;
        }
    }

    public interface NavigationListener {
        void onBeforeNavigate();
    }
}
