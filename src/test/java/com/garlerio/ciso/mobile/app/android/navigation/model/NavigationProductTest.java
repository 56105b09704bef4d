/*
 * Maps a navigation JSON with three products, in which an unknown type name becomes UNKNOWN, and
 * saves them. It then saves one product again with a new URL, and checks that the table still
 * holds three rows and that the new URL is found by the product's type.
 */
package com.garlerio.ciso.mobile.app.android.navigation.model;

import com.garlerio.ciso.mobile.app.android.common.db.ModelTestSetup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Navigation products from the API's JSON, stored and found by type as NavigationProductStore
 * does.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationProductTest {

    @Rule
    public final ExternalResource database = ModelTestSetup.database();

    @Test
    public void navigationProductsFromJsonAreStoredAndFoundByType() throws Exception {
        Navigation navigation = ModelTestSetup.mapper().readValue("{\"products\":[{\"typeName\":\"HOSTING\",\"targetUrl\":\"https://h.example/\"},"
                + "{\"typeName\":\"MAIL\",\"targetUrl\":\"https://m.example/\"},{\"typeName\":\"HOLOGRAMS\",\"targetUrl\":\"https://x.example/\"}]}", Navigation.class);
        List<NavigationProduct> products = navigation.getProducts();
        // "HOLOGRAMS" is not a ProductType, so mapping gives UNKNOWN instead of failing.
        assertEquals(NavigationProduct.ProductType.UNKNOWN, products.get(2).getTypeName());
        for (NavigationProduct product : products) {
            product.save();
        }
        products.get(1).setTargetUrl("https://mail.example/");
        // Saving the same object a second time updates its row instead of adding a new one; the
        // count of 3 below confirms this.
        products.get(1).save();

        assertEquals(3, SQLite.select().from(NavigationProduct.class).queryList().size());
        // The query by MAIL type finds the changed row, so type works as a lookup key.
        assertEquals("https://mail.example/", SQLite.select().from(NavigationProduct.class)
                .where(NavigationProductAdapter.typeNameProperty.eq(NavigationProduct.ProductType.MAIL)).querySingle().getTargetUrl());
    }
}
