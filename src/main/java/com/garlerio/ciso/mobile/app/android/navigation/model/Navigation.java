/*
 * Jackson model for the navigation endpoint's reply; only its "products" array is read, and other
 * JSON fields are skipped because of ignoreUnknown.
 */
package com.garlerio.ciso.mobile.app.android.navigation.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;

import java.util.List;

@com.fasterxml.jackson.annotation.JsonIgnoreProperties(ignoreUnknown = true)
@ModelMarker
@ComponentScope
public class Navigation {

    /**
     * Left null when the reply has no products, which the store checks before saving.
     */
    List<NavigationProduct> products;

    @JsonProperty("products")
    public List<NavigationProduct> getProducts() {
        return products;
    }

    public void setProducts(List<NavigationProduct> navigationProducts) {
        if (navigationProducts == null) {
            products = null;
        } else {
            products = navigationProducts;
        }
    }
}
