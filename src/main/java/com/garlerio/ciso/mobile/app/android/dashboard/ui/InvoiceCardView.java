/*
 * Binds a dashboard card to its three text views and fills them from the invoice store. The
 * constructor runs in a fixed order: injection sets the store, ButterKnife binds the views, the
 * click listener is attached, and only then does update read both the store and the views. update
 * can be called again at any time to refresh the card. unbind releases the view bindings when the
 * card's views go away.
 */
package com.garlerio.ciso.mobile.app.android.dashboard.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlerio.ciso.mobile.app.android.HostingApplication;
import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.FragmentNavigator;
import com.garlerio.ciso.mobile.app.android.config.ConfigManager;
import com.garlerio.ciso.mobile.app.android.invoices.InvoiceStore;
import com.garlerio.ciso.mobile.app.android.invoices.model.Invoice;

import java.util.List;

/**
 * Fills the dashboard's first row with the latest stored invoice. A tap opens the invoices screen.
 * The view fields are bound by ButterKnife in the constructor.
 */
public class InvoiceCardView {

    @BindView(R.id.invoiceTitle)
    TextView invoiceTitle;
    @BindView(R.id.invoiceDate)
    TextView invoiceDate;
    @BindView(R.id.invoiceBrutto)
    TextView invoiceBrutto;

    /**
     * Package-private so that InvoiceCardInjector, in the same package, can assign it; it stays
     * null until injection runs.
     */
    InvoiceStore invoiceRepository;
    ConfigManager appConfig;

    private View rootView;
    private Activity activity;
    private Unbinder unbinder;

    public InvoiceCardView(Context context, View rootView, Activity activity) {
        this.rootView = rootView;
        this.activity = activity;

        // Injection supplies invoiceRepository, which update reads.
        HostingApplication.getComponent(context).injectInvoiceCardView(this);
        // Binding must come before the update call below, which writes into the bound text views.
        unbinder = ButterKnife.bind(this, rootView);

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation happens only when hosted by MainActivity.
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).navigateTo(FragmentNavigator.Screen.INVOICE, null, null);
                }
            }
        });

        // Shows what the store already holds; a later SUCCESS calls update again.
        update();
    }

    /**
     * Shows the newest invoice (queryAll sorts by date, newest first). The card stays hidden while
     * the store holds none.
     */
    public void update() {
        List<Invoice> invoices = invoiceRepository.queryAll();
        if (invoices == null || invoices.isEmpty()) {
            rootView.setVisibility(View.GONE);
            return;
        }

        Invoice invoice = invoices.get(0);
        invoiceTitle.setText(invoice.getLabel());
        // Formats the date in the short date style of the device's default locale.
        invoiceDate.setText(org.joda.time.format.DateTimeFormat.shortDate().print(invoice.getDate()));
        invoiceBrutto.setText(invoice.getFormatedBruttoOutput());

        // Set on every call that finds an invoice, since an earlier call with no invoices may have
        // hidden the card.
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * Call this only once. A second call throws from the binder.
     */
    public void unbind() {
        unbinder.unbind();
    }
}
