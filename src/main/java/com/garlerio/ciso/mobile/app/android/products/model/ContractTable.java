/*
 * Maps Contract objects to the Contract table and back. It names the columns, supplies the SQL for
 * create, insert, update and delete, and binds a contract's fields to the ? placeholders of those
 * statements. The Object-typed overrides cast and forward to the typed methods, so any
 * non-Contract argument fails with a ClassCastException. Insert, update and delete of a contract
 * also apply the same operation to its domain list through the Domain adapter, and reading a row
 * also loads the contract's domains.
 */
package com.garlerio.ciso.mobile.app.android.products.model;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Class manages + converts field mapping to data entry in database table
 */
public final class ContractTable extends com.raizlabs.android.dbflow.structure.ModelAdapter {

    /**
     * These column properties build queries here and in Product's joins and search, so their
     * column names must match getCreationQuery.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> contractNumberColumn =
        new com.raizlabs.android.dbflow.sql.language.property.Property<>(Contract.class, "contractNumber");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> offerTitleColumn =
        new com.raizlabs.android.dbflow.sql.language.property.Property<>(Contract.class, "offerTitle");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> contractAliasColumn =
        new com.raizlabs.android.dbflow.sql.language.property.Property<>(Contract.class, "contractAlias");

    public static final com.raizlabs.android.dbflow.sql.language.property.IProperty[] allColumns =
        new com.raizlabs.android.dbflow.sql.language.property.IProperty[]{contractNumberColumn, offerTitleColumn, contractAliasColumn};

    public ContractTable(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<Contract> getModelClass() {
        return Contract.class;
    }

    /**
     * The contract number is the only primary-key column, so this clause matches a single row.
     * exists relies on it.
     */
    public final OperatorGroup getPrimaryConditionClause(Contract contract) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(contractNumberColumn.eq(contract.getContractNumber()));
        return clause;
    }

    @Override
    public final String getTableName() {
        return "`Contract`";
    }

    /**
     * Placeholder indexes are 1-based and shifted by start. With start 0 the values fill positions
     * 1 to 3, in the column order of getCompiledStatementQuery.
     */
    public final void bindToInsertWithOffset(DatabaseStatement statement, Contract object, int start) {
        statement.bindStringOrNull(start + 1, object.getContractNumber());
        statement.bindStringOrNull(start + 2, object.getOfferTitle());
        statement.bindStringOrNull(start + 3, object.getContractAlias());
    }

    public final void bindToUpdateStatement(DatabaseStatement statement, Contract object) {
        statement.bindStringOrNull(1, object.getContractNumber());
        statement.bindStringOrNull(2, object.getOfferTitle());
        statement.bindStringOrNull(3, object.getContractAlias());
        // The fourth placeholder is the WHERE key. Because the same number is bound for SET and
        // WHERE, the update matches only the row already stored under that number.
        statement.bindStringOrNull(4, object.getContractNumber());
    }

    public final boolean updateContract(Contract object) {
        boolean result = super.update(object);
        // getDomains loads the list from the database if it is not cached yet, so the domain rows
        // are updated even when the caller never touched them.
        if (object.getDomains() != null) {
            FlowManager.getModelAdapter(Domain.class).updateAll(object.getDomains());
        }
        return result;
    }

    public final void bindToDeleteStatement(DatabaseStatement statement, Contract object) {
        statement.bindStringOrNull(1, object.getContractNumber());
    }

    public final boolean deleteContract(Contract object) {
        boolean result = super.delete(object);
        if (object.getDomains() != null) {
            FlowManager.getModelAdapter(Domain.class).deleteAll(object.getDomains());
        }
        // Clearing the cache makes the next getDomains call query the table again instead of
        // returning the deleted domains.
        object.domains = null;
        return result;
    }

    /**
     * This variant writes the contract and its domains through the same DatabaseWrapper that the
     * caller passed in.
     */
    public final boolean insertContract(Contract object, DatabaseWrapper databaseWrapper) {
        boolean result = super.save(object, databaseWrapper);
        if (object.getDomains() != null) {
            FlowManager.getModelAdapter(Domain.class).saveAll(object.getDomains(), databaseWrapper);
        }
        return result;
    }

    public final boolean insertContract(Contract object) {
        boolean result = super.save(object);
        if (object.getDomains() != null) {
            FlowManager.getModelAdapter(Domain.class).saveAll(object.getDomains());
        }
        return result;
    }

    @Override
    public final String getCreationQuery() {
        // contractNumber is the primary key, and the Domain table's foreign key refers to it.
        return "CREATE TABLE IF NOT EXISTS `Contract`(`contractNumber` TEXT, `offerTitle` TEXT, `contractAlias` TEXT, PRIMARY KEY(`contractNumber`))";
    }

    public final Contract newInstance() {
        return new Contract();
    }

    public final void loadFromCursor(FlowCursor cursor, Contract object) {
        object.setContractNumber(cursor.getStringOrDefault("contractNumber"));
        object.setOfferTitle(cursor.getStringOrDefault("offerTitle"));
        object.setContractAlias(cursor.getStringOrDefault("contractAlias"));
        // This call is made only for its side effect. It fills the domain cache, so each contract
        // read through this adapter arrives with its domains loaded, at the cost of one extra
        // query per row.
        object.getDomains();
    }

    public final boolean exists(Contract object, DatabaseWrapper databaseWrapper) {
        // Counts rows with the same contract number, and hasData is true when at least one exists.
        return SQLite.selectCountOf().from(Contract.class).where(this.getPrimaryConditionClause(object)).hasData(databaseWrapper);
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `Contract` SET `contractNumber`=?,`offerTitle`=?,`contractAlias`=? WHERE `contractNumber`=?";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Contract`(`contractNumber`,`offerTitle`,`contractAlias`) VALUES (?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Contract` WHERE `contractNumber`=?";
    }

    @Override
    public void bindToInsertStatement(DatabaseStatement wrapper, Object object, int start) {
        bindToInsertWithOffset(wrapper, (Contract)object, start);
    }

    @Override
    public void bindToDeleteStatement(DatabaseStatement wrapper, Object object) {
        bindToDeleteStatement(wrapper, (Contract)object);
    }

    /**
     * Routed to insertContract so that a plain save also writes the domain list.
     */
    @Override
    public boolean save(Object object, DatabaseWrapper databaseWrapper) {
        return insertContract((Contract)object, databaseWrapper);
    }

    @Override
    public OperatorGroup getPrimaryConditionClause(Object object) {
        return getPrimaryConditionClause((Contract)object);
    }

    @Override
    public void loadFromCursor(FlowCursor cursor, Object object) {
        loadFromCursor(cursor, (Contract)object);
    }

    @Override
    public void bindToUpdateStatement(DatabaseStatement wrapper, Object object) {
        bindToUpdateStatement(wrapper, (Contract)object);
    }

    @Override
    public boolean delete(Object object) {
        return deleteContract((Contract)object);
    }

    @Override
    public boolean update(Object object) {
        return updateContract((Contract)object);
    }

    @Override
    public boolean save(Object object) {
        return insertContract((Contract)object);
    }

    @Override
    public boolean exists(Object object, DatabaseWrapper databaseWrapper) {
        return exists((Contract)object, databaseWrapper);
    }
}
