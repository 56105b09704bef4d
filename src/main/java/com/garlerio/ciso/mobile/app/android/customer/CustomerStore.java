/*
 * Keeps the signed-in customer in the local database and caches mandate PDFs as files. fetch asks
 * the API for the customer, maps failures to StoreResult values and on success saves the single
 * customer through BaseStore.saveAll. clearTables empties the nested models' tables along with the
 * customer's. loadCustomer reads the stored row back, and loadDocument serves a mandate PDF from
 * the cache or downloads it there first.
 */
package com.garlerio.ciso.mobile.app.android.customer;

import android.content.Context;

import com.garlerio.ciso.mobile.app.android.common.DelegatingApiService;
import com.garlerio.ciso.mobile.app.android.common.context.ContextUtils;
import com.garlerio.ciso.mobile.app.android.common.store.BaseStore;
import com.garlerio.ciso.mobile.app.android.common.store.StoreResult;
import com.garlerio.ciso.mobile.app.android.common.ui.model.Printable;
import com.garlerio.ciso.mobile.app.android.common.utils.FileUtils;
import com.garlerio.ciso.mobile.app.android.customer.model.Address;
import com.garlerio.ciso.mobile.app.android.customer.model.Customer;
import com.garlerio.ciso.mobile.app.android.customer.model.Fax;
import com.garlerio.ciso.mobile.app.android.customer.model.Phone;
import com.garlerio.ciso.mobile.app.android.customer.model.SupportPin;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.BankTransferPayment;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.CheckPayment;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.CreditCardPayment;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.PayPalPayment;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.PrintableDocument;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.SepaMandateId;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.SepaPayment;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Collections;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CustomerStore extends BaseStore<Customer> {

    /**
     * Used here only to resolve cache file paths for mandate PDFs.
     */
    private final ContextUtils fileCache;

    public CustomerStore(Context context, DelegatingApiService connectivity, ContextUtils fileCache) {
        super(Customer.class, context, connectivity, 30);
        this.fileCache = fileCache;
    }

    @Override
    protected StoreResult fetch() throws IOException {
        Response<Customer> response = apiService.getCustomer().execute();
        if (!response.isSuccessful()) {
            // A 401 is reported apart from other failures so callers can tell lost authorization
            // from a server fault. Every other non-successful code becomes SERVICE_ERROR.
            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                return StoreResult.UNAUTHORIZED;
            } else {
                return StoreResult.SERVICE_ERROR;
            }
        }
        Customer customer = response.body();
        // A successful response with an empty body still counts as a service error, and nothing is
        // saved.
        if (customer == null) return StoreResult.SERVICE_ERROR;

        saveAll(Collections.singletonList(customer), true);
        return StoreResult.SUCCESS;
    }

    /**
     * Saving a Customer also writes the rows of its nested models, so their tables start afresh
     * with the customer's.
     */
    @Override
    protected void clearTables(DatabaseWrapper db) {
        super.clearTables(db);
        // Every nested model class that Customer.save stamps with the customer number is listed
        // here, so adding a nested model means extending both places.
        for (Class<?> table : new Class<?>[]{Address.class, Phone.class, Fax.class, SupportPin.class,
                SepaPayment.class, SepaMandateId.class, CreditCardPayment.class, PayPalPayment.class,
                BankTransferPayment.class, CheckPayment.class}) {
            new Delete().from(table).execute(db);
        }
    }

    public Customer loadCustomer() {
        // Returns the first Customer row, or null when the table is empty, for example before any
        // successful fetch.
        return SQLite.select().from(Customer.class).querySingle();
    }

    public Printable loadDocument(String mandateRef) throws IOException {
        if (mandateRef == null) return null;

        // The cache name is the reference plus ".pdf", so "M-1" maps to "M-1.pdf". An existing
        // file is returned without contacting the server.
        File file = fileCache.getFile(mandateRef + ".pdf");
        if (file.exists()) {
            PrintableDocument printable = new PrintableDocument();
            printable.setFile(file);
            return printable;
        } else {
            Response<ResponseBody> response =
                    apiService.getMandate(mandateRef).execute();
            if (!response.isSuccessful()) return null;

            file = FileUtils.copyStreamToFile(file, response.body().byteStream());
            // A failed response or a null from copyStreamToFile both yield null. On success the
            // written file backs the result, and the next call finds it in the cache.
            if (file == null) return null;

            PrintableDocument printable = new PrintableDocument();
            printable.setFile(file);
            return printable;
        }
    }
}
