/*
 * Holds one contract row keyed by its contract number, together with the domains that belong to
 * it. The domain list is loaded lazily from the Domain table by contract number and cached in the
 * package-visible field, which ContractTable also reads and clears. Saving writes the contract row
 * first and then each domain with its back-reference set, so the domain rows carry this contract's
 * number.
 */
package com.garlerio.ciso.mobile.app.android.products.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.io.Serializable;
import java.util.List;

/**
 * Product contract model entry
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@ModelMarker
@ComponentScope
public class Contract extends com.raizlabs.android.dbflow.structure.BaseModel implements Serializable {
    private String contractNumber;
    private String offerTitle;
    private String contractAlias;

    public String getContractNumber() {
        return contractNumber;
    }

    public void setContractNumber(final String contractNumber) {
        this.contractNumber = contractNumber;
    }

    List<Domain> domains;

    public List<Domain> getDomains() {
        // A null field means the list is not loaded yet. Once queried, even an empty list is
        // cached, so later calls skip the database until setDomains(null) or a delete through
        // ContractTable resets the field.
        if (domains == null) {
            domains = SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0]).
                    from(Domain.class).
                    where(DomainTable.contractNumberColumn.eq(contractNumber)).
                    queryList();
        }
        return domains;
    }

    public String getDomainsString() {
        if (domains == null) {
            domains = getDomains();
        }
        // Each entry is rendered by Domain.toString, so domains a.com and b.org give "a.com,
        // b.org".
        return TextUtils.join(", ", domains);
    }

    public void setDomains(final List<Domain> domains) {
        this.domains = domains;
    }


    public String getOfferTitle() {
        return offerTitle;
    }

    public void setOfferTitle(final String offerTitle) {
        this.offerTitle = offerTitle;
    }

    public String getContractAlias() {
        return contractAlias;
    }

    public void setContractAlias(final String contractAlias) {
        this.contractAlias = contractAlias;
    }

    public String getContractInfo() {
        StringBuilder sb = new StringBuilder();
        // A null or empty alias drops the prefix. Alias "Home" with number "4711" gives "Home -
        // 4711", and no alias gives "4711".
        if (contractAlias != null && !contractAlias.isEmpty()) {
            sb.append(contractAlias);
            sb.append(" - ");
        }
        sb.append(contractNumber);
        return sb.toString();
    }

    @Override
    public boolean save(DatabaseWrapper database) {
        boolean result = super.save(database);
        if (domains != null) {
            for (Domain d : domains) {
                // Without this back-reference DomainTable binds NULL into the domain's contract
                // column, and the row is not linked to any contract.
                d.attachContract(this);
                d.save(database);
            }
        }
        return result;
    }

    @Override
    public boolean save() {
        boolean result = super.save();
        if (domains != null) {
            for (Domain d : domains) {
                d.attachContract(this);
                d.save();
            }
        }
        return result;
    }
}
