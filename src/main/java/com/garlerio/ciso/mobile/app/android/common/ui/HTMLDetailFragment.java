/*
 * Hosts a web view with a progress bar in a fragment, injecting its UrlBuilder and binding its
 * views in onCreateView. When the fragment is re-created, it restores the web view's saved state
 * and shows the web view in place of the progress bar. Pause and resume callbacks pause and resume
 * the web view and its timers, and onSaveInstanceState stores its state for the next re-creation.
 */
package com.garlerio.ciso.mobile.app.android.common.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlerio.ciso.mobile.app.android.HostingApplication;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.browser.ui.VideoWebChromeClient;
import com.garlerio.ciso.mobile.app.android.common.utils.UrlBuilder;

import javax.inject.Inject;

import im.delight.android.webview.AdvancedWebView;

public class HTMLDetailFragment extends BaseFragment {

	@Inject
	UrlBuilder urlBuilder;

	@BindView(R.id.webView)
	AdvancedWebView webView;
	@BindView(R.id.progressBar)
	ProgressBar progressBar;

	private Unbinder unbinder;
	private VideoWebChromeClient webChromeClient;
	private boolean isLoading;

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container,
				   Bundle savedInstanceState ) {


		HostingApplication.getComponent( getContext() ).injectHTMLDetailFragment( this );

		View view = inflater.inflate( R.layout.fragment_html_detail, container, false );
		this.unbinder = ButterKnife.bind( this, view );


		if( savedInstanceState != null ) {

			isLoading = false;
			progressBar.setVisibility( View.GONE );
			webView.setVisibility( View.VISIBLE );
			webView.restoreState( savedInstanceState );
		}

		return view;
	}

	@Override
	public void onDestroyView() {

		// Unbinding nulls webView, which is why the later lifecycle callbacks check it first.
		unbinder.unbind();
		super.onDestroyView();
	}

	@Override
	public void onResume() {

		super.onResume();
		if( webView != null ) {
			webView.onResume();
			// resumeTimers and pauseTimers act on every WebView in the process, not only this one.
			webView.resumeTimers();
		}
	}

	@Override
	public void onPause() {

		super.onPause();
		if( webView != null ) {
			webView.onPause();
			webView.pauseTimers();
		}
	}

	@Override
	public void onSaveInstanceState( Bundle outState ) {

		if( webView != null ) {
			webView.saveState( outState );
		}
		super.onSaveInstanceState( outState );
	}

	@Override
	public void onBackPressed() {

		// Without a chrome client, the base back handling is skipped as well.
		if( webChromeClient == null ) {
			return;
		}
		// An open custom view is hidden first, and the base back handling then still runs.
		if( webChromeClient.inCustomView() ) {
			webChromeClient.hideCustomView();
		}
		super.onBackPressed();
	}
}
