/*
 * Keeps invoices in the local DBFlow Invoice table and fetches invoice data through
 * DelegatingApiService. fetch() downloads the invoice list and saves it through BaseStore, and the
 * query methods then read that table. fetchInvoice works separately from the table: it returns a
 * PDF cached by ContextUtils, and only downloads and writes the file when no cached copy exists.
 */
package com.garlerio.ciso.mobile.app.android.invoices;

import android.content.Context;

import com.garlerio.ciso.mobile.app.android.common.DelegatingApiService;
import com.garlerio.ciso.mobile.app.android.common.context.ContextUtils;
import com.garlerio.ciso.mobile.app.android.common.store.BaseStore;
import com.garlerio.ciso.mobile.app.android.common.store.StoreResult;
import com.garlerio.ciso.mobile.app.android.common.ui.model.Printable;
import com.garlerio.ciso.mobile.app.android.common.utils.FileUtils;
import com.garlerio.ciso.mobile.app.android.invoices.model.Invoice;
import com.garlerio.ciso.mobile.app.android.invoices.model.InvoiceTable;
import com.garlerio.ciso.mobile.app.android.invoices.model.Invoices;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Store that manages {@link Invoice}s transfer, storage and retrieval.
 */
public class InvoiceStore extends BaseStore<Invoice> {

  private final ContextUtils fileStorage;

  public InvoiceStore(Context context, DelegatingApiService service, ContextUtils fileStorage) {
    super(Invoice.class, context, service, 30);
    this.fileStorage = fileStorage;
  }


  public List<Invoice> queryAll() {
    // Passing false gives descending order, so the newest invoice comes first.
    return SQLite.select().from(Invoice.class).orderBy(InvoiceTable.dateProperty, false).queryList();
  }


  public Invoice findByNumber(Long invoiceId) {
    // invoiceNumber is the table's primary key, so at most one row can match.
    return SQLite.select().from(Invoice.class).where(InvoiceTable.invoiceNumberProperty.withTable().eq(invoiceId)).querySingle();

  }


  public Printable fetchInvoice(String invoiceNumber) throws IOException {
    if (invoiceNumber == null) {
      return null;
    }
    // The invoice number alone names the cached file, e.g. "1042" maps to "1042.pdf".
    File outputFile = fileStorage.getFile(invoiceNumber + ".pdf");

    // A file that already exists is returned without any network call. The result only has its
    // number and file set, not the amounts or the date.
    if (outputFile.exists()) {
      Invoice invoice = new Invoice();
      // This overload parses the string with Long.parseLong, so a non-numeric number throws
      // NumberFormatException, whether the file is cached or was just downloaded.
      invoice.setInvoiceNumber(invoiceNumber);
      invoice.setFile(outputFile);
      return invoice;
    }

    Response<ResponseBody> response = apiService.getInvoice(invoiceNumber).execute();
    // A failed HTTP response gives null instead of an exception, so callers can't tell it apart
    // from a failed file write.
    if (!response.isSuccessful()) {
      return null;
    }

    // A null result from the copy helper is also reported as null to the caller.
    File invoiceFile = FileUtils.copyStreamToFile(outputFile, response.body().byteStream());
    if (invoiceFile == null) {
      return null;
    }

    Invoice invoice = new Invoice();
    invoice.setInvoiceNumber(invoiceNumber);
    invoice.setFile(invoiceFile);
    return invoice;

  }


  @Override
  protected StoreResult fetch() throws IOException {
    // A 401 response becomes UNAUTHORIZED, and every other unsuccessful status becomes
    // SERVICE_ERROR.
    Response<Invoices> response = apiService.getInvoices().execute();
    if (!response.isSuccessful()) {
      if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
        return StoreResult.UNAUTHORIZED;
      }
      return StoreResult.SERVICE_ERROR;
    }

    Invoices invoices = response.body();
    // An empty body or a missing invoice list still counts as SUCCESS, but nothing is saved.
    if (invoices != null && invoices.getInvoices() != null) {
      saveAll(invoices.getInvoices(), true);
    }

    return StoreResult.SUCCESS;
  }


}
