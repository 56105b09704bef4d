/*
 * Keeps the local product tables in step with the remote product list and answers queries over
 * them. fetch runs the API call synchronously on the calling thread, maps the HTTP outcome to a
 * StoreResult and hands any received products to saveAll. Saving a Product also writes its
 * contracts and link rows. clearTables empties the product table together with the contract and
 * link tables, and findByType and loadAll read back what was stored.
 */
package com.garlerio.ciso.mobile.app.android.products;

import android.content.Context;

import com.garlerio.ciso.mobile.app.android.common.DelegatingApiService;
import com.garlerio.ciso.mobile.app.android.common.store.BaseStore;
import com.garlerio.ciso.mobile.app.android.common.store.StoreResult;
import com.garlerio.ciso.mobile.app.android.products.model.Contract;
import com.garlerio.ciso.mobile.app.android.products.model.ContractProductLink;
import com.garlerio.ciso.mobile.app.android.products.model.Product;
import com.garlerio.ciso.mobile.app.android.products.model.ProductAdapter;
import com.garlerio.ciso.mobile.app.android.products.model.Products;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

import retrofit2.Response;

/**
 * Persistent business logic for products
 */
public class ProductStore extends BaseStore<Product> {

    public ProductStore(Context context, DelegatingApiService apiService) {
        super(Product.class, context, apiService, 30);
    }

    @Override
    protected StoreResult fetch() throws IOException {
        // execute() blocks until the response arrives, and an IOException from the network is not
        // caught here, so it reaches the caller.
        final Response<Products> response = apiService.getProducts().execute();
        if (!response.isSuccessful()) {
            // Only 401 is told apart. Every other non-2xx code, such as 500 or 404, becomes
            // SERVICE_ERROR and nothing is written.
            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                return StoreResult.UNAUTHORIZED;
            }
            return StoreResult.SERVICE_ERROR;
        }

        final Products products = response.body();

        // An empty body or a missing list still counts as SUCCESS but leaves the stored rows
        // untouched.
        if (products != null && products.getProducts() != null) {
            saveAll(products.getProducts(), true);
        }
        return StoreResult.SUCCESS;
    }


    /**
     * Empties the product tables
     */
    @Override
    protected void clearTables(final DatabaseWrapper db) {
        // Saving a Product also writes Contract rows and ContractProductLink rows, so those tables
        // are emptied together with the base table.
        super.clearTables(db);

        new Delete().from(Contract.class).execute(db);
        new Delete().from(ContractProductLink.class).execute(db);
    }

    public Product findByType(final Product.ProductType type) {
        // querySingle yields one matching row, or null when no product of that type is stored.
        return SQLite.select().
                from(Product.class).
                where(ProductAdapter.typeProperty.eq(type)).
                querySingle();
    }

    /**
     * The false flag sorts by prio in descending order, so CONTRACT_DETAILS (priority 3000) comes
     * before the types with priority 0.
     */
    public List<Product> loadAll() {
        return SQLite.select().
                from(Product.class).
                orderBy(ProductAdapter.prioProperty, false).
                queryList();
    }
}
