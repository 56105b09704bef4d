/*
 * Turns a list of invoices into RecyclerView rows and tells a sticky-header decoration which year
 * each row belongs to. getHeaderId and bindHeaderViewHolder both derive the year from the invoice
 * date formatted as "yyyy", so rows of one year share a header labelled with that year. Each item
 * row shows the label, short date, number and formatted gross amount, and a tap opens the detail
 * screen through MainActivity. The list is held by reference and replaced with setInvoices;
 * callers must call notifyDataSetChanged afterwards, as InvoicesFragment does.
 */
package com.garlerio.ciso.mobile.app.android.invoices.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.FragmentNavigator;
import com.garlerio.ciso.mobile.app.android.invoices.model.Invoice;

import java.math.BigDecimal;
import java.util.List;

/**
 * Rows come in one list; a header row starts each run whose getDate().year().get() value differs from
 * the row before.
 */
public class InvoicesAdapter extends RecyclerView.Adapter implements StickyHeaderAdapter {

    private Context context;
    private List<Invoice> invoices;
    private LayoutInflater inflater;

    public InvoicesAdapter(Context context, List<Invoice> invoices) {
        this.context = context;
        this.invoices = invoices;

        // The inflater is only obtained from a non-null context, and both create methods inflate
        // through it.
        if (context == null) {
            return;
        }
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 has no predecessor, so it always starts a run.
        if (position == 0) {
            return 1;
        }

        // Example: invoices dated in 2023, 2023 and 2022 give types 1, 2 and 1.
        Invoice invoice = getInvoice(position);
        Invoice previousInvoice = getInvoice(position - 1);

        // Type 2 when this invoice's getDate().year().get() equals the previous one's, type 1
        // otherwise.
        if (invoice.getDate().year().get() == previousInvoice.getDate().year().get()) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public long getHeaderId(int position) {
        Invoice invoice = getInvoice(position);
        String yearStr = invoice.getDate().toString("yyyy");

        // A date in 2023 formats as "2023" and gives id 2023; rows with equal ids are grouped
        // under the same header.
        return Long.parseLong(yearStr);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderViewHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindHeaderViewHolder((HeaderViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // createItemViewHolder inflates item_invoice for every viewType.
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data exists; getInvoice
        // still needs a non-null list.
        if (this.invoices == null) {
            return 0;
        } else {
            return this.invoices.size();
        }
    }

    public Invoice getInvoice(int position) {
        return this.invoices.get(position);
    }

    public HeaderViewHolder createHeaderViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_header, parent,
                false);
        return new HeaderViewHolder(view);
    }

    public void bindHeaderViewHolder(final HeaderViewHolder viewHolder, int position) {
        Invoice invoice = getInvoice(position);

        String yearStr = invoice.getDate().toString("yyyy");
        viewHolder.year.setText(yearStr);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_invoice, parent,
                false);
        return new ViewHolder(view);
    }

    public void bindItemViewHolder(final ViewHolder viewHolder, int position) {
        Invoice invoice = getInvoice(position);

        if (invoice == null) {
            return;
        }

        viewHolder.bind(invoice);
    }

    public void setInvoices(List<Invoice> invoices) {
        this.invoices = invoices;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {

        @BindView(R.id.invoiceTopicColor)
        View topicColorView;
        @BindView(R.id.invoiceDate)
        TextView date;
        @BindView(R.id.invoiceTitle)
        TextView title;
        @BindView(R.id.invoiceNumber)
        TextView invoiceNumber;
        @BindView(R.id.invoiceBrutto)
        TextView brutto;

        /**
         * Set by bind so the click handler opens the invoice this row currently shows.
         */
        private Invoice invoice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        public void bind(Invoice invoice) {
            this.invoice = invoice;

            // shortDate prints the date in the default locale's short style.
            final org.joda.time.format.DateTimeFormatter dateTimePrinter = org.joda.time.format.DateTimeFormat.shortDate();

            title.setText(invoice.getLabel());
            date.setText(dateTimePrinter.print(invoice.getDate()));
            invoiceNumber.setText(String.valueOf(invoice.getInvoiceNumber()));

            // color topics
            topicColorView.setBackgroundColor(ContextCompat.getColor(context, R.color.garlerioGreen));

            // Green is set first on every bind because holders are recycled; without that reset, a
            // row reused after a positive-amount invoice would stay light blue. Only a gross
            // amount above zero turns the row light blue, while zero or a negative amount stays
            // green.
            if (invoice.getBrutto().compareTo(BigDecimal.ZERO) > 0) {
                topicColorView.setBackgroundColor(ContextCompat.getColor(context, R.color.garlerioLightBlue));
            }

            // format output of the Invoice
            brutto.setText(invoice.getFormatedBruttoOutput());

        }

        @Override
        public void onClick(View view) {
            // check params
            Bundle params = InvoiceDetailFragment.createArguments(invoice);
            // invoice is null until bind has run, in which case createArguments returns null;
            // navigation also requires the adapter's context to be the MainActivity.
            if (params != null && context instanceof MainActivity) {
                ((MainActivity) context).navigateTo(FragmentNavigator.Screen.INVOICE_DETAIL,
                        params, null);
            }
        }

    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.year)
        TextView year;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
