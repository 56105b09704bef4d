/*
 * Hosts web pages in a WebView with a toolbar and a bottom navbar; in use case mode only a thin
 * progress bar is shown instead. The constructor injects dependencies and binds the views from the
 * given content view. It then configures the WebView settings, the page and chrome clients and the
 * use case layout, which all rely on the bound views. A bridge script read from raw resources is
 * evaluated at page start, on each resource load and at page finish, and is also served in place
 * of one intercepted mobile app script. Pages call back through the "Android" JavaScript object,
 * and results reach BrowserEvents on the main thread. Downloads and location prompts that lack an
 * Android permission are parked in preferences or a pending callback, then resumed in
 * onLinkClicked once the permission result arrives. destroy() tears down the WebView and unbinds
 * the views, so it must be the last call.
 */
package com.garlerio.ciso.mobile.app.android.browser.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GestureDetectorCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlerio.ciso.mobile.app.android.HostingApplication;
import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.authentication.AuthManager;
import com.garlerio.ciso.mobile.app.android.browser.listener.NavbarVisibilityListener;
import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;
import com.garlerio.ciso.mobile.app.android.common.ui.OnLinkClickListener;
import com.garlerio.ciso.mobile.app.android.common.ui.Snackbars;
import com.garlerio.ciso.mobile.app.android.common.utils.PermissionHelper;
import com.garlerio.ciso.mobile.app.android.common.utils.PrefsHelper;
import com.garlerio.ciso.mobile.app.android.common.utils.ResourceHelper;
import com.garlerio.ciso.mobile.app.android.common.utils.UrlBuilder;
import com.garlerio.ciso.mobile.app.android.common.utils.ViewAnimations;

import im.delight.android.webview.AdvancedWebView;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * An interactive View component containing a web view and a navbar.
 */
public class BrowserComponent implements NavigationListener, OnLinkClickListener, AdvancedWebView.Listener {

    /**
     * Instance of the url resolver.
     */
    @Inject UrlBuilder urlResolver;

    /**
     * Provides the login check and the access token.
     */
    @Inject AuthManager auth;

    /**
     * The binder for the view.
     */
    private final Unbinder unbinder;

    /**
     * Context used for accessing resources.
     */
    private final Context context;

    /**
     * Event callback instance.
     */
    private final BrowserEvents listener;

    /**
     * A flag enabling the use case mode where the bottom bar is hidden.
     */
    private final boolean useCaseMode;

    /**
     * {@link MainActivity} instance.
     */
    private MainActivity mainActivity;

    /**
     * Bound by ButterKnife in the constructor and set back to null by unbind in destroy(), which
     * is why the asynchronous callbacks check it for null.
     */
    @SuppressWarnings("unused")
    @BindView(R.id.webview)
    AdvancedWebView webView;

    /**
     * Toolbar view wrapped by toolbarComponent; it is hidden in use case mode.
     */
    @SuppressWarnings("unused")
    @BindView(R.id.wvToolbar)
    View wvToolbar;

    /**
     * Its view tag holds a Boolean: null or true means the next show animates, and false means the
     * navbar is already shown.
     */
    @SuppressWarnings("unused")
    @BindView(R.id.navbar)
    View navbar;

    /**
     * Used only in use case mode, where it replaces the progress display of the toolbar and the
     * navbar.
     */
    @SuppressWarnings("unused")
    @BindView(R.id.usecasemodeProgress)
    ProgressBar usecasemodeProgress;

    /**
     * Callback for location permission.
     */
    private GeolocationPermissions.Callback pendingLocationCallback;

    /**
     * Script loaded from the raw resources. It provides a JS interface and is injected during pages load.
     */
    private final String bridgeScript;

    /**
     * Component for the actual navbar next to the WebView.
     */
    private final NavbarComponent navbarComponent;

    /**
     * Renders the toolbar area with the burger menu, close button and title.
     */
    private final ToolbarComponent toolbarComponent;

    /**
     * Regular expression for Data URLs.
     */
    private final static Pattern DATA_URL_PATTERN = Pattern.compile("data:(.*)?,(.*)?");

