/*
 * Maps Domain objects to the Domain table, which stores each domain's name and the number of the
 * contract it belongs to. The contract reference is flattened to the contract_contractNumber
 * column on write, and on read it is rebuilt as a bare Contract holding only that number. The
 * Object-typed overrides cast and forward to the typed methods. Contract.getDomains filters on
 * contractNumberColumn to find a contract's domains.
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
public final class DomainTable extends com.raizlabs.android.dbflow.structure.ModelAdapter {

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> domainNameColumn =
        new com.raizlabs.android.dbflow.sql.language.property.Property<>(Domain.class, "domainName");

    /**
     * This column holds the owning contract's number, and Contract.getDomains and
     * Product.searchContracts filter or join on it.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> contractNumberColumn =
        new com.raizlabs.android.dbflow.sql.language.property.Property<>(Domain.class, "contract_contractNumber");

    public static final com.raizlabs.android.dbflow.sql.language.property.IProperty[] allColumns =
        new com.raizlabs.android.dbflow.sql.language.property.IProperty[]{domainNameColumn, contractNumberColumn};

    public DomainTable(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<Domain> getModelClass() {
        return Domain.class;
    }

    /**
     * The domain name alone is the primary key, so one name can sit in only one row and can link
     * to at most one contract.
     */
    public final OperatorGroup getPrimaryConditionClause(Domain d) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(domainNameColumn.eq(d.getDomainName()));
        return clause;
    }

    @Override
    public final String getTableName() {
        return "`Domain`";
    }

    /**
     * Positions are 1-based after start. The name goes to start+1, and the contract number goes to
     * start+2, or NULL when the domain has no contract.
     */
    public final void bindToStatementWithOffset(DatabaseStatement statement, Domain d, int start) {
        statement.bindStringOrNull(start + 1, d.getDomainName());
        if (d.getContract() != null) {
            statement.bindStringOrNull(start + 2, d.getContract().getContractNumber());
        } else {
            statement.bindNull(start + 2);
        }
    }

    public final void bindToUpdateStatement(DatabaseStatement statement, Domain d) {
        statement.bindStringOrNull(1, d.getDomainName());
        if (d.getContract() != null) {
            statement.bindStringOrNull(2, d.getContract().getContractNumber());
        } else {
            statement.bindNull(2);
        }
        // The third placeholder is the WHERE key, which is the current domain name.
        statement.bindStringOrNull(3, d.getDomainName());
    }

    public final void bindToDeleteStatement(DatabaseStatement statement, Domain d) {
        statement.bindStringOrNull(1, d.getDomainName());
    }

    @Override
    public final String getCreationQuery() {
        // The referenced table name comes from FlowManager rather than a literal. NO ACTION on
        // both update and delete means contract changes are not cascaded to the domain rows.
        return "CREATE TABLE IF NOT EXISTS `Domain`(`domainName` TEXT, `contract_contractNumber` TEXT, PRIMARY KEY(`domainName`), FOREIGN KEY(`contract_contractNumber`) REFERENCES " + FlowManager.getTableName(Contract.class) + "(`contractNumber`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    public final Domain newInstance() {
        return new Domain();
    }

    public final void loadFromCursor(FlowCursor cursor, Domain d) {
        d.setDomainName(cursor.getStringOrDefault("domainName"));
        // getColumnIndex returns -1 when the column is not in the result set, for example in a
        // projection without it. In that case the contract is set to null, just as for a NULL
        // value.
        int n = cursor.getColumnIndex("contract_contractNumber");
        if (n != -1 && !cursor.isNull(n)) {
            // The rebuilt Contract holds only the number. Its title, alias and domains are not
            // loaded, and calling getDomains on it would run a fresh query.
            d.setContract(new Contract());
            d.getContract().setContractNumber(cursor.getString(n));
        } else {
            d.setContract(null);
        }
    }

    public final boolean exists(Domain d, DatabaseWrapper databaseWrapper) {
        // True when a row with this domain name already exists.
        return SQLite.selectCountOf().from(Domain.class).where(this.getPrimaryConditionClause(d)).hasData(databaseWrapper);
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `Domain` SET `domainName`=?,`contract_contractNumber`=? WHERE `domainName`=?";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Domain`(`domainName`,`contract_contractNumber`) VALUES (?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Domain` WHERE `domainName`=?";
    }

    @Override
    public void bindToInsertStatement(DatabaseStatement wrapper, Object object, int start) {
        bindToStatementWithOffset(wrapper, (Domain)object, start);
    }

    @Override
    public void bindToDeleteStatement(DatabaseStatement wrapper, Object object) {
        bindToDeleteStatement(wrapper, (Domain)object);
    }

    @Override
    public OperatorGroup getPrimaryConditionClause(Object object) {
        return getPrimaryConditionClause((Domain)object);
    }

    @Override
    public void loadFromCursor(FlowCursor cursor, Object object) {
        loadFromCursor(cursor, (Domain)object);
    }

    @Override
    public void bindToUpdateStatement(DatabaseStatement wrapper, Object object) {
        bindToUpdateStatement(wrapper, (Domain)object);
    }

    @Override
    public boolean exists(Object object, DatabaseWrapper databaseWrapper) {
        return exists((Domain)object, databaseWrapper);
    }
}
