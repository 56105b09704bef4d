/*
 * Shows a SEPA mandate document in the PDF viewer. createArguments packs a mandate reference and
 * its display number into a Bundle. onCreateView injects dependencies, reads those arguments, sets
 * the toolbar title, and registers this fragment as the view-ready listener. When the viewer
 * reports it is ready, the fragment checks the login. If the login is valid, it loads the document
 * on a background task and passes the result, or null on any failure, to showDocument.
 * onDestroyView cancels any task still running.
 */
package com.garlerio.ciso.mobile.app.android.customer.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlerio.ciso.mobile.app.android.HostingApplication;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.authentication.AuthManager;
import com.garlerio.ciso.mobile.app.android.common.ui.PDFViewerFragment;
import com.garlerio.ciso.mobile.app.android.common.ui.model.Printable;
import com.garlerio.ciso.mobile.app.android.common.utils.ResourceHelper;
import com.garlerio.ciso.mobile.app.android.customer.CustomerStore;

import java.io.IOException;
import java.util.HashMap;

public class SepaMandateFragment extends PDFViewerFragment implements PDFViewerFragment.ViewReadyListener {

    /**
     * This field and authentication are filled through the application component at the start of
     * onCreateView. They stay null until then.
     */
    CustomerStore mandateRepository;

    AuthManager authentication;

    private String mandateRef = null;

    /**
     * Stays null unless arguments were supplied. It is read only on paths where mandateRef was
     * taken from those same arguments.
     */
    private Integer mandateNumber;

    private AsyncTask loadTask;

    /**
     * Returns null when there is no reference, so callers must check the result. For example, a
     * reference R with mandate 2 yields a Bundle holding "mandateRef"=R and "mandateNumber"=2.
     */
    public static Bundle createArguments(final String mandateRef, final int mandate) {
        if (mandateRef == null) {
            return null;
        }

        Bundle args = new Bundle();
        args.putString("mandateRef", mandateRef);
        args.putInt("mandateNumber", mandate);
        return args;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Injection runs first because onViewReady and loadDocument use the injected fields.
        HostingApplication.getComponent(getContext()).injectSepaMandateFragment(this);

        Bundle arguments = getArguments();
        if (arguments != null) {
            mandateRef = arguments.getString("mandateRef");
            mandateNumber = arguments.getInt("mandateNumber");

            // The fragment registers as listener only when it has arguments. Without arguments,
            // its onViewReady is not hooked up to the viewer.
            super.setViewReadyListener(this);
        }

        trackEvent("SepaMandate", new HashMap<String, Object>() {{
            put("sepa.id", mandateRef);
        }});
        // The toolbar is changed only while the fragment is hosted by the main activity. The title
        // is shown only when a reference is known.
        if (getMainActivity() != null) {
            clearToolbar();
            if (mandateRef != null) {
                showTitle(String.format(getString(R.string.mydata_sepa_mandate_title), mandateNumber.toString()));
            }
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Loads and displays the document.
     */
    private void loadDocument() {
        loadTask = new AsyncTask<Void, Void, Printable>() {
            @Override
            protected Printable doInBackground(Void... voids) {
                // This check runs on the background thread. When the device is offline, it shows
                // an error and returns null.
                if (ResourceHelper.isNetworkAvailable(getContext())) {
                    try {
                        // A missing reference, a null document and an IOException all end in a
                        // null result.
                        if (mandateRef != null) {
                            Printable document = mandateRepository.loadDocument(mandateRef);
                            if (document != null) {
                                // The print title uses the same formatted text as the screen
                                // title, so a printed copy matches what is shown.
                                document.setPrintTitle(String.format(getString(R.string.mydata_sepa_mandate_title), mandateNumber.toString()));
                                return document;
                            }
                        }
                    } catch (IOException e) {
                        // Handled by null result
                    }
                } else {
                    showErrorSnackbar(R.string.offline);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Printable document) {
                super.onPostExecute(document);
                // Runs on the main thread. It receives null for every failure case in
                // doInBackground.
                showDocument(document);
            }
        }.execute();
    }

    @Override
    public void onDestroyView() {
        if (loadTask != null) {
            // Cancelling with interruption stops the background work. A cancelled AsyncTask does
            // not call onPostExecute, so nothing reaches showDocument after the view is gone.
            loadTask.cancel(true);
        }
        super.onDestroyView();
    }

    @Override
    public void onViewReady() {
        // The session is checked before each load. A failed check calls handleSessionExpired
        // instead of loading the document.
        authentication.checkLogin(new AuthManager.AuthCallback() {
            @Override
            public void onSuccess() {
                loadDocument();
            }

            @Override
            public void onFailure() {
                handleSessionExpired();
            }
        });
    }
}
