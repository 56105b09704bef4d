/*
 * Maps Fax objects to the `Fax` SQLite table for DBFlow. DBFlow calls the Object-typed overrides,
 * and each one casts to Fax and forwards to a typed method further down. The SQL strings fix the
 * column order as customerNumber, countryCode, areaCode, number, and allColumns and every bind
 * method must follow that same order, with customerNumber as the only primary key. Insert, update
 * and delete statements are prepared from the query strings and filled by the matching bind
 * method. loadFromCursor copies a row back into a Fax, and exists runs a count query on the key
 * clause.
 */
package com.garlerio.ciso.mobile.app.android.customer.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Database adapter for {@link Fax}: table SQL, statement binding and cursor loading.
 */
public final class FaxAdapter extends ModelAdapter {

	/**
	 * Typed column references for building queries. allColumns lists them in the same order the
	 * table declares its columns.
	 */
	public static final Property<Long> customerNumber = new Property<>(Fax.class, "customerNumber");

	public static final Property<String> countryCode = new Property<>(Fax.class, "countryCode");

	public static final Property<String> areaCode = new Property<>(Fax.class, "areaCode");

	public static final Property<String> number = new Property<>(Fax.class, "number");

	public static final IProperty[] allColumns = { customerNumber, countryCode, areaCode, number };

	/**
	 * Each Object overload below casts without checking, so passing any other model type throws
	 * ClassCastException.
	 */
	@Override
	public OperatorGroup getPrimaryConditionClause(Object model) {
		return getPrimaryConditionClause((Fax) model);
	}

	@Override
	public void bindToDeleteStatement(DatabaseStatement databaseStatement, Object model) {
		bindDeleteValues(databaseStatement, (Fax) model);
	}

	@Override
	public void bindToInsertStatement(DatabaseStatement databaseStatement, Object model, int start) {
		bindInsertValues(databaseStatement, (Fax) model, start);
	}

	@Override
	public void loadFromCursor(FlowCursor cursor, Object model) {
		loadFromCursor(cursor, (Fax) model);
	}

	@Override
	public boolean exists(Object model, DatabaseWrapper wrapper) {
		return existsInDatabase((Fax) model, wrapper);
	}

	@Override
	public void bindToUpdateStatement(DatabaseStatement databaseStatement, Object model) {
		bindUpdateValues(databaseStatement, (Fax) model);
	}

	@Override
	public Object newInstance() {
		return createFax();
	}

	@Override
	public final Class<Fax> getModelClass() {
		return Fax.class;
	}

	@Override
	public final String getTableName() {
		return "`Fax`";
	}

	@Override
	public final String getCompiledStatementQuery() {
		return "INSERT INTO `Fax`(`customerNumber`,`countryCode`,`areaCode`,`number`) VALUES (?,?,?,?)";
	}

	@Override
	public final String getUpdateStatementQuery() {
		// The fifth placeholder repeats customerNumber for the WHERE clause. An update therefore
		// finds the row by the object's current key and cannot move a row to a new key.
		return "UPDATE `Fax` SET `customerNumber`=?,`countryCode`=?,`areaCode`=?,`number`=? WHERE `customerNumber`=?";
	}

	@Override
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `Fax` WHERE `customerNumber`=?";
	}

	@Override
	public final String getCreationQuery() {
		// IF NOT EXISTS leaves an existing table untouched, so changing columns here does not
		// alter a table that was already created. The primary key on customerNumber alone allows
		// one fax row per customer, and a second insert with the same number violates the
		// constraint.
		return "CREATE TABLE IF NOT EXISTS `Fax`(`customerNumber` INTEGER, `countryCode` TEXT, `areaCode` TEXT, `number` TEXT, PRIMARY KEY(`customerNumber`))";
	}

	public FaxAdapter(DatabaseDefinition databaseConfig) {
		super(databaseConfig);
	}

	public final Fax createFax() {
		return new Fax();
	}

	/**
	 * start is added to every position. With 0, the values fill INSERT placeholders 1 to 4
	 * in column order, so these lines must keep that order.
	 */
	public final void bindInsertValues(DatabaseStatement databaseStatement, Fax o, int start) {
		databaseStatement.bindLong(start + 1, o.getCustomerNumber());
		databaseStatement.bindStringOrNull(start + 2, o.getCountryCode());
		databaseStatement.bindStringOrNull(start + 3, o.getAreaCode());
		databaseStatement.bindStringOrNull(start + 4, o.getNumber());
	}

	/**
	 * Fills placeholders 1 to 4 for SET and 5 for WHERE, both key positions from
	 * getCustomerNumber. For customer 42, placeholders 1 and 5 both receive 42.
	 */
	public final void bindUpdateValues(DatabaseStatement databaseStatement, Fax o) {
		databaseStatement.bindLong(1, o.getCustomerNumber());
		databaseStatement.bindStringOrNull(2, o.getCountryCode());
		databaseStatement.bindStringOrNull(3, o.getAreaCode());
		databaseStatement.bindStringOrNull(4, o.getNumber());
		databaseStatement.bindLong(5, o.getCustomerNumber());
	}

	public final void bindDeleteValues(DatabaseStatement databaseStatement, Fax o) {
		databaseStatement.bindLong(1, o.getCustomerNumber());
	}

	/**
	 * Reads by column name, so the cursor's column order does not matter. A missing or NULL column
	 * yields 0 for the key and null for the strings through the OrDefault getters.
	 */
	public final void loadFromCursor(FlowCursor cursor, Fax model) {
		model.setCustomerNumber(cursor.getLongOrDefault("customerNumber"));
		model.setCountryCode(cursor.getStringOrDefault("countryCode"));
		model.setAreaCode(cursor.getStringOrDefault("areaCode"));
		model.setNumber(cursor.getStringOrDefault("number"));
	}

	/**
	 * Builds a SELECT COUNT on Fax filtered by the key clause below and asks hasData whether it
	 * matched a row.
	 */
	public final boolean existsInDatabase(Fax o, DatabaseWrapper wrapper) {
		return SQLite.selectCountOf().from(Fax.class).where(new SQLOperator[] { getPrimaryConditionClause(o) }).hasData(wrapper);
	}

	/**
	 * Wraps the key as a Long for the typed Property. The clause holds only the customerNumber
	 * equality, which is also what exists filters on.
	 */
	public final OperatorGroup getPrimaryConditionClause(Fax model) {
		OperatorGroup clause = OperatorGroup.clause();
		clause.and(customerNumber.eq(Long.valueOf(model.getCustomerNumber())));
		return clause;
	}

}
