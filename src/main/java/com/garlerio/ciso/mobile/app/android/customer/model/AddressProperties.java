/*
 * Maps Address objects to the `Address` SQLite table for the DBFlow ORM, with customerNumber as
 * the only key. The SQL strings supply placeholder statements whose `?` slots the bind methods
 * fill in a fixed column order. Insert, update and delete bind values from the model, and
 * loadFromCursor copies a result row back into one. exists and existsInDatabase run a count query
 * built from getPrimaryConditionClause to decide whether a row with the model's customerNumber is
 * already stored.
 */
package com.garlerio.ciso.mobile.app.android.customer.model;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class AddressProperties extends com.raizlabs.android.dbflow.structure.ModelAdapter<Address> {
    /**
     * The primary-key column; update, delete and the existence check all match rows on it alone.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Long> customerNumber = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Address.class, "customerNumber");
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> street1 = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Address.class, "street1");
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> street2 = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Address.class, "street2");
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> street3 = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Address.class, "street3");
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> city = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Address.class, "city");
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> zip = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Address.class, "zip");
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> country = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Address.class, "country");
    /**
     * Same order as the column list in the insert query and the bind indexes, from customerNumber
     * to country.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.IProperty[] allColumns = new com.raizlabs.android.dbflow.sql.language.property.IProperty[]{customerNumber, street1, street2, street3, city, zip, country};

    public AddressProperties(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public void bindToDeleteStatement(DatabaseStatement statement, Address address) {
        // Forwards to bindDeleteValues, which fills the single key placeholder.
        bindDeleteValues(statement, address);
    }

    @Override
    public void bindToInsertStatement(DatabaseStatement statement, Address address, int start) {
        // The start offset passes through, so a caller can place these seven values after slots it
        // has already bound.
        bindInsertValues(statement, address, start);
    }

    @Override
    public void bindToUpdateStatement(DatabaseStatement statement, Address address) {
        bindUpdateValues(statement, address);
    }

    @Override
    public final Class<Address> getModelClass() {
        return Address.class;
    }

    @Override
    public final String getTableName() {
        // Backtick-quoted so it matches the table name written into every SQL string below.
        return "`Address`";
    }

    @Override
    public boolean exists(Address address, DatabaseWrapper wrapper) {
        // Answers through existsInDatabase, a count query keyed on customerNumber.
        return existsInDatabase(address, wrapper);
    }

    public final Address createAddress() {
        return new Address();
    }

    @Override
    public final String getCompiledStatementQuery() {
        // The seven placeholders are filled by bindInsertValues in exactly this column order.
        return "INSERT INTO `Address`(`customerNumber`,`street1`,`street2`,`street3`,`city`,`zip`,`country`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Eight placeholders: seven for SET and an eighth for the WHERE key, both taken from the
        // same getter, so the row updated is the one whose key equals the model's current
        // customerNumber.
        return "UPDATE `Address` SET `customerNumber`=?,`street1`=?,`street2`=?,`street3`=?,`city`=?,`zip`=?,`country`=? WHERE `customerNumber`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Address` WHERE `customerNumber`=?";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes repeated creation harmless; customerNumber is an INTEGER primary
        // key, so two rows can never share a number.
        return "CREATE TABLE IF NOT EXISTS `Address`(`customerNumber` INTEGER, `street1` TEXT, `street2` TEXT, `street3` TEXT, `city` TEXT, `zip` TEXT, `country` TEXT, PRIMARY KEY(`customerNumber`))";
    }

    @Override
    public Address newInstance() {
        // Returns a new, empty Address from createAddress, ready for loadFromCursor to fill.
        return createAddress();
    }

    public final void bindInsertValues(DatabaseStatement st, Address model, int start) {
        // Indexes are 1-based and shifted by start: with start 0 customerNumber goes to slot 1 and
        // country to 7; with start 7 they go to 8 and 14.
        st.bindLong(start + 1, model.getCustomerNumber());
        // A null string is bound as SQL NULL.
        st.bindStringOrNull(start + 2, model.getStreet1());
        st.bindStringOrNull(start + 3, model.getStreet2());
        st.bindStringOrNull(start + 4, model.getStreet3());
        st.bindStringOrNull(start + 5, model.getCity());
        st.bindStringOrNull(start + 6, model.getZip());
        st.bindStringOrNull(start + 7, model.getCountry());
    }

    public final void bindUpdateValues(DatabaseStatement statement, Address model) {
        // Fixed slots 1 to 7 follow the SET list of the update query.
        statement.bindLong(1, model.getCustomerNumber());
        statement.bindStringOrNull(2, model.getStreet1());
        statement.bindStringOrNull(3, model.getStreet2());
        statement.bindStringOrNull(4, model.getStreet3());
        statement.bindStringOrNull(5, model.getCity());
        statement.bindStringOrNull(6, model.getZip());
        statement.bindStringOrNull(7, model.getCountry());
        // Slot 8 is the WHERE value; leaving it unbound would break the match on customerNumber.
        statement.bindLong(8, model.getCustomerNumber());
    }

    public final void bindDeleteValues(DatabaseStatement statement, Address model) {
        // The delete query has one placeholder, the key.
        statement.bindLong(1, model.getCustomerNumber());
    }

    public final void loadFromCursor(FlowCursor cursor, Address model) {
        // Columns are read by name, so the cursor's column order doesn't matter; a missing or NULL
        // column yields the cursor's default.
        model.setCustomerNumber(cursor.getLongOrDefault("customerNumber"));
        model.setStreet1(cursor.getStringOrDefault("street1"));
        model.setStreet2(cursor.getStringOrDefault("street2"));
        model.setStreet3(cursor.getStringOrDefault("street3"));
        model.setCity(cursor.getStringOrDefault("city"));
        model.setZip(cursor.getStringOrDefault("zip"));
        model.setCountry(cursor.getStringOrDefault("country"));
    }

    public final boolean existsInDatabase(Address model, DatabaseWrapper databaseWrapper) {
        // True when the count query finds a stored row with the model's customerNumber.
        return SQLite.selectCountOf().from(Address.class).where(new SQLOperator[]{getPrimaryConditionClause(model)}).hasData(databaseWrapper);
    }

    /**
     * The condition covers customerNumber only. exists and getPrimaryConditionClause both use it.
     */
    public final OperatorGroup getPrimaryConditionClause(Address model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The key is boxed to Long for eq; for customerNumber 42 the clause becomes
        // `customerNumber`=42.
        clause.and(customerNumber.eq(Long.valueOf(model.getCustomerNumber())));
        return clause;
    }
}
