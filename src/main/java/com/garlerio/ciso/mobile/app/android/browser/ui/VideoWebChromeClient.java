/*
 * Shows web page fullscreen content, such as video, in place of the main layout. When the WebView
 * offers a custom view, it is added to a container in the activity, the main content is hidden,
 * the window goes fullscreen and the callback is told. Hiding reverses those steps and reports
 * back to the WebView through the saved CustomViewCallback. Only one custom view is held at a
 * time, and mCustomView being set marks the fullscreen state that inCustomView reports.
 */
package com.garlerio.ciso.mobile.app.android.browser.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.utils.ViewAnimations;

public class VideoWebChromeClient extends WebChromeClient {
    private View mainContent;
    private View mCustomView;
    private FrameLayout customViewContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private View mVideoProgressView;
    private Activity activity;
    private FullscreenCallback callback;


    /**
     * mainContent         main layout, hidden while a custom view is shown
     * activity            activity holding the custom view container
     * fullscreencallback  notified when a custom view is shown or hidden
     */
    public VideoWebChromeClient(View mainContent, Activity activity, FullscreenCallback fullscreencallback) {
        // The container is looked up in the activity, not in mainContent, so the activity's layout
        // must contain customViewContainer when this client is built.
        this.customViewContainer = (FrameLayout) activity.findViewById(R.id.customViewContainer);
        this.mainContent = mainContent;
        this.activity = activity;
        this.callback = fullscreencallback;
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
        // The requested orientation is not used. This overload behaves exactly like the
        // two-argument one.
        onShowCustomView(view, callback);
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (mCustomView != null) { // if a view already exists then immediately terminate the new one
            callback.onCustomViewHidden();
            return;
        }
        // The listener is told before the views switch, and the window goes fullscreen last.
        if (this.callback != null) {
            this.callback.onEnterFullscreen();
        }
        mCustomView = view;
        mainContent.setVisibility(View.GONE);
        customViewContainer.setVisibility(View.VISIBLE);
        customViewContainer.addView(view);
        // Saved so that onHideCustomView can tell the WebView the view was dismissed.
        customViewCallback = callback;
        ViewAnimations.setFullscreen(activity.getWindow());
    }

    @Override
    public View getVideoLoadingProgressView() {

        // Inflated on first request and reused for every later request.
        if (mVideoProgressView == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            mVideoProgressView = inflater.inflate(R.layout.ui_video_loading, null);
        }
        return mVideoProgressView;
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();

        // Without a shown view there is nothing to undo, so the callback and window stay
        // unchanged.
        if (mCustomView == null)
            return;

        if (callback != null) {
            callback.onExitFullscreen();
        }

        mainContent.setVisibility(View.VISIBLE);
        customViewContainer.setVisibility(View.GONE);

        // Hide the custom view.
        mCustomView.setVisibility(View.GONE);

        // Remove the custom view from its container.
        customViewContainer.removeView(mCustomView);
        // Reports the dismissal to the WebView. Clearing mCustomView afterwards lets the next
        // onShowCustomView be accepted.
        customViewCallback.onCustomViewHidden();

        mCustomView = null;
        ViewAnimations.exitFullscreen(activity.getWindow());

    }

    public boolean inCustomView() {
        return (mCustomView != null);
    }

    /**
     * Runs the same teardown as onHideCustomView, including the call to super.
     */
    public void hideCustomView() {
        onHideCustomView();
    }

    /**
     * Notified when a custom view is shown, before the views switch, and when it is hidden, before
     * the main content returns.
     */
    public interface FullscreenCallback {
        public void onEnterFullscreen();

        public void onExitFullscreen();
    }
}
