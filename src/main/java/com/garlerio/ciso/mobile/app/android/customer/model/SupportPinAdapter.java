package com.garlerio.ciso.mobile.app.android.customer.model;

import com.garlerio.ciso.mobile.app.android.common.converter.JodaTimeConverter;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.d_2;
import com.raizlabs.android.dbflow.f.a.a.a_2;
import com.raizlabs.android.dbflow.f.a.a.b_2;
import com.raizlabs.android.dbflow.f.a.a.c_2;
import com.raizlabs.android.dbflow.f.a.o;
import com.raizlabs.android.dbflow.f.a.q;
import com.raizlabs.android.dbflow.f.a.r;
import com.raizlabs.android.dbflow.structure.b.g;
import com.raizlabs.android.dbflow.structure.b.i;
import com.raizlabs.android.dbflow.structure.b.j;
import com.raizlabs.android.dbflow.structure.e_2;

/**
 * Database adapter for {@link SupportPin}: table SQL, statement binding and cursor loading. The last change
 * time is stored as text through the registered type converter.
 */
public final class SupportPinAdapter extends e_2 {

	public static final b_2<Long> customerNumber = new b_2<>(SupportPin.class, "customerNumber");

	public static final b_2<Boolean> generated = new b_2<>(SupportPin.class, "generated");

	/**
	 * The column is static but the converter is an instance field set in the constructor. The
	 * resolver therefore fetches the adapter registered for the table on each call and casts it to
	 * SupportPinAdapter.
	 */
	public static final c_2<String, org.joda.time.c_2> lastChange = new c_2<>(SupportPin.class, "lastChange", true,
			new c_2.a_2() {
				@Override
				public com.raizlabs.android.dbflow.b.g a(Class<?> table) {
					return ((SupportPinAdapter) FlowManager.g(table)).dateTimeConverter;
				}
			});

	public static final b_2<String> state = new b_2<>(SupportPin.class, "state");

	/**
	 * Same order as the INSERT, UPDATE and CREATE TABLE columns.
	 */
	public static final a_2[] allColumns = { customerNumber, generated, lastChange, state };

	private final JodaTimeConverter dateTimeConverter;

	@Override
	public o a(Object model) {
		return getPrimaryConditionClause((SupportPin) model);
	}

	@Override
	public void a(g databaseStatement, Object model) {
		bindDeleteValues(databaseStatement, (SupportPin) model);
	}

	@Override
	public void a(g databaseStatement, Object model, int luckyNumber) {
		bindInsertValues(databaseStatement, (SupportPin) model, luckyNumber);
	}

	@Override
	public void a(j cursor, Object model) {
		loadFromCursor(cursor, (SupportPin) model);
	}

	@Override
	public boolean a(Object model, i wrapper) {
		return existsInDatabase((SupportPin) model, wrapper);
	}

	@Override
	public void b(g databaseStatement, Object model) {
		bindUpdateValues(databaseStatement, (SupportPin) model);
	}

	@Override
	public Object h() {
		return createSupportPin();
	}

	@Override
	public final Class<SupportPin> a() {
		return SupportPin.class;
	}

	@Override
	public final String b() {
		return "`SupportPin`";
	}

	@Override
	public final String d() {
		return "INSERT INTO `SupportPin`(`customerNumber`,`generated`,`lastChange`,`state`) VALUES (?,?,?,?)";
	}

	@Override
	public final String e() {
		return "UPDATE `SupportPin` SET `customerNumber`=?,`generated`=?,`lastChange`=?,`state`=? WHERE `customerNumber`=?";
	}

	@Override
	public final String f() {
		return "DELETE FROM `SupportPin` WHERE `customerNumber`=?";
	}

	@Override
	public final String g() {
		// One row per customer number. generated is stored as INTEGER 0 or 1, and lastChange as
		// TEXT.
		return "CREATE TABLE IF NOT EXISTS `SupportPin`(`customerNumber` INTEGER, `generated` INTEGER, `lastChange` TEXT, `state` TEXT, PRIMARY KEY(`customerNumber`))";
	}

	/**
	 * The converter registered for lastChange's type must be a JodaTimeConverter; otherwise the
	 * cast throws ClassCastException when the adapter is built.
	 */
	public SupportPinAdapter(d_2 holder, com.raizlabs.android.dbflow.config.c_2 databaseConfig) {
		super(databaseConfig);
		dateTimeConverter = (JodaTimeConverter) holder.getTypeConverterForClass(org.joda.time.c_2.class);
	}

	public final SupportPin createSupportPin() {
		return new SupportPin();
	}

	/**
	 * With luckyNumber 0, values fill INSERT placeholders 1 to 4. true becomes 1L and false 0L,
	 * and a null lastChange is bound as null without calling the converter.
	 */
	public final void bindInsertValues(g databaseStatement, SupportPin o, int luckyNumber) {
		databaseStatement.a(luckyNumber + 1, o.getCustomerNumber());
		databaseStatement.a(luckyNumber + 2, o.isGenerated() ? 1L : 0L);
		databaseStatement.b(luckyNumber + 3,
				o.getLastChange() != null ? dateTimeConverter.a(o.getLastChange()) : null);
		databaseStatement.b(luckyNumber + 4, o.getState());
	}

	/**
	 * Position 5 is the WHERE key and repeats the customer number from position 1, so an update
	 * never moves the row to another key.
	 */
	public final void bindUpdateValues(g databaseStatement, SupportPin o) {
		databaseStatement.a(1, o.getCustomerNumber());
		databaseStatement.a(2, o.isGenerated() ? 1L : 0L);
		databaseStatement.b(3, o.getLastChange() != null ? dateTimeConverter.a(o.getLastChange()) : null);
		databaseStatement.b(4, o.getState());
		databaseStatement.a(5, o.getCustomerNumber());
	}

	public final void bindDeleteValues(g databaseStatement, SupportPin o) {
		databaseStatement.a(1, o.getCustomerNumber());
	}

	public final void loadFromCursor(j cursor, SupportPin model) {
		model.setCustomerNumber(cursor.c("customerNumber"));
		int index_generated = cursor.getColumnIndex("generated");
		// A missing column (index -1) or an SQL NULL reads as false instead of failing.
		if (index_generated != -1 && !cursor.isNull(index_generated)) {
			model.setGenerated(cursor.d(index_generated));
		} else {
			model.setGenerated(false);
		}
		int index_lastChange = cursor.getColumnIndex("lastChange");
		if (index_lastChange != -1 && !cursor.isNull(index_lastChange)) {
			model.setLastChange(dateTimeConverter.a(cursor.getString(index_lastChange)));
		} else {
			// The converter still runs for a missing or NULL column, so it decides what lastChange
			// becomes.
			model.setLastChange(dateTimeConverter.a((String) null));
		}
		model.setState(cursor.a("state"));
	}

	public final boolean existsInDatabase(SupportPin o, i wrapper) {
		return r.b().a(SupportPin.class).a(new q[] { getPrimaryConditionClause(o) }).c(wrapper);
	}

	public final o getPrimaryConditionClause(SupportPin model) {
		o clause = o.h();
		clause.b(customerNumber.a(Long.valueOf(model.getCustomerNumber())));
		return clause;
	}

}