    /**
     * Constructor for the BrowserComponent.
     * @param context           Context to access resources.
     * @param contentView       Content view root.
     * @param eventListener     Listener to receive events from the browser component.
     * @param useCaseMode       Detects if the browser is used inside the use case mode.
     * @param activity          Instance of the main activity
     */
    public BrowserComponent(
        final Context context,
        final View contentView,
        final BrowserEvents eventListener,
        final boolean useCaseMode,
        final MainActivity activity) {
        // Injection runs first so that urlResolver and auth are set before any web client callback
        // can use them.
        HostingApplication.getComponent(context).injectBrowserComponent(this);

        this.context = context;
        this.listener = eventListener;
        this.useCaseMode = useCaseMode;
        this.mainActivity = activity;

        // Load the browser interface script from the raw resources.
        this.bridgeScript = ResourceHelper.readRawResource(R.raw.browser_interface, context);

        // Registers this component to receive permission results through onLinkClicked; destroy()
        // clears the registration again.
        this.mainActivity.setPermissionListener(this);

        // Bind and setup the view hierarchy accordingly.
        this.unbinder = ButterKnife.bind(this, contentView);
        // The sub-components wrap views that only exist once ButterKnife.bind above has run.
        this.navbarComponent = new NavbarComponent(navbar, this);
        this.toolbarComponent = new ToolbarComponent(wvToolbar, this);

        // configureWebView reads useCaseMode for the user agent, and the two calls after it use
        // the bound views.
        configureWebView();
        configureWebClients();
        applyUseCaseLayout();
    }

