/*
 * Maps Phone objects to the `Phone` SQLite table for DBFlow, with the same layout as the fax
 * table: customerNumber as primary key plus three text parts of the number. DBFlow reaches this
 * class through the Object-typed overrides, which cast to Phone and delegate to the typed bind,
 * load and existence methods. Every statement string, bind method and allColumns share one column
 * order, so adding or moving a column means changing all of them together. Each key-based
 * statement, and the existence check, identifies a row by customerNumber alone.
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
 * Database adapter for {@link Phone}: table SQL, statement binding and cursor loading.
 */
public final class PhoneAdapter extends ModelAdapter {

	/**
	 * Static column handles for typed queries over Phone. The fields and allColumns keep the same
	 * order as the INSERT column list.
	 */
	public static final Property<Long> customerNumber = new Property<>(Phone.class, "customerNumber");

	public static final Property<String> countryCode = new Property<>(Phone.class, "countryCode");

	public static final Property<String> areaCode = new Property<>(Phone.class, "areaCode");

	public static final Property<String> number = new Property<>(Phone.class, "number");

	public static final IProperty[] allColumns = { customerNumber, countryCode, areaCode, number };

	/**
	 * The framework passes models as Object, and the casts here fail with ClassCastException if
	 * handed a non-Phone model.
	 */
	@Override
	public OperatorGroup getPrimaryConditionClause(Object model) {
		return getPrimaryConditionClause((Phone) model);
	}

	@Override
	public void bindToDeleteStatement(DatabaseStatement databaseStatement, Object model) {
		bindDeleteValues(databaseStatement, (Phone) model);
	}

	@Override
	public void bindToInsertStatement(DatabaseStatement databaseStatement, Object model, int start) {
		bindInsertValues(databaseStatement, (Phone) model, start);
	}

	@Override
	public void loadFromCursor(FlowCursor cursor, Object model) {
		loadFromCursor(cursor, (Phone) model);
	}

	@Override
	public boolean exists(Object model, DatabaseWrapper wrapper) {
		return existsInDatabase((Phone) model, wrapper);
	}

	@Override
	public void bindToUpdateStatement(DatabaseStatement databaseStatement, Object model) {
		bindUpdateValues(databaseStatement, (Phone) model);
	}

	@Override
	public Object newInstance() {
		return createPhone();
	}

	@Override
	public final Class<Phone> getModelClass() {
		return Phone.class;
	}

	@Override
	public final String getTableName() {
		return "`Phone`";
	}

	@Override
	public final String getCompiledStatementQuery() {
		return "INSERT INTO `Phone`(`customerNumber`,`countryCode`,`areaCode`,`number`) VALUES (?,?,?,?)";
	}

	@Override
	public final String getUpdateStatementQuery() {
		// Placeholders 1 to 4 rewrite every column, and placeholder 5 selects the row by
		// customerNumber. Because both come from the same object, the key column is rewritten with
		// its own value.
		return "UPDATE `Phone` SET `customerNumber`=?,`countryCode`=?,`areaCode`=?,`number`=? WHERE `customerNumber`=?";
	}

	@Override
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `Phone` WHERE `customerNumber`=?";
	}

	@Override
	public final String getCreationQuery() {
		// The customerNumber key keeps at most one phone row per customer. IF NOT EXISTS makes
		// this safe to run repeatedly but never upgrades an existing table's columns.
		return "CREATE TABLE IF NOT EXISTS `Phone`(`customerNumber` INTEGER, `countryCode` TEXT, `areaCode` TEXT, `number` TEXT, PRIMARY KEY(`customerNumber`))";
	}

	public PhoneAdapter(DatabaseDefinition databaseConfig) {
		super(databaseConfig);
	}

	public final Phone createPhone() {
		return new Phone();
	}

	/**
	 * start shifts every position. With 0, customerNumber goes to placeholder 1 and number
	 * to 4, matching the INSERT column list, so reordering these lines swaps columns.
	 */
	public final void bindInsertValues(DatabaseStatement databaseStatement, Phone o, int start) {
		databaseStatement.bindLong(start + 1, o.getCustomerNumber());
		databaseStatement.bindStringOrNull(start + 2, o.getCountryCode());
		databaseStatement.bindStringOrNull(start + 3, o.getAreaCode());
		databaseStatement.bindStringOrNull(start + 4, o.getNumber());
	}

	/**
	 * Unlike insert, there is no start offset. Positions are fixed at 1 to 5 to match the update
	 * query, and the key is bound twice, for example 7 at both position 1 and position 5 for
	 * customer 7.
	 */
	public final void bindUpdateValues(DatabaseStatement databaseStatement, Phone o) {
		databaseStatement.bindLong(1, o.getCustomerNumber());
		databaseStatement.bindStringOrNull(2, o.getCountryCode());
		databaseStatement.bindStringOrNull(3, o.getAreaCode());
		databaseStatement.bindStringOrNull(4, o.getNumber());
		databaseStatement.bindLong(5, o.getCustomerNumber());
	}

	/**
	 * The delete query has a single placeholder, the customerNumber.
	 */
	public final void bindDeleteValues(DatabaseStatement databaseStatement, Phone o) {
		databaseStatement.bindLong(1, o.getCustomerNumber());
	}

	/**
	 * Column lookup is by name. Absent or NULL values fall back to 0 for customerNumber and null
	 * for the string fields.
	 */
	public final void loadFromCursor(FlowCursor cursor, Phone model) {
		model.setCustomerNumber(cursor.getLongOrDefault("customerNumber"));
		model.setCountryCode(cursor.getStringOrDefault("countryCode"));
		model.setAreaCode(cursor.getStringOrDefault("areaCode"));
		model.setNumber(cursor.getStringOrDefault("number"));
	}

	/**
	 * Runs a COUNT query on Phone restricted by the primary-key clause and returns hasData's
	 * answer for that query.
	 */
	public final boolean existsInDatabase(Phone o, DatabaseWrapper wrapper) {
		return SQLite.selectCountOf().from(Phone.class).where(new SQLOperator[] { getPrimaryConditionClause(o) }).hasData(wrapper);
	}

	/**
	 * Only customerNumber is compared, so two Phone objects with the same key but different
	 * numbers count as the same row.
	 */
	public final OperatorGroup getPrimaryConditionClause(Phone model) {
		OperatorGroup clause = OperatorGroup.clause();
		clause.and(customerNumber.eq(Long.valueOf(model.getCustomerNumber())));
		return clause;
	}

}
