/*
 * Shows one score category: a title, a progress bar with the score, and a web view that loads the
 * category's result page once the login check succeeds. The parent detail fragment passes the
 * check id, category name, title and score as arguments, and onCreateView reads them before
 * building the page URL. The web view stays in the app only for the login and frontend hosts. It
 * reports loading and errors back through the listener methods, which swap a progress indicator
 * for the page or leave the screen. The lifecycle methods forward resume, pause and destroy to the
 * web view.
 */
package com.garlerio.ciso.mobile.app.android.dsi.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlerio.ciso.mobile.app.android.HostingApplication;
import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.authentication.AuthManager;
import com.garlerio.ciso.mobile.app.android.browser.BrowserNavigationFactory;
import com.garlerio.ciso.mobile.app.android.common.ui.model.OperationResult;
import com.garlerio.ciso.mobile.app.android.common.utils.UrlBuilder;
import com.garlerio.ciso.mobile.app.android.config.ConfigManager;
import com.garlerio.ciso.mobile.app.android.config.model.ConfigKey;

import im.delight.android.webview.AdvancedWebView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class DsiScoreDetailTabFragment extends Fragment implements AdvancedWebView.Listener {

    @Inject
    AuthManager authManager;
    @Inject
    ConfigManager configManager;
    @Inject
    UrlBuilder urlHelper;
    @BindView(R.id.webview)
    AdvancedWebView advancedWebView;
    @BindView(R.id.loadingProgressBar)
    View progressBar;
    @BindView(R.id.category)
    TextView categoryView;
    @BindView(R.id.score)
    DsiProgressBar scoreView;
    private String checkId;
    private String category;
    private String categoryTitle;
    private int score;

    public DsiScoreDetailTabFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HostingApplication.getComponent(getContext()).injectDsiScoreDetailTabFragment(this);

        // Without arguments the fields keep their defaults: null strings and a score of 0.
        Bundle args = getArguments();
        if (args != null) {
            checkId = args.getString("checkId");
            category = args.getString("category");
            categoryTitle = args.getString("categoryTitle");
            score = args.getInt("score");
        }

        View root = inflater.inflate(R.layout.fragment_dsi_score_detail_tab, container, false);

        ButterKnife.bind(this, root);

        // Only these two hosts load inside the web view; navigation to any other host is passed to
        // onExternalPageRequest. Both config values must hold full URLs with a host.
        advancedWebView.addPermittedHostname(Uri.parse(configManager.getStringOrNull(ConfigKey.CENTRAL_LOGIN)).getHost());
        advancedWebView.addPermittedHostname(Uri.parse(configManager.getStringOrNull(ConfigKey.DSI_FRONTEND)).getHost());
        advancedWebView.setListener(getActivity(), this);

        categoryView.setText(categoryTitle);
        scoreView.setAnimate(false);
        scoreView.setProgress(score);


        // The frontend value is joined without a separator, so it needs a trailing slash. For
        // example, a checkId of abc and the category SECURITY give the frontend value followed by
        // result/abc/SECURITY?lang= plus the app's iso string, and loginUrl then wraps that
        // target.
        final String url = urlHelper.loginUrl(
                configManager.getStringOrNull(ConfigKey.DSI_FRONTEND) + "result/" + checkId + "/" + category + "?lang=" + getString(R.string.iso), null);

        authManager.checkLogin(new AuthManager.AuthCallback() {
            @Override
            public void onSuccess() {
                // The login callback may arrive after the fragment's views are gone; a null web
                // view means there is nothing to load into.
                if (advancedWebView == null) {
                    return;
                }
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + authManager.getAccessToken());
                // The header is passed with this load and is also registered on the web view, so
                // later requests from the page carry the token as well.
                advancedWebView.addHttpHeader("Authorization", "Bearer " + authManager.getAccessToken());
                advancedWebView.loadUrl(url, headers);
            }

            @Override
            public void onFailure() {
            }
        });

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (advancedWebView != null) {
            advancedWebView.onResume();
        }

    }

    @Override
    public void onPause() {
        // The web view is paused before the fragment itself, and in onDestroy it is destroyed
        // before the fragment.
        if (advancedWebView != null) {
            advancedWebView.onPause();
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (advancedWebView != null) {
            advancedWebView.onDestroy();
        }

        super.onDestroy();
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        // While a page loads, only the progress indicator is shown; onPageFinished reverses both
        // views.
        progressBar.setVisibility(View.VISIBLE);
        advancedWebView.setVisibility(View.GONE);
    }

    @Override
    public void onPageFinished(String url) {

        advancedWebView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        // Outside MainActivity there is no snackbar handler to reach, so errors are ignored there.
        // Otherwise the error message is queued and the screen is left through a back press.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).snackbarHandler.setMessage(new OperationResult(getString(R.string.mydata_service_error), OperationResult.Status.ERROR));
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onExternalPageRequest(String url) {
        // Opens links to hosts outside the permitted list in the app's browser screen, tagged for
        // this detail view.
        BrowserNavigationFactory.create()
                .withActivity((MainActivity) getActivity())
                .withUrl(url)
                .withTag("DSI_DETAIL_INFO")
                .launch();
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
    }

}
