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
import com.raizlabs.android.dbflow.f.a.g;
import com.raizlabs.android.dbflow.f.a.r;
import com.raizlabs.android.dbflow.structure.b.i;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

import retrofit2.q;

/**
 * Persistent business logic for products
 */
public class ProductStore extends BaseStore<Product> {

    public ProductStore(Context context, DelegatingApiService apiService) {
        super(Product.class, context, apiService, 30);
    }

    /**
     * Loads products from the API and stores them. A failed response gives UNAUTHORIZED when its
     * status equals HTTP 401 and SERVICE_ERROR for any other status. Nothing is saved in either
     * case.
     */
    @Override
    protected StoreResult fetchRemote() throws IOException {
        final q<Products> response = apiService.getProducts().a();
        if (!response.c()) {
            if (response.a() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                return StoreResult.UNAUTHORIZED;
            }
            return StoreResult.SERVICE_ERROR;
        }

        final Products products = response.d();

        // A missing body or product list still counts as SUCCESS, but the stored products are left
        // untouched.
        if (products != null && products.getProducts() != null) {
            saveAll(products.getProducts(), true);
        }
        return StoreResult.SUCCESS;
    }


    /**
     * Create required tables for databases
     */
    @Override
    protected void createTables(final i db) {
        // Saving a Product also writes Contract rows and ContractProductLink rows, so those tables
        // are created together with the base tables.
        super.createTables(db);

        new g().a(Contract.class).e(db);
        new g().a(ContractProductLink.class).e(db);
    }

    public Product findByType(final Product.ProductType type) {
        return r.a(new com.raizlabs.android.dbflow.f.a.a.a_2[0]).
                a(Product.class).
                a(ProductAdapter.typeProperty.a(type)).
                e();
    }

    /**
     * Results are ordered by the prio column, which Product fills from its type's priority on
     * every save.
     */
    public List<Product> loadAll() {
        return r.a(new com.raizlabs.android.dbflow.f.a.a.a_2[0]).
                a(Product.class).
                a(ProductAdapter.prioProperty, false).
                f();
    }
}
