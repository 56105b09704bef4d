/*
 * Represents one product of the user, typed by ProductType, with a prio that decides list order
 * and a list of contracts. Contracts are tied to a product through ContractProductLink rows keyed
 * by productId. getContracts and searchContracts read them back with joins. save writes the
 * product, then each contract with its domains, then one link per contract. The enum carries fixed
 * per-type settings such as priority and resource ids, which the UI helpers expose.
 */
package com.garlerio.ciso.mobile.app.android.products.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.List;

/**
 * Product model entry
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@ModelMarker
@ComponentScope
public class Product extends com.raizlabs.android.dbflow.structure.BaseModel {

    /**
     * The constructor arguments run priority, title, icon, highlight icon, drawer icon, then
     * requiresLogin, openInBrowser, hidden, beta, pinned, which differs from the field order.
     * CONTRACT_DETAILS therefore has priority 3000 and no icon or highlight icon, and it is pinned
     * but neither hidden nor beta.
     */
    public enum ProductType {

        CONTRACT_DETAILS(3000, R.string.product_CONTRACT_DETAILS, 0, 0, R.drawable.drawer_contract_details, false, false, false, false, true),

        /**
         * Every type from here on has priority 0 and resource ids of 0, so getTitle and the icon
         * helpers return 0 for them.
         */
        CONTROLPANEL(0, 0, 0, 0, 0, false, false, false, false, false),

        ACCESSAPP(0, 0, 0, 0, 0, false, false, false, false, false),

        DSSA(0, 0, 0, 0, 0, false, false, false, false, false),

        WEBANALYTICS(0, 0, 0, 0, 0, false, false, false, false, false),

        MAIL(0, 0, 0, 0, 0, false, false, false, false, false),

        BKSHOP(0, 0, 0, 0, 0, false, false, false, false, false),

        HELPCENTER(0, 0, 0, 0, 0, false, false, false, false, false),

        LISTLOCAL(0, 0, 0, 0, 0, false, false, false, false, false),

        CONTACT(0, 0, 0, 0, 0, false, false, false, false, false);

        private final int priority;
        private final int titleRes;
        private final int iconRes;
        private final int highlightIconRes;
        private final int drawerIconRes;
        private final boolean hidden;
        private final boolean beta;
        private final boolean requiresLogin;
        private final boolean openInBrowser;
        private final boolean pinned;

        ProductType(final int priority,
                    final int titleRes,
                    final int iconRes,
                    final int highlightIconRes,
                    final int drawerIconRes,
                    final boolean requiresLogin,
                    final boolean openInBrowser,
                    final boolean hidden,
                    final boolean beta,
                    final boolean pinned) {
            this.priority = priority;
            this.titleRes = titleRes;
            this.iconRes = iconRes;
            this.highlightIconRes = highlightIconRes;
            this.drawerIconRes = drawerIconRes;
            this.requiresLogin = requiresLogin;
            this.openInBrowser = openInBrowser;
            this.hidden = hidden;
            this.beta = beta;
            this.pinned = pinned;
        }

        public int getPriority() {
            return priority;
        }

        public int getTitleRes() {
            return titleRes;
        }


        public int getIconRes() {
            return iconRes;
        }

        public int getHighlightIconRes() {
            return highlightIconRes;
        }

        public int getDrawerIconRes() {
            return drawerIconRes;
        }

        public boolean isHidden() {
            return hidden;
        }


        public boolean isBeta() {
            return beta;
        }

        public boolean isPinned() {
            return pinned;
        }


    }

    private int prio;

    /**
     * Package-visible field that the link queries compare against productRecIdProperty.
     */
    long productId;

    private ProductType type;

    private List<Contract> contracts;

    public ProductType getType() {
        return type;
    }

    public void setType(final ProductType type) {
        this.type = type;
    }

    public List<Contract> getContracts() {
        // Queries the database on every call and replaces the field with the result, so contracts
        // set through setContracts but not yet saved are overwritten.
        contracts = SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0]).
                from(Contract.class).
                innerJoin(ContractProductLink.class)
                .on(ProductContractAdapter.contractNumberProperty.withTable().eq(ContractTable.contractNumberColumn.withTable())).
                where(ProductContractAdapter.productRecIdProperty.eq(productId)).
                queryList();
        return contracts;
    }

    public List<Contract> searchContracts(final String filter) {
        // The filter is wrapped for LIKE substring matching, so "abc" becomes "%abc%" and matches
        // any value containing abc. SQLite's LIKE matches ASCII letters without regard to case.
        String filterPattern ="%" + filter + "%";

        // In SQLite a cross join with ON works as an inner join, so a contract without any Domain
        // row never appears in the results. A contract that matches through several domains is
        // collapsed to one row by the groupBy on the contract number.
        return SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0]).
                from(Contract.class).
                crossJoin(Domain.class).
                on(DomainTable.contractNumberColumn.withTable().eq(ContractTable.contractNumberColumn.withTable())).
                innerJoin(ContractProductLink.class).
                on(ProductContractAdapter.contractNumberProperty.withTable().eq(ContractTable.contractNumberColumn.withTable())).
                where(ProductContractAdapter.productRecIdProperty.eq(productId)).
                and(OperatorGroup.clause().
                        and(ContractTable.contractNumberColumn.withTable().like(filterPattern)).
                        or(ContractTable.offerTitleColumn.withTable().like(filterPattern)).
                        or(ContractTable.contractAliasColumn.withTable().like(filterPattern)).
                        or(DomainTable.domainNameColumn.withTable().like(filterPattern))).
                groupBy(ProductContractAdapter.contractNumberProperty.withTable()).
                queryList();
    }

    public void setContracts(final List<Contract> contracts) {
        this.contracts = contracts;
    }

    public int getPrio() {
        return prio;
    }

    public void setPrio(final int prio) {
        this.prio = prio;
    }


    //-----------------HELPERS FOR UI-----------------------

    public int getTitle() {
        // A Product with no type throws a NullPointerException in these helpers.
        // Products.setProducts drops such entries when parsing.
        return type.getTitleRes();
    }

    public int getIcon() {
        return type.getIconRes();
    }

    public int getHighlightIcon() {
        return type.getHighlightIconRes();
    }

    public int getDrawerIcon() {
        return type.getDrawerIconRes();
    }


    @Override
    public boolean save(DatabaseWrapper database) {
        // For a typed product, prio is overwritten from the enum before the row is written, so the
        // stored value follows the type's priority rather than anything parsed. With a null type,
        // the old prio stays.
        if (type != null) {
            setPrio(type.getPriority());
        }
        boolean result = super.save(database);

        // A null list skips the contract and link writes, and an empty list writes none either.
        if (contracts == null) {
            return result;
        }

        for (Contract contract : contracts) {
            contract.save(database);
            // The contract row and its domains are written before the link that points at it.
            buildLink(contract).save(database);
        }
        return result;
    }

    @Override
    public boolean save() {
        if (type != null) {
            setPrio(type.getPriority());
        }
        boolean result = super.save();

        if (contracts == null) {
            return result;
        }

        for (Contract contract : contracts) {
            contract.save();
            buildLink(contract).save();
        }
        return result;
    }

    /**
     * A fresh link object is built on each call, and its linkId is not set here.
     */
    private ContractProductLink buildLink(final Contract contract) {
        ContractProductLink link = new ContractProductLink();
        link.setProduct(this);
        link.setContract(contract);
        return link;
    }

}
