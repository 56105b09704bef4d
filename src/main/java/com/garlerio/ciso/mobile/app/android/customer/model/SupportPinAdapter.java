/*
 * Maps SupportPin objects to the `SupportPin` SQLite table for DBFlow, storing generated as an
 * INTEGER and lastChange as TEXT. The constructor fetches a DateTimeConverter from the database
 * holder. The bind methods call it to turn a DateTime into text, loadFromCursor calls it to turn
 * text back into a DateTime, and the static lastChange property reaches it through the adapter
 * instance. The Object overloads cast to SupportPin and delegate to the typed methods.
 * customerNumber is the sole key used by the update, delete and existence queries.
 */
package com.garlerio.ciso.mobile.app.android.customer.model;

import com.garlerio.ciso.mobile.app.android.common.db.DateTimeConverter;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Database adapter for {@link SupportPin}: table SQL, statement binding and cursor loading. The last change
 * time is stored as text through the registered type converter.
 */
public final class SupportPinAdapter extends ModelAdapter {

	public static final Property<Long> customerNumber = new Property<>(SupportPin.class, "customerNumber");

	/**
	 * Declared as Boolean, but the column is an INTEGER holding 1 or 0, as written by the bind
	 * methods.
	 */
	public static final Property<Boolean> generated = new Property<>(SupportPin.class, "generated");

	/**
	 * The getter fetches the converter lazily from the adapter FlowManager has registered for the
	 * given table. The static field can therefore be initialised before any adapter exists, and
	 * the cast succeeds only when that table's adapter is a SupportPinAdapter.
	 */
	public static final TypeConvertedProperty<String, org.joda.time.DateTime> lastChange = new TypeConvertedProperty<>(SupportPin.class, "lastChange", true,
			new TypeConvertedProperty.TypeConverterGetter() {
				@Override
				public com.raizlabs.android.dbflow.converter.TypeConverter getTypeConverter(Class<?> table) {
					return ((SupportPinAdapter) FlowManager.getInstanceAdapter(table)).dateTimeConverter;
				}
			});

	public static final Property<String> state = new Property<>(SupportPin.class, "state");

	public static final IProperty[] allColumns = { customerNumber, generated, lastChange, state };

	/**
	 * Set once in the constructor and shared by binding, loading and the lastChange property
	 * getter.
	 */
	private final DateTimeConverter dateTimeConverter;

	/**
	 * Each Object overload casts to SupportPin unchecked, so another model type raises
	 * ClassCastException.
	 */
	@Override
	public OperatorGroup getPrimaryConditionClause(Object model) {
		return getPrimaryConditionClause((SupportPin) model);
	}

	@Override
	public void bindToDeleteStatement(DatabaseStatement databaseStatement, Object model) {
		bindDeleteValues(databaseStatement, (SupportPin) model);
	}

	@Override
	public void bindToInsertStatement(DatabaseStatement databaseStatement, Object model, int start) {
		bindInsertValues(databaseStatement, (SupportPin) model, start);
	}

	@Override
	public void loadFromCursor(FlowCursor cursor, Object model) {
		loadFromCursor(cursor, (SupportPin) model);
	}

	@Override
	public boolean exists(Object model, DatabaseWrapper wrapper) {
		return existsInDatabase((SupportPin) model, wrapper);
	}

	@Override
	public void bindToUpdateStatement(DatabaseStatement databaseStatement, Object model) {
		bindUpdateValues(databaseStatement, (SupportPin) model);
	}

	@Override
	public Object newInstance() {
		return createSupportPin();
	}

	@Override
	public final Class<SupportPin> getModelClass() {
		return SupportPin.class;
	}

	@Override
	public final String getTableName() {
		return "`SupportPin`";
	}

	@Override
	public final String getCompiledStatementQuery() {
		return "INSERT INTO `SupportPin`(`customerNumber`,`generated`,`lastChange`,`state`) VALUES (?,?,?,?)";
	}

	@Override
	public final String getUpdateStatementQuery() {
		// The trailing WHERE placeholder takes customerNumber again, so a row is matched by the
		// object's current key.
		return "UPDATE `SupportPin` SET `customerNumber`=?,`generated`=?,`lastChange`=?,`state`=? WHERE `customerNumber`=?";
	}

