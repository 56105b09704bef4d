/*
 * Wrapper for the product list of the API response. The JSON key "applications" maps to this list,
 * and setProducts filters its entries.
 */
package com.garlerio.ciso.mobile.app.android.products.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;

import java.util.ArrayList;
import java.util.List;

/**
 * List of product entries
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@ModelMarker
@ComponentScope
public class Products {

    private List<Product> products;

    @JsonProperty("applications")
    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        if (products == null) {
            this.products = null;
            return;
        }
        // Builds a new list that keeps only non-null products with a type, so [A, null, B without
        // type] becomes [A]. A null input stays null.
        this.products = new ArrayList<>();
        for (Product p : products) {
            if (p != null && p.getType() != null) {
                this.products.add(p);
            }
        }
    }
}
