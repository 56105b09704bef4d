/*
 * Shows one invoice as a PDF. The invoice number arrives in the fragment arguments, built by
 * createArguments or getBundleForDeeplink. onCreateView reads that number, sets the toolbar title
 * and registers the fragment as view-ready listener. When the view is ready, onViewReady checks
 * the login, and only on success does loadDocument fetch the printable off the main thread and
 * pass it to showDocument. loadTask is the shared state; onDestroyView cancels it so a late result
 * is not delivered to a torn-down view.
 */
package com.garlerio.ciso.mobile.app.android.invoices.ui;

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
import com.garlerio.ciso.mobile.app.android.invoices.InvoiceStore;
import com.garlerio.ciso.mobile.app.android.invoices.model.Invoice;

import java.io.IOException;
import java.util.HashMap;

public class InvoiceDetailFragment extends PDFViewerFragment implements PDFViewerFragment.ViewReadyListener {

    public static final String INVOICE_ID = "invoiceId";

    InvoiceStore invoicesPresenter;

    AuthManager authManager;

    private Long invoiceId = null;
    private AsyncTask<Void, Void, Printable> loadTask;

    /**
     * Returns null for a null invoice; the adapter's click handler skips navigation in that case.
     */
    public static Bundle createArguments(Invoice invoice) {
        if (invoice == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putLong(INVOICE_ID, invoice.getInvoiceNumber());

        return bundle;
    }

    /**
     * Fewer than two segments returns null; otherwise segments[1] must be numeric, so a second
     * element "1234" gives id 1234 and a non-numeric one makes Long.parseLong throw
     * NumberFormatException.
     */
    public static Bundle getBundleForDeeplink(String[] segments) {
        if (segments != null && segments.length >= 2) {
            Bundle bundle = new Bundle();

            bundle.putLong(INVOICE_ID, Long.parseLong(segments[1]));
            return bundle;
        }
        return null;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // Injection must come first because the title lookup below reads invoicesPresenter.
        HostingApplication.getComponent(getContext()).injectInvoiceDetailFragment(this);
        Bundle arguments = getArguments();

        if (arguments != null) {
            // A missing key yields 0, which the title and load code treat as no invoice; without
            // arguments invoiceId stays null and no view-ready listener is set, so no document
            // load starts.
            invoiceId = arguments.getLong(INVOICE_ID, 0);
            super.setViewReadyListener(this);
        }

        trackEvent("InvoiceDetail", new HashMap<String, Object>(){{
            put("invoice.id", invoiceId);
        }});

        // set title
        clearToolbar();
        // The number is shown first as a fallback and is replaced by the stored invoice's title
        // when the store already holds that invoice.
        if (invoiceId != null && invoiceId != 0) {
            showTitle(String.valueOf(invoiceId));
            if (invoicesPresenter.findByNumber(invoiceId) != null) {
                showTitle(invoicesPresenter.findByNumber(invoiceId).getTitle());
            }
        }

        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    private void loadDocument() {
        // load document
        loadTask = new AsyncTask<Void, Void, Printable>() {

            @Override
            protected Printable doInBackground(Void... voids) {
                if (!ResourceHelper.isNetworkAvailable(getContext())) {
                    showErrorSnackbar(R.string.offline);
                    return null;
                }

                // call api
                try {
                    if (invoiceId == null || invoiceId == 0) {
                        return null;
                    }

                    // Every failure path (offline, no id, null result, IOException) returns null,
                    // and onPostExecute still passes that null to showDocument.
                    Printable res = invoicesPresenter.fetchInvoice(invoiceId.toString());
                    if (res == null) {
                        return null;
                    }
                    // For example, id 1234 is substituted into the print_title format string.
                    res.setPrintTitle(String.format(getString(R.string.print_title), invoiceId.toString()));
                    return res;
                } catch (IOException e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Printable printable) {
                super.onPostExecute(printable);
                showDocument(printable);
            }
        };
        loadTask.execute();
    }

    @Override
    public void onDestroyView() {
        if (loadTask != null) {
            // Cancelling stops onPostExecute from running after the view is gone, since AsyncTask
            // calls onCancelled instead.
            loadTask.cancel(true);
        }
        super.onDestroyView();
    }

    @Override
    public void onViewReady() {
        authManager.checkLogin(new AuthManager.AuthCallback() {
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
