package com.garlerio.ciso.mobile.app.android.customer.model.payment;

import com.raizlabs.android.dbflow.f.a.o;
import com.raizlabs.android.dbflow.f.a.r;
import com.raizlabs.android.dbflow.structure.b.g;
import com.raizlabs.android.dbflow.structure.b.i;
import com.raizlabs.android.dbflow.structure.b.j;

/**
 * Maps {@link CheckPayment} to its database table.
 */
public final class CheckPaymentAdapter extends com.raizlabs.android.dbflow.structure.e_2 {

  /**
   * customerNumber is the only column and the primary key, so there is at most one row per
   * customer number.
   */
  public static final com.raizlabs.android.dbflow.f.a.a.b_2<Long> customerNumber = new com.raizlabs.android.dbflow.f.a.a.b_2<Long>(CheckPayment.class, "customerNumber");

  public static final com.raizlabs.android.dbflow.f.a.a.a_2[] allProperties = { customerNumber};

  // Untyped entry points delegating to the typed methods below.
  @Override
  public o a(Object model) {
    return getPrimaryConditionClause((CheckPayment) model);
  }

  @Override
  public void a(g statement, Object model) {
    bindToDeleteStatement(statement, (CheckPayment) model);
  }

  @Override
  public void a(g statement, Object model, int start) {
    bindToStatement(statement, (CheckPayment) model, start);
  }

  @Override
  public void a(j cursor, Object model) {
    loadFromCursor(cursor, (CheckPayment) model);
  }

  @Override
  public boolean a(Object model, i wrapper) {
    return exists((CheckPayment) model, wrapper);
  }

  @Override
  public void b(g statement, Object model) {
    bindToUpdateStatement(statement, (CheckPayment) model);
  }

  @Override
  public Object h() {
    return createModel();
  }

  @Override
  public final Class<CheckPayment> a() {
    return CheckPayment.class;
  }

  @Override
  public final String b() {
    return "`CheckPayment`";
  }

  @Override
  public final String d() {
    return "INSERT INTO `CheckPayment`(`customerNumber`) VALUES (?)";
  }

  @Override
  public final String e() {
    return "UPDATE `CheckPayment` SET `customerNumber`=? WHERE `customerNumber`=?";
  }

  @Override
  public final String f() {
    return "DELETE FROM `CheckPayment` WHERE `customerNumber`=?";
  }

  @Override
  public final String g() {
    // IF NOT EXISTS lets this run again on an existing database without failing.
    return "CREATE TABLE IF NOT EXISTS `CheckPayment`(`customerNumber` INTEGER, PRIMARY KEY(`customerNumber`))";
  }

  public CheckPaymentAdapter(com.raizlabs.android.dbflow.config.c_2 databaseDefinition) {
    super(databaseDefinition);

  }

  public final CheckPayment createModel() {
    return new CheckPayment();
  }

  /**
   * Parameters are 1-based and shifted by start. The binding must follow the INSERT column order.
   */
  public final void bindToStatement(g statement, CheckPayment model, int start) {
    statement.a(start + 1, model.getCustomerNumber());
  }

  /**
   * The key fills both SET and WHERE from the same getter, so an update never moves the row to
   * another number.
   */
  public final void bindToUpdateStatement(g statement, CheckPayment model) {
    statement.a(1, model.getCustomerNumber());
    statement.a(2, model.getCustomerNumber());
  }

  public final void bindToDeleteStatement(g statement, CheckPayment model) {
    statement.a(1, model.getCustomerNumber());
  }

  public final void loadFromCursor(j cursor, CheckPayment model) {
    model.setCustomerNumber(cursor.c("customerNumber"));
  }

  /**
   * Existence is checked by primary key alone.
   */
  public final boolean exists(CheckPayment model, i wrapper) {
    return r.b().a(CheckPayment.class).a(getPrimaryConditionClause(model)).c(wrapper);
  }

  public final o getPrimaryConditionClause(CheckPayment model) {
    o clause = o.h();
    clause.b(customerNumber.a(model.getCustomerNumber()));
    return clause;
  }
}
