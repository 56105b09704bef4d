package com.garlerio.ciso.mobile.app.android.products.model;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.f.a.n;
import com.raizlabs.android.dbflow.f.a.o;
import com.raizlabs.android.dbflow.f.a.r;
import com.raizlabs.android.dbflow.structure.b.g;
import com.raizlabs.android.dbflow.structure.b.i;
import com.raizlabs.android.dbflow.structure.b.j;

/**
 * Class manages + converts field mapping to data entry in database table
 */
public final class DomainTable extends com.raizlabs.android.dbflow.structure.e_2 {

    public static final com.raizlabs.android.dbflow.f.a.a.b_2<String> domainNameColumn =
        new com.raizlabs.android.dbflow.f.a.a.b_2<>(Domain.class, "domainName");

    /**
     * Stored as contract_contractNumber, the foreign key column pointing at
     * Contract.contractNumber.
     */
    public static final com.raizlabs.android.dbflow.f.a.a.b_2<String> contractNumberColumn =
        new com.raizlabs.android.dbflow.f.a.a.b_2<>(Domain.class, "contract_contractNumber");

    public static final com.raizlabs.android.dbflow.f.a.a.a_2[] allColumns =
        new com.raizlabs.android.dbflow.f.a.a.a_2[]{domainNameColumn, contractNumberColumn};

    public DomainTable(com.raizlabs.android.dbflow.config.c_2 databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<Domain> a() {
        return Domain.class;
    }

    public final o getPrimaryConditionClause(Domain d) {
        o clause = o.h();
        clause.b((n<String>)domainNameColumn.a((Object)d.getDomainName()));
        return clause;
    }

    @Override
    public final String b() {
        return "`Domain`";
    }

    /**
     * Without an attached contract, the second slot gets no contract number.
     */
    public final void bindToStatementWithOffset(g statement, Domain d, int start) {
        statement.b(start + 1, d.getDomainName());
        if (d.getContract() != null) {
            statement.b(start + 2, d.getContract().getContractNumber());
        } else {
            statement.a(start + 2);
        }
    }

    /**
     * Binds three values in the order of the UPDATE statement: name, contract number, then the
     * name again for the WHERE clause.
     */
    public final void bindToInsertStatement(g statement, Domain d) {
        statement.b(1, d.getDomainName());
        if (d.getContract() != null) {
            statement.b(2, d.getContract().getContractNumber());
        } else {
            statement.a(2);
        }
        statement.b(3, d.getDomainName());
    }

    public final void bindToDeleteStatement(g statement, Domain d) {
        statement.b(1, d.getDomainName());
    }

    @Override
    public final String g() {
        // domainName is the primary key, so a name appears in at most one row. The foreign key has
        // no cascade, which is why ContractTable deletes domains itself.
        return "CREATE TABLE IF NOT EXISTS `Domain`(`domainName` TEXT, `contract_contractNumber` TEXT, PRIMARY KEY(`domainName`), FOREIGN KEY(`contract_contractNumber`) REFERENCES " + FlowManager.a(Contract.class) + "(`contractNumber`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    public final Domain newInstance() {
        return new Domain();
    }

    /**
     * The contract is rebuilt from its number only, so offer title and alias stay null. A missing
     * column (index -1) or a SQL NULL leaves the domain without a contract.
     */
    public final void loadFromCursor(j cursor, Domain d) {
        d.setDomainName(cursor.a("domainName"));
        int n = cursor.getColumnIndex("contract_contractNumber");
        if (n != -1 && !cursor.isNull(n)) {
            d.setContract(new Contract());
            d.getContract().setContractNumber(cursor.getString(n));
        } else {
            d.setContract(null);
        }
    }

    public final boolean exists(Domain d, i databaseWrapper) {
        return r.b().a(Domain.class).a(this.getPrimaryConditionClause(d)).c(databaseWrapper);
    }

    @Override
    public final String e() {
        return "UPDATE `Domain` SET `domainName`=?,`contract_contractNumber`=? WHERE `domainName`=?";
    }

    @Override
    public final String d() {
        return "INSERT INTO `Domain`(`domainName`,`contract_contractNumber`) VALUES (?,?)";
    }

    @Override
    public final String f() {
        return "DELETE FROM `Domain` WHERE `domainName`=?";
    }

    @Override
    public void a(g wrapper, Object object, int start) {
        bindToStatementWithOffset(wrapper, (Domain)object, start);
    }

    @Override
    public void a(g wrapper, Object object) {
        bindToDeleteStatement(wrapper, (Domain)object);
    }

    @Override
    public o a(Object object) {
        return getPrimaryConditionClause((Domain)object);
    }

    @Override
    public Object h() {
        return newInstance();
    }

    @Override
    public void a(j cursor, Object object) {
        loadFromCursor(cursor, (Domain)object);
    }

    @Override
    public void b(g wrapper, Object object) {
        bindToInsertStatement(wrapper, (Domain)object);
    }

    @Override
    public boolean a(Object object, i databaseWrapper) {
        return exists((Domain)object, databaseWrapper);
    }
}