    /**
     * setNavbarController assign swipe gesture detector to WebView.
     * @param navbarController navbar controller
     */
    public void setNavbarController(NavbarController navbarController) {
        // In use case mode the navbar stays hidden, so no gesture detection is installed.
        if (useCaseMode) {
            return;
        }
        // Swipes toggle the navbar and the toolbar's close button in opposite directions: showing
        // the navbar hides close, and hiding the navbar shows it.
        final GestureDetectorCompat gestureDetector = new GestureDetectorCompat(context,
            new SwipeGestureDetector(new NavbarVisibilityListener() {
                @Override
                public void onNavbarShown() {
                    toolbarComponent.hideClose();
                    navbarController.showNavbar();

                    // Animate the navbar if it's the first time it's shown on the page.
                    Boolean hasBeenAnimated = (Boolean) navbar.getTag();
                    // Only the very first show, or the first show after a hide, animates. For
                    // example: the tag is null, so it animates and the tag becomes false; another
                    // show-swipe with the tag false does not animate; a hide sets the tag to true,
                    // so the next show animates again.
                    if (hasBeenAnimated == null || hasBeenAnimated) {
                        ViewAnimations.animateBottomMargin(navbar, true);
                    }

                    navbar.setTag(false);
                }

                @Override
                public void onNavbarHidden() {
                    toolbarComponent.showClose();
                    navbarController.hideNavbar(navbar.getHeight());
                    // Marks the next show for animation.
                    navbar.setTag(true);
                }
            }));

        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Returning false leaves the touch unconsumed, so the WebView still scrolls and
                // handles taps itself.
                return false;
            }
        });
    }

    /**
     * setNavbarOffset set up offset for navbar template.
     * @param offset navbar offset
     */
    public void setNavbarOffset(int offset) {
        // Returns early while the navbar view is unbound.
        if (navbar == null) return;
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) navbar.getLayoutParams();
        // The offset is applied as a negative bottom margin, pushing the navbar down; an offset of
        // 48 gives a margin of -48.
        mlp.bottomMargin = offset * -1;
        navbar.setLayoutParams(mlp);
    }

    /**
     * Sets up the WebView.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView() {
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        // JavaScript is needed for the bridge script, the page hooks and the "Android" interface
        // added below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        // Customizing the user agent to allow tracking of use case mode and app mode.
        String useragent = webView.getSettings().getUserAgentString();
        // Appends an app marker to the default user agent, plus a second marker in use case mode,
        // so the served pages can tell these modes apart.
        webView.getSettings().setUserAgentString(useragent + " com.example.mobile.ControlPanel" + (useCaseMode ? " UseCaseMode" : ""));

        // Bind the browser interface.
        webView.addJavascriptInterface(new BrowserInterface(), "Android");

        // Registers the activity and this component for AdvancedWebView events such as download
        // requests.
        webView.setListener(mainActivity, this);
    }

    /**
     * Configures the web client and the chrome client.
     */
    private void configureWebClients() {
        // Create a web view client.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
                Log.d("Browser", "Started loading " + url);
                // Evaluated again on every resource load and at page finish, so the bridge script
                // runs several times per page.
                evaluateScript(view, bridgeScript);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(final WebView view, final String url) {
                evaluateScript(view, bridgeScript);

                // Enable the use case mode in the page.
                if (useCaseMode) {
                    // The page hook is only called when the page defines OAO.mobile, so pages
                    // without it are unaffected.
                    evaluateScript(webView, "if (OAO.mobile) { OAO.mobile._usecaseMode(); }");
                }

                super.onPageFinished(view, url);

                // The history flags are read in this callback, then applied to the navbar buttons
                // on the main thread.
                final boolean backAvailable = view.canGoBack();
                final boolean forwardAvailable = view.canGoForward();

                // Update the navbar buttons on the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        navbarComponent.setLeftEnabled(backAvailable);
                        navbarComponent.setRightEnabled(forwardAvailable);
                    }
                });

                Log.d("Browser", "Finished loading " + url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // Untrusted URLs never load in this WebView; they are handed to the listener, or
                // dropped when there is none. Returning false lets trusted URLs load normally.
                if (!urlResolver.isTrustedUrl(url)) {
                    if (listener != null) {
                        listener.onExternalUrl(url);
                    }
                    view.stopLoading();
                    return true;
                }
                return false;
            }

            @Override
            public void onLoadResource(final WebView view, final String url) {
                // Try injecting the bridge script if it is possible.
                evaluateScript(view, bridgeScript);
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
                // Only a failure of the main frame replaces the page; failing subresources leave
                // it as it is.
                if (request.isForMainFrame()) {
                    // Show a HTML error page for any main frame error.
                    String page = ResourceHelper.readRawResource(R.raw.browser_error, context);
                    // The error page template carries an {{ERROR}} placeholder, which is filled
                    // with the localized message.
                    page = page.replace("{{ERROR}}", context.getString(R.string.browser_error));
                    view.loadData(page, "text/html", "utf-8");
                }

                super.onReceivedError(view, request, error);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
                // Serve the bridge script in place of the page's mobile app script.
                if (url != null && url.startsWith("https://navigation.example") && url.endsWith("/js/mobileapp.js")) {
                    // Answers the request with the bridge script instead of fetching the page's
                    // own mobile app script from the navigation host.
                    try {
                        return new WebResourceResponse("application/javascript", "UTF-8", new ByteArrayInputStream(bridgeScript.getBytes("UTF-8")));
                    } catch (UnsupportedEncodingException e) {
                        // if this fails, just carry on with the default execution below.
                    }
                }

                // All other requests load as usual.
                return super.shouldInterceptRequest(view, url);
            }
        });

        // Video fullscreen switches the activity window into and out of fullscreen mode.
        final VideoWebChromeClient videoWebChromeClient = new VideoWebChromeClient(mainActivity.getMainContent(), mainActivity, new VideoWebChromeClient.FullscreenCallback() {
            @Override
            public void onEnterFullscreen() {
                ViewAnimations.setFullscreen(mainActivity.getWindow());
            }

            @Override
            public void onExitFullscreen() {
                ViewAnimations.exitFullscreen(mainActivity.getWindow());
            }
        }) {
            @Override
            public void onProgressChanged(final WebView view, final int newProgress) {
                super.onProgressChanged(view, newProgress);


                // Outside use case mode both the toolbar and the navbar show progress. In use case
                // mode only the thin bar is used, hidden at 0 and 100: a value of 45 shows the bar
                // at 45, and 100 hides it.
                if (!useCaseMode) {
                    toolbarComponent.setProgress(newProgress);
                    navbarComponent.setProgress(newProgress);
                } else if (usecasemodeProgress != null) {
                    if (newProgress == 0 || newProgress == 100) {
                        usecasemodeProgress.setVisibility(View.GONE);
                    } else {
                        usecasemodeProgress.setProgress(newProgress);
                        usecasemodeProgress.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onReceivedTitle(final WebView view, final String title) {
                String t = title;
                // Pages loaded as data, such as the error page, report a data URL as their title,
                // which is blanked here.
                if (title != null && title.contains("data:text/html")) {
                    // A Data URL is being used, there is no meaningful title.
                    t = "";
                }

                updateTitle(t);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                // Without the Android location permission, the origin is stored in preferences and
                // the callback is kept, so onLinkClicked can show the prompt once the permission
                // is granted.
                if (!PermissionHelper.hasLocationPermission(mainActivity)) {
                    pendingLocationCallback = callback;
                    PrefsHelper.putString(context, "BROWSER", "location_url", origin);
                    return;
                }

                //Show prompt to allow GPS
                showLocationPermissionDialog(origin, callback);
            }
        };
        webView.setWebChromeClient(videoWebChromeClient);
    }

    /**
     * Asks the user whether the origin may use location. The answer goes to the WebView callback
     * with retain set to false, so it is not remembered across prompts.
     */
    private void showLocationPermissionDialog(final String origin, final GeolocationPermissions.Callback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
        builder.setTitle(context.getString(R.string.location_permission_title));
        builder.setMessage(String.format(context.getString(R.string.location_permission_msg), origin))
            .setCancelable(true)
            .setPositiveButton(context.getString(R.string.allow), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.invoke(origin, true, false);
                }
            })
            .setNegativeButton(context.getString(R.string.disallow), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.invoke(origin, false, false);
                }
            });
        builder.create().show();
    }

    /**
     * Navigates the browser to an url. Adds the authorization header if the login is required.
     * @param url            URL to load.
     * @param title          Title to load the page with.
     * @param requiresLogin  Flag if a trusted request is required.
     * @param contractNumber Number of a contract or {@code null} if no contract has been pre-selected.
     */
    public void openUrl(final String url, final String title, final boolean requiresLogin, final String contractNumber) {
        // Cookies are cleared before every load, so each opened page starts without earlier
        // cookies.
        updateTitle(title);
        clearCookies();

        if (requiresLogin) {
            // The login URL is built before the asynchronous check and includes the optional
            // contract number.
            final String preparedUrl = urlResolver.loginUrl(url, contractNumber);
            auth.checkLogin(new AuthManager.AuthCallback() {
                @Override
                public void onSuccess() {
                    if (auth == null) return;
                    Map<String, String> additionalHttpHeaders = new HashMap<>();
                    additionalHttpHeaders.put("Authorization", "Bearer " + auth.getAccessToken());

                    // The login callback can arrive after destroy() has unbound the view, so
                    // webView is checked before use.
                    if (webView == null) return;
                    // The token is registered as a default header on the AdvancedWebView and is
                    // also passed with this load.
                    webView.addHttpHeader("Authorization", "Bearer " + auth.getAccessToken());

                    webView.loadUrl(preparedUrl, additionalHttpHeaders);
                }

                // When the login check fails, nothing is loaded and the current page stays.
                @Override
                public void onFailure() {
                }
            });
        } else {
            // Load the page without login. The page will need to do the login on it's own.
            if (webView == null) return;
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
        // Downloads with a scheme other than http or https are rejected with a toast.
        if (!url.startsWith("http")) {
            // Downloads with custom schemes are not supported.
            Toast.makeText(mainActivity, mainActivity.getString(R.string.error_not_downloadable), Toast.LENGTH_LONG).show();
            return;
        }

        // PDF downloads are always saved under one fixed file name.
        if ("application/pdf".equals(mimeType)) {
            suggestedFilename = "file.pdf";
        }

        //Check if has launched with Write access.
        if (!PermissionHelper.hasWriteStoragePermission(mainActivity)) {
            // Without write permission, the download is parked in preferences and resumed in
            // onLinkClicked once the permission is granted.
            PrefsHelper.putString(context, "BROWSER", "download_url", url);
            PrefsHelper.putString(context, "BROWSER", "download_suggestedFilename", suggestedFilename);
        } else {
            // A false result from handleDownload is reported as no download manager being
            // available.
            if (!AdvancedWebView.handleDownload(context, url, suggestedFilename)) {
                showNoDownloadManagerError();
            }
        }
    }

    private void showNoDownloadManagerError() {
        Snackbars.create().setAnchorView(mainActivity.getMainContent()).setContext(context).setError()
            .setMessage(context.getString(R.string.no_download_manager_found)).setShortDuration().show();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void clearCookies() {
        // Below API 22 the cookies are left in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Clear cookies on Android >=5.1
            CookieManager.getInstance().removeAllCookies(null);
            // Flushing persists the removal to storage.
            CookieManager.getInstance().flush();
        }
    }

    /**
     * Navigates the web view one page forward. Can be triggered from the navbar.
     */
    @Override
    @SuppressWarnings("unused")
    public void onForwardClick() {
        webView.goForward();
    }

    /**
     * Navigates the web view one page back. Can be triggered from the navbar.
     */
    @Override
    @SuppressWarnings("unused")
    public void onBackClick() {
        webView.goBack();
    }

    /**
     * Returns if the webView can go back.
     * @return result
     */
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    /**
     * Steps the web view one page back, when it has one, right after the current back press is
     * handled; canGoBack() still reports the page it leaves until then.
     */
    public void prepareGoBack() {
        if (!webView.canGoBack()) {
            return;
        }
        // Posting delays goBack until the current event is done; webView is checked again because
        // destroy() may have run by then.
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.goBack();
                }
            }
        });
    }

    /**
     * Opens the burger menu in the web view.
     */
    @Override
    @SuppressWarnings("unused")
    public void onMenuClick() {
        // Hands the burger click to the page's own handler, if the page defines OAO.mobile.
        evaluateScript(webView, "if (OAO.mobile) { OAO.mobile._burgerClicked(); }");
    }

    /**
     * Closes the browser view itself.
     */
    @Override
    @SuppressWarnings("unused")
    public void onCloseClick() {
        // If close is pushed, we stop all loading and raise the event.
        webView.stopLoading();
        // Loading is stopped before the listener is told, so a close never leaves the page still
        // loading.
        if (listener != null) {
            listener.onClosed();
        }
    }

    /**
     * Deactivates the navigation and changes the layout for the usecase mode.
     */
    private void applyUseCaseLayout() {
        if (!useCaseMode) {
            // Nothing to change outside of the use case mode.
            return;
        }

        // The toolbar and navbar are removed, and the thin bar stays invisible until a progress
        // value between 1 and 99 arrives.
        navbar.setVisibility(View.GONE);
        wvToolbar.setVisibility(View.GONE);

        usecasemodeProgress.setVisibility(View.INVISIBLE);

        // Adjust the position of the web view accordingly.
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
        // Placing the web view below the progress bar keeps the bar from covering page content.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.usecasemodeProgress);
        webView.setLayoutParams(layoutParams);
    }

    /**
     * Evaluates a script in the web view on API 19 and above. Results are not captured. If the web view is not
     * available or the script is null, no call is issued.
     * @param webView WebView to inject script to.
     * @param jsScript Script.
     */
    private void evaluateScript(final WebView webView, final String jsScript) {
        if (webView == null || jsScript == null) {
            // Nothing to do here.
            return;
        }

        // Below API 19 scripts are silently skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(jsScript, null);
        }
    }

    /**
     * Passes the title to the listener and the toolbar on the main thread. A {@code null} title is shown as an empty
     * string.
     * @param title Title to be updated.
     */
    private void updateTitle(final String title) {
        // Callers include the WebView client callbacks and openUrl, so the update is posted to the
        // main thread.
        String t = title;
        if (t == null) {
            t = "";
        }

        final String finalT = t;

        // Update the listener and the toolbar on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTitleChanged(finalT);
                }
                toolbarComponent.setTitle(finalT);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Forwards activity results so that AdvancedWebView can complete requests it started.
        webView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onLinkClicked(String permission) {
        // Resumes the download parked by onDownloadRequested. Both values are then reset to empty
        // strings, which count as nothing parked, so one permission grant starts the download only
        // once.
        if (permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
            String url = PrefsHelper.getString(context, "BROWSER", "download_url");
            String suggestedFilename = PrefsHelper.getString(context, "BROWSER", "download_suggestedFilename");
            if (url != null && suggestedFilename != null && !url.isEmpty() && !suggestedFilename.isEmpty()) {
                if (!AdvancedWebView.handleDownload(context, url, suggestedFilename)) {
                    showNoDownloadManagerError();
                }
                PrefsHelper.putString(context, "BROWSER", "download_url", "");
                PrefsHelper.putString(context, "BROWSER", "download_suggestedFilename", "");
            }
        } else if (permission.equals("android.permission.ACCESS_FINE_LOCATION")) {
            // Shows the deferred location prompt for the stored origin, using the callback kept by
            // onGeolocationPermissionsShowPrompt.
            String url = PrefsHelper.getString(context, "BROWSER", "location_url");
            if (url != null && !url.isEmpty() && pendingLocationCallback != null) {
                showLocationPermissionDialog(url, pendingLocationCallback);
            }
        }
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public void onExternalPageRequest(String url) {
    }

    /**
     * Cleans up the components resources.
     */
    public void destroy() {
        // Loading is stopped and cache and history are cleared before the WebView is destroyed.
        // After unbind the bound fields are null, so no other method that touches the WebView may
        // follow.
        webView.stopLoading();
        webView.clearCache(true);
        webView.clearHistory();
        webView.destroy();
        unbinder.unbind();
        // Stops permission results from reaching this component.
        mainActivity.setPermissionListener(null);
        toolbarComponent.release();
        navbarComponent.release();
    }

    public void pauseWebView() {
        webView.onPause();
        // Android's pauseTimers applies to all WebViews in the process; resumeWebView reverses
        // both of these calls.
        webView.pauseTimers();
    }

    public void resumeWebView() {
        webView.onResume();
        webView.resumeTimers();
    }

    /**
     * The listener for events from the browser component and it's parent.
     */
    interface BrowserEvents {
        /**
         * Called when the title of the page changes.
         */
        void onTitleChanged(String title);

        /**
         * Called when an external resource is requested by the web page.
         */
        void onExternalUrl(String url);

        /**
         * Called when the page aborted the use case.
         */
        void onUseCaseAborted();

        /**
         * Called when the user triggered the close action.
         */
        void onClosed();

        /**
         * If a use case was started, this method is called from the JS interface
         */
        void onActionFinished(String action);
    }

    /**
     * Interface for show/hide navbar actions in parent component.
     */
    interface NavbarController {
        void showNavbar();
        /**
         * Receives the navbar's current height from View.getHeight, which is in pixels.
         */
        void hideNavbar(float height);
    }

    /**
     * The JavaScript interface class exposing functions into a `window.Android` object available in the page.
     */
    @ModelMarker
    @ComponentScope
    private class BrowserInterface {
        /**
         * A browser instance will have to call this method once the use case was finished successfully.
         * @param action The finished action.
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        @ModelMarker
        public void finishedAction(final String action) {
            // This page callback only takes effect in use case mode and is ignored otherwise.
            if (!useCaseMode) {
                return;
            }

            // JavaScript interface methods run on a WebView background thread, so the listener
            // call is posted to the main thread.
            if (BrowserComponent.this.listener != null) {
                // Return the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        BrowserComponent.this.listener.onActionFinished(action);
                    }
                });
            }
        }

        /**
         * This method should be called if a use case is aborted.
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        @ModelMarker
        public void abortedAction() {
            // As with finishedAction, an abort is ignored outside use case mode and reaches the
            // listener on the main thread.
            if (!useCaseMode) {
                return;
            }

            Log.d("Browser", "Aborted use case.");

            if (BrowserComponent.this.listener != null) {

                // Return the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        BrowserComponent.this.listener.onUseCaseAborted();
                    }
                });
            }
        }

        /**
         * Allows Javascript to make a login request.
         * @param url The URL to request login for.
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        @ModelMarker
        public void requestLogin(final String url) {
            Log.d("Browser", "Request login for " + url);

            // A page may only request a login for a URL the resolver trusts; any other URL, or
            // null, is ignored.
            if (url == null || !urlResolver.isTrustedUrl(url)) {
                // Login requests are only followed for trusted URLs.
                return;
            }

            // Force loading on the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Reloads through the login path with no title and no contract, which also
                    // clears cookies and blanks the title.
                    BrowserComponent.this.openUrl(url, null, true, null);
                }
            });
        }

        /**
         * Displays the burger menu in the tool bar.
         * @param visible True, if the burger menu component should be visible.
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        @ModelMarker
        public void activateBurger(final boolean visible) {
            // Disable if use case mode.
            if (useCaseMode) {
                // The burger stays hidden in use case mode, whatever the page requests.
                return;
            }

            // Return the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    toolbarComponent.setBurgerVisible(visible);
                }
            });
        }
    }
}
