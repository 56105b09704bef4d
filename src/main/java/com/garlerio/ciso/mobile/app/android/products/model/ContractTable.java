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
public final class ContractTable extends com.raizlabs.android.dbflow.structure.e_2 {

    /**
     * These column names must match the names used in the CREATE, INSERT, UPDATE and DELETE
     * statements below.
     */
    public static final com.raizlabs.android.dbflow.f.a.a.b_2<String> contractNumberColumn =
        new com.raizlabs.android.dbflow.f.a.a.b_2<>(Contract.class, "contractNumber");

    public static final com.raizlabs.android.dbflow.f.a.a.b_2<String> offerTitleColumn =
        new com.raizlabs.android.dbflow.f.a.a.b_2<>(Contract.class, "offerTitle");

    public static final com.raizlabs.android.dbflow.f.a.a.b_2<String> contractAliasColumn =
        new com.raizlabs.android.dbflow.f.a.a.b_2<>(Contract.class, "contractAlias");

    public static final com.raizlabs.android.dbflow.f.a.a.a_2[] allColumns =
        new com.raizlabs.android.dbflow.f.a.a.a_2[]{contractNumberColumn, offerTitleColumn, contractAliasColumn};

    public ContractTable(com.raizlabs.android.dbflow.config.c_2 databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<Contract> a() {
        return Contract.class;
    }

    /**
     * Rows are identified by contractNumber alone, the table's primary key.
     */
    public final o getPrimaryConditionClause(Contract contract) {
        o clause = o.h();
        clause.b((n<String>)contractNumberColumn.a((Object)contract.getContractNumber()));
        return clause;
    }

    @Override
    public final String b() {
        return "`Contract`";
    }

    /**
     * Positions start+1 to start+3 follow the INSERT column order: number, offer title, alias.
     */
    public final void bindToInsertWithOffset(g statement, Contract object, int start) {
        statement.b(start + 1, object.getContractNumber());
        statement.b(start + 2, object.getOfferTitle());
        statement.b(start + 3, object.getContractAlias());
    }

    /**
     * The fourth value fills the WHERE clause with the current number. An update therefore only
     * reaches the row whose key equals the object's present contract number.
     */
    public final void bindToUpdateStatement(g statement, Contract object) {
        statement.b(1, object.getContractNumber());
        statement.b(2, object.getOfferTitle());
        statement.b(3, object.getContractAlias());
        statement.b(4, object.getContractNumber());
    }

    /**
     * Domains are written after the contract row. If none were set, getDomains may first load them
     * from the database.
     */
    public final boolean updateContract(Contract object) {
        boolean result = super.c(object);
        if (object.getDomains() != null) {
            FlowManager.h(Domain.class).b(object.getDomains());
        }
        return result;
    }

    public final void bindToDeleteStatement(g statement, Contract object) {
        statement.b(1, object.getContractNumber());
    }

    /**
     * Deletes the contract, then its domains, and clears the cached list so a later getDomains
     * reads the database again.
     */
    public final boolean deleteContract(Contract object) {
        boolean result = super.b(object);
        if (object.getDomains() != null) {
            FlowManager.h(Domain.class).c(object.getDomains());
        }
        object.domains = null;
        return result;
    }

    public final boolean deleteContractWith(Contract object, i databaseWrapper) {
        boolean result = super.b(object, databaseWrapper);
        if (object.getDomains() != null) {
            FlowManager.h(Domain.class).a(object.getDomains(), databaseWrapper);
        }
        return result;
    }

    public final boolean insertContract(Contract object) {
        boolean result = super.d(object);
        if (object.getDomains() != null) {
            FlowManager.h(Domain.class).a(object.getDomains());
        }
        return result;
    }

    @Override
    public final String g() {
        // contractNumber is the primary key, so a second row with the same number conflicts with
        // the existing one.
        return "CREATE TABLE IF NOT EXISTS `Contract`(`contractNumber` TEXT, `offerTitle` TEXT, `contractAlias` TEXT, PRIMARY KEY(`contractNumber`))";
    }

    public final Contract newInstance() {
        return new Contract();
    }

    /**
     * Loading a contract also queries its domains, so each contract read from a cursor costs one
     * extra query.
     */
    public final void loadFromCursor(j cursor, Contract object) {
        object.setContractNumber(cursor.a("contractNumber"));
        object.setOfferTitle(cursor.a("offerTitle"));
        object.setContractAlias(cursor.a("contractAlias"));
        object.getDomains();
    }

    public final boolean exists(Contract object, i databaseWrapper) {
        return r.b().a(Contract.class).a(this.getPrimaryConditionClause(object)).c(databaseWrapper);
    }

    @Override
    public final String e() {
        return "UPDATE `Contract` SET `contractNumber`=?,`offerTitle`=?,`contractAlias`=? WHERE `contractNumber`=?";
    }

    @Override
    public final String d() {
        return "INSERT INTO `Contract`(`contractNumber`,`offerTitle`,`contractAlias`) VALUES (?,?,?)";
    }

    @Override
    public final String f() {
        return "DELETE FROM `Contract` WHERE `contractNumber`=?";
    }

    @Override
    public void a(g wrapper, Object object, int start) {
        bindToInsertWithOffset(wrapper, (Contract)object, start);
    }

    @Override
    public void a(g wrapper, Object object) {
        bindToDeleteStatement(wrapper, (Contract)object);
    }

    @Override
    public boolean b(Object object, i databaseWrapper) {
        return deleteContractWith((Contract)object, databaseWrapper);
    }

    @Override
    public o a(Object object) {
        return getPrimaryConditionClause((Contract)object);
    }

    @Override
    public Object h() {
        return newInstance();
    }

    @Override
    public void a(j cursor, Object object) {
        loadFromCursor(cursor, (Contract)object);
    }

    @Override
    public void b(g wrapper, Object object) {
        bindToUpdateStatement(wrapper, (Contract)object);
    }

    @Override
    public boolean b(Object object) {
        return deleteContract((Contract)object);
    }

    @Override
    public boolean c(Object object) {
        return updateContract((Contract)object);
    }

    @Override
    public boolean d(Object object) {
        return insertContract((Contract)object);
    }

    @Override
    public boolean a(Object object, i databaseWrapper) {
        return exists((Contract)object, databaseWrapper);
    }
}