	@Override
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `SupportPin` WHERE `customerNumber`=?";
	}

	@Override
	public final String getCreationQuery() {
		// generated is INTEGER because booleans are stored as 1 or 0. customerNumber as primary
		// key allows one PIN row per customer, and IF NOT EXISTS leaves an existing table's schema
		// untouched.
		return "CREATE TABLE IF NOT EXISTS `SupportPin`(`customerNumber` INTEGER, `generated` INTEGER, `lastChange` TEXT, `state` TEXT, PRIMARY KEY(`customerNumber`))";
	}

	/**
	 * The converter registered for lastChange's type must be a DateTimeConverter; otherwise the
	 * cast throws ClassCastException when the adapter is built.
	 */
	public SupportPinAdapter(DatabaseHolder holder, com.raizlabs.android.dbflow.config.DatabaseDefinition databaseConfig) {
		super(databaseConfig);
		dateTimeConverter = (DateTimeConverter) holder.getTypeConverterForClass(org.joda.time.DateTime.class);
	}

	public final SupportPin createSupportPin() {
		return new SupportPin();
	}

	/**
	 * With start 0, values fill INSERT placeholders 1 to 4. true becomes 1L and false 0L,
	 * and a null lastChange is bound as null without calling the converter.
	 */
	public final void bindInsertValues(DatabaseStatement databaseStatement, SupportPin o, int start) {
		databaseStatement.bindLong(start + 1, o.getCustomerNumber());
		databaseStatement.bindLong(start + 2, o.isGenerated() ? 1L : 0L);
		databaseStatement.bindStringOrNull(start + 3,
				o.getLastChange() != null ? dateTimeConverter.getDBValue(o.getLastChange()) : null);
		databaseStatement.bindStringOrNull(start + 4, o.getState());
	}

	/**
	 * Follows the update query's order, with the key at positions 1 and 5. generated true binds
	 * 1L, and a null lastChange binds NULL without calling the converter, as in the insert path.
	 */
	public final void bindUpdateValues(DatabaseStatement databaseStatement, SupportPin o) {
		databaseStatement.bindLong(1, o.getCustomerNumber());
		databaseStatement.bindLong(2, o.isGenerated() ? 1L : 0L);
		databaseStatement.bindStringOrNull(3, o.getLastChange() != null ? dateTimeConverter.getDBValue(o.getLastChange()) : null);
		databaseStatement.bindStringOrNull(4, o.getState());
		databaseStatement.bindLong(5, o.getCustomerNumber());
	}

	/**
	 * Binds the only placeholder of the delete query, the customerNumber.
	 */
	public final void bindDeleteValues(DatabaseStatement databaseStatement, SupportPin o) {
		databaseStatement.bindLong(1, o.getCustomerNumber());
	}

	public final void loadFromCursor(FlowCursor cursor, SupportPin model) {
		model.setCustomerNumber(cursor.getLongOrDefault("customerNumber"));
		// getColumnIndex returns -1 when the column is absent from the cursor. That case and a
		// NULL value both leave generated false; otherwise the stored value, for example 1, is
		// read through getBoolean.
		int index_generated = cursor.getColumnIndex("generated");
		if (index_generated != -1 && !cursor.isNull(index_generated)) {
			model.setGenerated(cursor.getBoolean(index_generated));
		} else {
			model.setGenerated(false);
		}
		// A present, non-NULL value goes through the converter. A missing or NULL column still
		// calls the converter, with null, so the converter decides what lastChange becomes in that
		// case.
		int index_lastChange = cursor.getColumnIndex("lastChange");
		if (index_lastChange != -1 && !cursor.isNull(index_lastChange)) {
			model.setLastChange(dateTimeConverter.getModelValue(cursor.getString(index_lastChange)));
		} else {
			model.setLastChange(dateTimeConverter.getModelValue((String) null));
		}
		// A missing or NULL state column gives null through getStringOrDefault.
		model.setState(cursor.getStringOrDefault("state"));
	}

	/**
	 * Counts SupportPin rows matching the key clause and returns hasData's result for that count
	 * query.
	 */
	public final boolean existsInDatabase(SupportPin o, DatabaseWrapper wrapper) {
		return SQLite.selectCountOf().from(SupportPin.class).where(new SQLOperator[] { getPrimaryConditionClause(o) }).hasData(wrapper);
	}

	/**
	 * The condition compares only customerNumber, wrapped as a Long for the typed Property, so the
	 * other columns never affect matching.
	 */
	public final OperatorGroup getPrimaryConditionClause(SupportPin model) {
		OperatorGroup clause = OperatorGroup.clause();
		clause.and(customerNumber.eq(Long.valueOf(model.getCustomerNumber())));
		return clause;
	}

}
