/*
 * Hosts a BrowserComponent inside a fragment. Static helpers pack the URL, title resource,
 * contract number and flags into an arguments Bundle, and onCreateView reads them back to build
 * the component and open the URL. Lifecycle callbacks forward pause, resume, activity results and
 * destroy to the component. The fragment also serves as the component's navbar controller and
 * event callbacks, and closes itself by popping the back stack. hideNavbar ties the navbar offset
 * to the collapsing app bar through an offset listener kept in scrollListener, so the listener can
 * be replaced or removed later.
 */
package com.garlerio.ciso.mobile.app.android.browser.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.appbar.AppBarLayout;
import com.garlerio.ciso.mobile.app.android.HostingApplication;
import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.ui.BaseFragment;
import com.garlerio.ciso.mobile.app.android.common.ui.BooleanProvider;
import com.garlerio.ciso.mobile.app.android.common.ui.model.OperationResult;
import com.garlerio.ciso.mobile.app.android.common.utils.IntentHelper;
import com.garlerio.ciso.mobile.app.android.navigation.model.NavigationProduct;
import com.garlerio.ciso.mobile.app.android.products.model.Product;

import java.util.HashMap;

public class BrowserFragment extends BaseFragment implements BrowserComponent.NavbarController, BrowserComponent.BrowserEvents,BooleanProvider {

    /**
     * Created only when arguments exist, so every use outside onCreateView checks it for null
     * first.
     */
    private BrowserComponent browserComponent;

    /**
     * When true, closing pops two back-stack entries instead of one, which also removes the screen
     * that was shown beneath this one.
     */
    private boolean contractSelectionShown = false;

    private boolean allowOrientationChange = false;

    private boolean useCaseMode = false;

    /**
     * Starts as an empty string so the tracking call in onCreateView has a value even when no
     * arguments were given.
     */
    private String webViewUrl = "";

    /**
     * Kept so a later hideNavbar call can replace it and onDestroyView can detach it from the
     * toolbar.
     */
    private AppBarLayout.OnOffsetChangedListener scrollListener;


    /**
     * Returns null for a null product, and buildArguments returns null for a null URL. Either way
     * the fragment gets no arguments and opens nothing.
     */
    public static Bundle argumentsForProduct(Product product, String url, String contractNumber, final boolean contractSelectionShown, final boolean authenticate) {
        if(product == null) return null;
        return buildArguments(url, product.getTitle(), contractNumber, false, contractSelectionShown, authenticate, false);
    }

    public static Bundle argumentsForNavigationProduct(NavigationProduct navigationProduct, String contractNumber, boolean contractSelectionShown, final boolean authenticate, final Context context) {
        if(navigationProduct == null) return null;
        return buildArguments(navigationProduct.getEnrichedTargetUrl(), navigationProduct.getTextName(), contractNumber, false, contractSelectionShown, authenticate, false);
    }

    public static Bundle argumentsForTitle(String url, int title, boolean useCaseMode, boolean authenticate, boolean allowOrientationChange) {
        return buildArguments(url, title, null, useCaseMode, false, authenticate, allowOrientationChange);
    }

    /**
     * Only the URL and the authenticate flag are set. onCreateView then reads title as 0 (no
     * title) and every other flag as false.
     */
    public static Bundle argumentsForUri(Uri uri, boolean authenticate) {
        if(uri == null) return null;

        Bundle args = new Bundle();
        args.putSerializable("webViewUrl", uri.toString());
        args.putBoolean("authenticate", authenticate);

        return args;
    }

