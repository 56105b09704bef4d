/*
 * Join row tying one Product to one Contract. Product.save creates one per contract through these
 * setters, and ProductStore.clearTables empties these rows.
 */
package com.garlerio.ciso.mobile.app.android.products.model;

/**
 * Junction model to link a contract to products
 */
public final class ContractProductLink extends com.raizlabs.android.dbflow.structure.BaseModel {


    Product product;

    Contract contract;


    long linkId;

    public final void setContract(Contract contract) {
        this.contract = contract;
    }

    public final void setProduct(Product product) {
        this.product = product;
    }
}
