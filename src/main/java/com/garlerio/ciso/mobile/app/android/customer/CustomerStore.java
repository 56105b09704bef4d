package com.garlerio.ciso.mobile.app.android.customer;

import android.content.Context;

import com.garlerio.ciso.mobile.app.android.common.DelegatingApiService;
import com.garlerio.ciso.mobile.app.android.common.context.ContextUtils;
import com.garlerio.ciso.mobile.app.android.common.store.BaseStore;
import com.garlerio.ciso.mobile.app.android.common.store.StoreResult;
import com.garlerio.ciso.mobile.app.android.common.ui.model.Printable;
import com.garlerio.ciso.mobile.app.android.common.utils.FileUtils;
import com.garlerio.ciso.mobile.app.android.customer.model.Customer;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.PrintableDocument;
import com.raizlabs.android.dbflow.f.a.r;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Fetches the customer from the API into local storage, and serves documents as PDFs through a
 * file cache.
 */
public class CustomerStore extends BaseStore<Customer> {

    private final ContextUtils fileCache;

    public CustomerStore(Context context, DelegatingApiService connectivity, ContextUtils fileCache) {
        super(Customer.class, context, connectivity, 30);
        this.fileCache = fileCache;
    }

    @Override
    protected StoreResult fetch() throws IOException {
        // A 401 status maps to UNAUTHORIZED. Any other unsuccessful status, and a successful
        // response with no body, map to SERVICE_ERROR. An IOException from the call propagates.
        Response<Customer> response = apiService.getCustomer().execute();
        if (!response.isSuccessful()) {
            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                return StoreResult.UNAUTHORIZED;
            } else {
                return StoreResult.SERVICE_ERROR;
            }
        }
        Customer customer = response.body();
        if (customer == null) return StoreResult.SERVICE_ERROR;

        // Only reached with a non-null customer.
        save(customer, true);
        return StoreResult.SUCCESS;
    }

    public Customer loadCustomer() {
        return r.a().a(Customer.class).e();
    }

    /**
     * Returns null for a null reference, a failed download or a failed copy. The cache file is the
     * reference plus ".pdf". An existing file is reused whatever its age, without any request.
     */
    public Printable loadDocument(String gwwReference) throws IOException {
        if (gwwReference == null) return null;

        File file = fileCache.getFile(gwwReference + ".pdf");
        if (file.exists()) {
            PrintableDocument printable = new PrintableDocument();
            printable.setFile(file);
            return printable;
        } else {
            Response<ResponseBody> response =
                    apiService.downloadDocument(gwwReference).execute();
            if (!response.isSuccessful()) return null;

            file = FileUtils.copyStreamToFile(file, response.body().c());
            if (file == null) return null;

            PrintableDocument printable = new PrintableDocument();
            printable.setFile(file);
            return printable;
        }
    }
}
