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
 * Database adapter for {@link Phone}: table SQL, statement binding and cursor loading.
 */
public final class PhoneAdapter extends e_2 {

	public static final b_2<Long> customerNumber = new b_2<>(Phone.class, "customerNumber");

	public static final b_2<String> countryCode = new b_2<>(Phone.class, "countryCode");

	public static final b_2<String> areaCode = new b_2<>(Phone.class, "areaCode");

	public static final b_2<String> number = new b_2<>(Phone.class, "number");

	/**
	 * Kept in the same order as the INSERT, UPDATE and CREATE TABLE columns.
	 */
	public static final a_2[] allColumns = { customerNumber, countryCode, areaCode, number };

	/**
	 * Each override casts the untyped model to Phone, and any other type throws
	 * ClassCastException.
	 */
	@Override
	public o a(Object model) {
		return getPrimaryConditionClause((Phone) model);
	}

	@Override
	public void a(g databaseStatement, Object model) {
		bindDeleteValues(databaseStatement, (Phone) model);
	}

	@Override
	public void a(g databaseStatement, Object model, int luckyNumber) {
		bindInsertValues(databaseStatement, (Phone) model, luckyNumber);
	}

	@Override
	public void a(j cursor, Object model) {
		loadFromCursor(cursor, (Phone) model);
	}

	@Override
	public boolean a(Object model, i wrapper) {
		return existsInDatabase((Phone) model, wrapper);
	}

	@Override
	public void b(g databaseStatement, Object model) {
		bindUpdateValues(databaseStatement, (Phone) model);
	}

	@Override
	public Object h() {
		return createPhone();
	}

	@Override
	public final Class<Phone> a() {
		return Phone.class;
	}

	@Override
	public final String b() {
		return "`Phone`";
	}

	@Override
	public final String d() {
		return "INSERT INTO `Phone`(`customerNumber`,`countryCode`,`areaCode`,`number`) VALUES (?,?,?,?)";
	}

	@Override
	public final String e() {
		return "UPDATE `Phone` SET `customerNumber`=?,`countryCode`=?,`areaCode`=?,`number`=? WHERE `customerNumber`=?";
	}

	@Override
	public final String f() {
		return "DELETE FROM `Phone` WHERE `customerNumber`=?";
	}

	@Override
	public final String g() {
		// The primary key on customerNumber allows one phone row per customer. Delete, update and
		// the existence check match on that column only.
		return "CREATE TABLE IF NOT EXISTS `Phone`(`customerNumber` INTEGER, `countryCode` TEXT, `areaCode` TEXT, `number` TEXT, PRIMARY KEY(`customerNumber`))";
	}

	public PhoneAdapter(c_2 databaseConfig) {
		super(databaseConfig);
	}

	public final Phone createPhone() {
		return new Phone();
	}

	/**
	 * luckyNumber shifts every position. With 0, customerNumber goes to placeholder 1 and number
	 * to 4, matching the INSERT column list, so reordering these lines swaps columns.
	 */
	public final void bindInsertValues(g databaseStatement, Phone o, int luckyNumber) {
		databaseStatement.a(luckyNumber + 1, o.getCustomerNumber());
		databaseStatement.b(luckyNumber + 2, o.getCountryCode());
		databaseStatement.b(luckyNumber + 3, o.getAreaCode());
		databaseStatement.b(luckyNumber + 4, o.getNumber());
	}

	/**
	 * Position 5 fills the WHERE clause and repeats the customer number bound at 1, so an update
	 * keeps the row's key unchanged.
	 */
	public final void bindUpdateValues(g databaseStatement, Phone o) {
		databaseStatement.a(1, o.getCustomerNumber());
		databaseStatement.b(2, o.getCountryCode());
		databaseStatement.b(3, o.getAreaCode());
		databaseStatement.b(4, o.getNumber());
		databaseStatement.a(5, o.getCustomerNumber());
	}

	public final void bindDeleteValues(g databaseStatement, Phone o) {
		databaseStatement.a(1, o.getCustomerNumber());
	}

	/**
	 * Values are looked up by column name, not by position.
	 */
	public final void loadFromCursor(j cursor, Phone model) {
		model.setCustomerNumber(cursor.c("customerNumber"));
		model.setCountryCode(cursor.a("countryCode"));
		model.setAreaCode(cursor.a("areaCode"));
		model.setNumber(cursor.a("number"));
	}

	public final boolean existsInDatabase(Phone o, i wrapper) {
		return r.b().a(Phone.class).a(new q[] { getPrimaryConditionClause(o) }).c(wrapper);
	}

	public final o getPrimaryConditionClause(Phone model) {
		o clause = o.h();
		clause.b(customerNumber.a(Long.valueOf(model.getCustomerNumber())));
		return clause;
	}

}
