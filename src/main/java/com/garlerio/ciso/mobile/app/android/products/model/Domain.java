/*
 * Holds one domain name and an optional reference to the contract it belongs to. DomainTable
 * stores that reference as the contract's number.
 */
package com.garlerio.ciso.mobile.app.android.products.model;

import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;

/**
 * Domain model entry
 */
@ModelMarker
@ComponentScope
public class Domain extends com.raizlabs.android.dbflow.structure.BaseModel {

    private String domainName;

    private Contract contract;

    public Domain() {
    }

    @ModelMarker
    public Domain(final String domainName) {
        this.domainName = domainName;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(final String domainName) {
        this.domainName = domainName;
    }

    public Contract getContract() {
        return contract;
    }

    public void setContract(final Contract contract) {
        this.contract = contract;
    }

    /**
     * Does the same as setContract. Contract.save calls it before writing each domain.
     */
    public void attachContract(final Contract contract) {
        this.contract = contract;
    }

    @Override
    public String toString() {
        // Returns the bare name, which is what Contract.getDomainsString joins. A null name yields
        // null.
        return domainName;
    }
}
