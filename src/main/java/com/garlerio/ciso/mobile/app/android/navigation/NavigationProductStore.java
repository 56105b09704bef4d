/*
 * Keeps navigation products in sync with the server and serves them from the local database. fetch
 * calls the navigation endpoint synchronously and hands the product list to the base store's
 * saveAll. storeInDatabase clears the table as part of the base storage step. Readers query the
 * NavigationProduct table directly. The "add product" entry is never stored; it is built on demand
 * with a URL from the injected UrlBuilder.
 */
package com.garlerio.ciso.mobile.app.android.navigation;

import android.content.Context;

import com.garlerio.ciso.mobile.app.android.common.DelegatingApiService;
import com.garlerio.ciso.mobile.app.android.common.store.BaseStore;
import com.garlerio.ciso.mobile.app.android.common.store.StoreResult;
import com.garlerio.ciso.mobile.app.android.common.utils.UrlBuilder;
import com.garlerio.ciso.mobile.app.android.navigation.model.Navigation;
import com.garlerio.ciso.mobile.app.android.navigation.model.NavigationProduct;
import com.garlerio.ciso.mobile.app.android.navigation.model.NavigationProductAdapter;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class NavigationProductStore extends BaseStore<NavigationProduct> {

    private UrlBuilder urlProvider;

    public NavigationProductStore(Context context, DelegatingApiService apiService, UrlBuilder urlProvider) {
        super(NavigationProduct.class, context, apiService, 30);
        this.urlProvider = urlProvider;
    }

    /**
     * Runs the request on the calling thread, so network failures escape as IOException. A 401
     * maps to UNAUTHORIZED and any other non-2xx code to SERVICE_ERROR. A successful reply whose
     * body or product list is null still returns SUCCESS but saves nothing.
     */
    @Override
    protected StoreResult fetch() throws IOException {
        Response<Navigation> response = apiService.getNavigation().execute();
        if (!response.isSuccessful()) {
            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                return StoreResult.UNAUTHORIZED;
            }
            return StoreResult.SERVICE_ERROR;
        }

        Navigation navigation = response.body();
        if (navigation != null && navigation.getProducts() != null) {
            saveAll(navigation.getProducts(), true);
        }

        return StoreResult.SUCCESS;
    }

    /**
     * The base step runs first, then every NavigationProduct row is deleted through the same
     * wrapper.
     */
    @Override
    protected void storeInDatabase(final DatabaseWrapper databaseWrapper) {
        super.storeInDatabase(databaseWrapper);
        // Removes all stored navigation products
        new Delete().from(NavigationProduct.class).execute(databaseWrapper);
    }

    /**
     * Drops null rows, rows with no type and UNKNOWN rows, then always appends the add-product
     * entry last, so the list is never empty; stored MAIL and UNKNOWN rows give [MAIL,
     * ADD_PRODUCT].
     */
    public List<NavigationProduct> getVisibleProducts() {
        List<NavigationProduct> items = new ArrayList();
        List<NavigationProduct> products = SQLite.select().from(NavigationProduct.class).queryList();
        for (NavigationProduct product : products) {
            if (product != null && product.getTypeName() != null && product.getTypeName() != NavigationProduct.ProductType.UNKNOWN) {
                items.add(product);
            }
        }
        items.add(createAddProductItem());

        return items;
    }

    /**
     * ADD_PRODUCT is never read from the table; other types are looked up by their typeName key,
     * giving null when no row matches.
     */
    public NavigationProduct getProductByType(NavigationProduct.ProductType type) {
        if (type == NavigationProduct.ProductType.ADD_PRODUCT) {
            return createAddProductItem();
        } else {
            return SQLite.select().from(NavigationProduct.class).where(NavigationProductAdapter.typeNameProperty.eq(type)).querySingle();
        }
    }

    private NavigationProduct createAddProductItem() {
        NavigationProduct navigationProduct = new NavigationProduct();
        navigationProduct.setTypeName(NavigationProduct.ProductType.ADD_PRODUCT);
        navigationProduct.setTargetUrl(urlProvider.addProductUrl());
        return navigationProduct;
    }
}
