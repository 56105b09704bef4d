package com.garlerio.ciso.mobile.app.android.customer.model;

import com.raizlabs.android.dbflow.f.a.o;
import com.raizlabs.android.dbflow.f.a.q;
import com.raizlabs.android.dbflow.f.a.r;
import com.raizlabs.android.dbflow.structure.b.g;
import com.raizlabs.android.dbflow.structure.b.i;
import com.raizlabs.android.dbflow.structure.b.j;

public final class AddressProperties extends com.raizlabs.android.dbflow.structure.e_2<Address> {
    public static final com.raizlabs.android.dbflow.f.a.a.b_2<Long> customerNumber = new com.raizlabs.android.dbflow.f.a.a.b_2<>(Address.class, "customerNumber");
    public static final com.raizlabs.android.dbflow.f.a.a.b_2<String> street1 = new com.raizlabs.android.dbflow.f.a.a.b_2<>(Address.class, "street1");
    public static final com.raizlabs.android.dbflow.f.a.a.b_2<String> street2 = new com.raizlabs.android.dbflow.f.a.a.b_2<>(Address.class, "street2");
    public static final com.raizlabs.android.dbflow.f.a.a.b_2<String> street3 = new com.raizlabs.android.dbflow.f.a.a.b_2<>(Address.class, "street3");
    public static final com.raizlabs.android.dbflow.f.a.a.b_2<String> city = new com.raizlabs.android.dbflow.f.a.a.b_2<>(Address.class, "city");
    public static final com.raizlabs.android.dbflow.f.a.a.b_2<String> zip = new com.raizlabs.android.dbflow.f.a.a.b_2<>(Address.class, "zip");
    public static final com.raizlabs.android.dbflow.f.a.a.b_2<String> country = new com.raizlabs.android.dbflow.f.a.a.b_2<>(Address.class, "country");
    /**
     * Lists the columns in the same order as the INSERT and CREATE statements below.
     */
    public static final com.raizlabs.android.dbflow.f.a.a.a_2[] allColumns = new com.raizlabs.android.dbflow.f.a.a.a_2[]{customerNumber, street1, street2, street3, city, zip, country};

    public AddressProperties(com.raizlabs.android.dbflow.config.c_2 databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public o a(Address address) {
        return getPrimaryConditionClause(address);
    }

    @Override
    public void a(g statement, Address address) {
        bindDeleteValues(statement, address);
    }

    @Override
    public void a(g statement, Address address, int start) {
        bindInsertValues(statement, address, start);
    }

    @Override
    public void b(g statement, Address address) {
        bindUpdateValues(statement, address);
    }

    @Override
    public final Class<Address> a() {
        return Address.class;
    }

    @Override
    public final String b() {
        return "`Address`";
    }

    @Override
    public void a(j cursor, Address address) {
        loadFromCursor(cursor, address);
    }

    @Override
    public boolean a(Address address, i wrapper) {
        return existsInDatabase(address, wrapper);
    }

    public final Address createAddress() {
        return new Address();
    }

    @Override
    public final String d() {
        return "INSERT INTO `Address`(`customerNumber`,`street1`,`street2`,`street3`,`city`,`zip`,`country`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String e() {
        return "UPDATE `Address` SET `customerNumber`=?,`street1`=?,`street2`=?,`street3`=?,`city`=?,`zip`=?,`country`=? WHERE `customerNumber`=?";
    }

    @Override
    public final String f() {
        return "DELETE FROM `Address` WHERE `customerNumber`=?";
    }

    @Override
    public final String g() {
        // customerNumber is the primary key, and update, delete and the exists check all match on
        // it alone. A second row with the same number conflicts with the first.
        return "CREATE TABLE IF NOT EXISTS `Address`(`customerNumber` INTEGER, `street1` TEXT, `street2` TEXT, `street3` TEXT, `city` TEXT, `zip` TEXT, `country` TEXT, PRIMARY KEY(`customerNumber`))";
    }

    @Override
    public Address h() {
        return createAddress();
    }

    /**
     * Positions are offset by start so these values can follow earlier placeholders. With start 0
     * they run 1 to 7, matching the INSERT column order.
     */
    public final void bindInsertValues(g st, Address model, int start) {
        st.a(start + 1, model.getCustomerNumber());
        st.b(start + 2, model.getStreet1());
        st.b(start + 3, model.getStreet2());
        st.b(start + 4, model.getStreet3());
        st.b(start + 5, model.getCity());
        st.b(start + 6, model.getZip());
        st.b(start + 7, model.getCountry());
    }

    /**
     * Indices 1 to 7 fill the SET list in the UPDATE statement's column order. Index 8 fills the
     * WHERE clause, so customerNumber is bound twice, and a change to the key column must touch
     * both.
     */
    public final void bindUpdateValues(g statement, Address model) {
        statement.a(1, model.getCustomerNumber());
        statement.b(2, model.getStreet1());
        statement.b(3, model.getStreet2());
        statement.b(4, model.getStreet3());
        statement.b(5, model.getCity());
        statement.b(6, model.getZip());
        statement.b(7, model.getCountry());
        statement.a(8, model.getCustomerNumber());
    }

    public final void bindDeleteValues(g statement, Address model) {
        statement.a(1, model.getCustomerNumber());
    }

    /**
     * Columns are read by name, so the order here need not follow the table. A renamed column must
     * change here and in every SQL string.
     */
    public final void loadFromCursor(j cursor, Address model) {
        model.setCustomerNumber(cursor.c("customerNumber"));
        model.setStreet1(cursor.a("street1"));
        model.setStreet2(cursor.a("street2"));
        model.setStreet3(cursor.a("street3"));
        model.setCity(cursor.a("city"));
        model.setZip(cursor.a("zip"));
        model.setCountry(cursor.a("country"));
    }

    /**
     * True means a row with this customer number exists, not that its other fields match.
     */
    public final boolean existsInDatabase(Address model, i databaseWrapper) {
        return r.b().a(Address.class).a(new q[]{getPrimaryConditionClause(model)}).c(databaseWrapper);
    }

    /**
     * The condition covers customerNumber only. The exists check and a(Address) both use it.
     */
    public final o getPrimaryConditionClause(Address model) {
        o clause = o.h();
        clause.b(customerNumber.a(Long.valueOf(model.getCustomerNumber())));
        return clause;
    }
}
