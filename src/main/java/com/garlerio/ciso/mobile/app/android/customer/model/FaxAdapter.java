package com.garlerio.ciso.mobile.app.android.customer.model;

import com.raizlabs.android.dbflow.config.c_2;
import com.raizlabs.android.dbflow.f.a.a.a_2;
import com.raizlabs.android.dbflow.f.a.a.b_2;
import com.raizlabs.android.dbflow.f.a.o;
import com.raizlabs.android.dbflow.f.a.q;
import com.raizlabs.android.dbflow.f.a.r;
import com.raizlabs.android.dbflow.structure.b.g;
import com.raizlabs.android.dbflow.structure.b.i;
import com.raizlabs.android.dbflow.structure.b.j;
import com.raizlabs.android.dbflow.structure.e_2;

/**
 * Database adapter for {@link Fax}: table SQL, statement binding and cursor loading.
 */
public final class FaxAdapter extends e_2 {

	public static final b_2<Long> customerNumber = new b_2<>(Fax.class, "customerNumber");

	public static final b_2<String> countryCode = new b_2<>(Fax.class, "countryCode");

	public static final b_2<String> areaCode = new b_2<>(Fax.class, "areaCode");

	public static final b_2<String> number = new b_2<>(Fax.class, "number");

	/**
	 * Same column order as the INSERT, UPDATE and CREATE TABLE statements below.
	 */
	public static final a_2[] allColumns = { customerNumber, countryCode, areaCode, number };

	/**
	 * Each override casts the untyped model to Fax, so passing any other type throws
	 * ClassCastException.
	 */
	@Override
	public o a(Object model) {
		return getPrimaryConditionClause((Fax) model);
	}

	@Override
	public void a(g databaseStatement, Object model) {
		bindDeleteValues(databaseStatement, (Fax) model);
	}

	@Override
	public void a(g databaseStatement, Object model, int luckyNumber) {
		bindInsertValues(databaseStatement, (Fax) model, luckyNumber);
	}

	@Override
	public void a(j cursor, Object model) {
		loadFromCursor(cursor, (Fax) model);
	}

	@Override
	public boolean a(Object model, i wrapper) {
		return existsInDatabase((Fax) model, wrapper);
	}

	@Override
	public void b(g databaseStatement, Object model) {
		bindUpdateValues(databaseStatement, (Fax) model);
	}

	@Override
	public Object h() {
		return createFax();
	}

	@Override
	public final Class<Fax> a() {
		return Fax.class;
	}

	@Override
	public final String b() {
		return "`Fax`";
	}

	@Override
	public final String d() {
		return "INSERT INTO `Fax`(`customerNumber`,`countryCode`,`areaCode`,`number`) VALUES (?,?,?,?)";
	}

	@Override
	public final String e() {
		return "UPDATE `Fax` SET `customerNumber`=?,`countryCode`=?,`areaCode`=?,`number`=? WHERE `customerNumber`=?";
	}

	@Override
	public final String f() {
		return "DELETE FROM `Fax` WHERE `customerNumber`=?";
	}

	@Override
	public final String g() {
		// customerNumber is the primary key, so there is at most one fax row per customer. Delete,
		// update and the existence check all match on it alone.
		return "CREATE TABLE IF NOT EXISTS `Fax`(`customerNumber` INTEGER, `countryCode` TEXT, `areaCode` TEXT, `number` TEXT, PRIMARY KEY(`customerNumber`))";
	}

	public FaxAdapter(c_2 databaseConfig) {
		super(databaseConfig);
	}

	public final Fax createFax() {
		return new Fax();
	}

	/**
	 * luckyNumber is added to every position. With 0, the values fill INSERT placeholders 1 to 4
	 * in column order, so these lines must keep that order.
	 */
	public final void bindInsertValues(g databaseStatement, Fax o, int luckyNumber) {
		databaseStatement.a(luckyNumber + 1, o.getCustomerNumber());
		databaseStatement.b(luckyNumber + 2, o.getCountryCode());
		databaseStatement.b(luckyNumber + 3, o.getAreaCode());
		databaseStatement.b(luckyNumber + 4, o.getNumber());
	}

	/**
	 * Placeholders 1 to 4 feed SET and 5 feeds WHERE. Both read the same customer number, so an
	 * update rewrites the row in place and never changes its key.
	 */
	public final void bindUpdateValues(g databaseStatement, Fax o) {
		databaseStatement.a(1, o.getCustomerNumber());
		databaseStatement.b(2, o.getCountryCode());
		databaseStatement.b(3, o.getAreaCode());
		databaseStatement.b(4, o.getNumber());
		databaseStatement.a(5, o.getCustomerNumber());
	}

	public final void bindDeleteValues(g databaseStatement, Fax o) {
		databaseStatement.a(1, o.getCustomerNumber());
	}

	/**
	 * Columns are read by name, so the cursor's column order does not matter here.
	 */
	public final void loadFromCursor(j cursor, Fax model) {
		model.setCustomerNumber(cursor.c("customerNumber"));
		model.setCountryCode(cursor.a("countryCode"));
		model.setAreaCode(cursor.a("areaCode"));
		model.setNumber(cursor.a("number"));
	}

	public final boolean existsInDatabase(Fax o, i wrapper) {
		return r.b().a(Fax.class).a(new q[] { getPrimaryConditionClause(o) }).c(wrapper);
	}

	public final o getPrimaryConditionClause(Fax model) {
		o clause = o.h();
		clause.b(customerNumber.a(Long.valueOf(model.getCustomerNumber())));
		return clause;
	}

}