    /**
     * A null URL gives a null bundle. A title of 0 means no title, because onCreateView resolves
     * only non-zero resource ids.
     */
    public static Bundle buildArguments(final String url, final int title, final String contractNumber, final boolean usecaseMode, final boolean contractSelectionShown, final boolean authenticate, final boolean allowOrientationChange) {
        if (url == null) {
            return null;
        }

        Bundle args = new Bundle();
        args.putSerializable("webViewUrl", url);
        args.putSerializable("title", title);
        args.putSerializable("contractNumber", contractNumber);
        args.putBoolean("usecasemode", usecaseMode);
        args.putBoolean("authenticate", authenticate);
        args.putSerializable("contractSelectionShown", contractSelectionShown);
        args.putBoolean("allowOrientationChange", allowOrientationChange);

        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Injection runs before the arguments are read, so dependencies are in place when the
        // component is built.
        HostingApplication.getComponent(getContext()).injectBrowserFragment(this);
        View view = inflater.inflate(R.layout.fragment_webview, container, false);

        clearToolbar();
        showTitle("");

        Bundle args = getArguments();

        if (args != null) {
            contractSelectionShown = args.getBoolean("contractSelectionShown");

            allowOrientationChange = args.getBoolean("allowOrientationChange", false);
            useCaseMode = args.getBoolean("usecasemode");
            webViewUrl = args.getString("webViewUrl");
            // The usecasemode flag is read twice: once into the field that onTitleChanged checks,
            // and once as it is passed to the component.
            browserComponent = new BrowserComponent(this.getContext(), view, this, args.getBoolean("usecasemode"), getMainActivity());
            browserComponent.setNavbarController(this);

            String title = null;
            // getInt returns 0 for a missing key, and 0 is treated as no title, so the component
            // receives null.
            if (args.getInt("title") != 0) {
                title = getString(args.getInt("title"));
            }
            browserComponent.openUrl(webViewUrl, title, args.getBoolean("authenticate"), args.getString("contractNumber"));
        }

        // Orientation is unlocked only when the arguments allow it and the host activity is
        // MainActivity.
        if (allowOrientationChange && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setOrientationUnlocked(true);
        }

        // The fragment registers itself with the activity for back presses, and onDestroyView
        // unregisters it again.
        getMainActivity().setBackPressListener(this);

        trackEvent("Browser", new HashMap<String, Object>() {{
            put("browser.url", webViewUrl);
        }});

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // There is no null check here, so this relies on onCreateView having had arguments.
        browserComponent.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        // The listener is detached and the component destroyed before the back-press listener is
        // cleared and super runs.
        if (getMainActivity() != null && scrollListener != null) {
            getMainActivity().toolbarHandler.removeOffsetListener(scrollListener);
        }
        if (browserComponent != null) {
            browserComponent.destroy();
        }
        getMainActivity().setBackPressListener(null);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        if (browserComponent != null) {
            browserComponent.pauseWebView();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (browserComponent != null) {
            browserComponent.resumeWebView();
        }
        super.onResume();
    }

    @Override
    public void onExternalUrl(String url) {
        IntentHelper.openUrl(url, getActivity());
        try {
            getFragmentManager().popBackStack();
        } catch (Exception e) {
        }
    }

    @Override
    public void onTitleChanged(String title) {
        // Page titles reach the toolbar only in use-case mode. Otherwise the title cleared in
        // onCreateView stays empty.
        if (!useCaseMode) {
            return;
        }

        showTitle(title);
    }


    @Override
    public void onActionFinished(String reason) {
        if (getMainActivity() == null) return;

        // Trims the text and collapses runs of spaces, so "Contract   saved " becomes "Contract
        // saved". The result is shown as a success snackbar, followed by a refreshData broadcast
        // and a close.
        String message = reason.trim().replaceAll(" +", " ");
        getMainActivity().snackbarHandler.setMessage(new OperationResult(message, OperationResult.Status.SUCCESS));
        sendBroadcast("refreshData");
        onClosed();
    }

    @Override
    public void onUseCaseAborted() {
        sendBroadcast("refreshData");
        onClosed();
    }

    /**
     * The toolbar is expanded first so a navbar hidden by hideNavbar does not stay collapsed after
     * this screen is gone.
     */
    @Override
    public void onClosed() {
        if (getMainActivity() != null) {
            getMainActivity().toolbarHandler.expandToolbar(null);
        }
        getActivity().getSupportFragmentManager().popBackStack();

        if (contractSelectionShown) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void showNavbar() {
        if (getMainActivity() == null) return;
        getMainActivity().toolbarHandler.expandToolbar(null);
    }

    @Override
    public void hideNavbar(final float divisor) {
        if (getMainActivity() == null) return;
        // A listener from an earlier call that has not removed itself yet is replaced.
        if (scrollListener != null) getMainActivity().toolbarHandler.removeOffsetListener(scrollListener);
        scrollListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Example: a total scroll range of 300 and a divisor of 3 give a stepSize of 100.
                // A verticalOffset of -150 then gives an offset of 1.5, which is passed to the
                // navbar as 1.
                float stepSize = appBarLayout.getTotalScrollRange() / divisor;
                float offset = Math.abs(verticalOffset) / stepSize;
                browserComponent.setNavbarOffset((int) offset);
                // Once the app bar is fully collapsed (-300 in the example), the listener removes
                // itself. Posting defers the removal until the current dispatch has finished.
                if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                    AppBarLayout.OnOffsetChangedListener listener = this;
                    appBarLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            appBarLayout.removeOnOffsetChangedListener(listener);
                        }
                    });
                }
            }
        };
        getMainActivity().toolbarHandler.collapseToolbar(scrollListener);
    }

    @Override
    public boolean isActionEnabled() {
        // prepareGoBack runs before canGoBack is asked. Without a component the answer is false.
        if (browserComponent == null) return false;
        browserComponent.prepareGoBack();
        return browserComponent.canGoBack();
    }
}
