package com.garlerio.ciso.mobile.app.android.customer.model.payment;

import com.raizlabs.android.dbflow.f.a.o;
import com.raizlabs.android.dbflow.f.a.r;
import com.raizlabs.android.dbflow.structure.b.g;
import com.raizlabs.android.dbflow.structure.b.i;
import com.raizlabs.android.dbflow.structure.b.j;

/**
 * Maps {@link BankTransferPayment} to its database table.
 */
public final class BankTransferPaymentAdapter extends com.raizlabs.android.dbflow.structure.e_2 {

  /**
   * customerNumber is the only column and the primary key, so there is at most one row per
   * customer number.
   */
  public static final com.raizlabs.android.dbflow.f.a.a.b_2<Long> customerNumber = new com.raizlabs.android.dbflow.f.a.a.b_2<Long>(BankTransferPayment.class, "customerNumber");

  public static final com.raizlabs.android.dbflow.f.a.a.a_2[] allProperties = { customerNumber};

  // Untyped entry points delegating to the typed methods below.
  @Override
  public o a(Object model) {
    return getPrimaryConditionClause((BankTransferPayment) model);
  }

  @Override
  public void a(g statement, Object model) {
    bindToDeleteStatement(statement, (BankTransferPayment) model);
  }

  @Override
  public void a(g statement, Object model, int start) {
    bindToStatement(statement, (BankTransferPayment) model, start);
  }

  @Override
  public void a(j cursor, Object model) {
    loadFromCursor(cursor, (BankTransferPayment) model);
  }

  @Override
  public boolean a(Object model, i wrapper) {
    return exists((BankTransferPayment) model, wrapper);
  }

  @Override
  public void b(g statement, Object model) {
    bindToUpdateStatement(statement, (BankTransferPayment) model);
  }

  @Override
  public Object h() {
    return createModel();
  }

  @Override
  public final Class<BankTransferPayment> a() {
    return BankTransferPayment.class;
  }

  @Override
  public final String b() {
    return "`BankTransferPayment`";
  }

  @Override
  public final String d() {
    return "INSERT INTO `BankTransferPayment`(`customerNumber`) VALUES (?)";
  }

  @Override
  public final String e() {
    return "UPDATE `BankTransferPayment` SET `customerNumber`=? WHERE `customerNumber`=?";
  }

  @Override
  public final String f() {
    return "DELETE FROM `BankTransferPayment` WHERE `customerNumber`=?";
  }

  @Override
  public final String g() {
    // IF NOT EXISTS lets this run again on an existing database without failing.
    return "CREATE TABLE IF NOT EXISTS `BankTransferPayment`(`customerNumber` INTEGER, PRIMARY KEY(`customerNumber`))";
  }

  public BankTransferPaymentAdapter(com.raizlabs.android.dbflow.config.c_2 databaseDefinition) {
    super(databaseDefinition);

  }

  public final BankTransferPayment createModel() {
    return new BankTransferPayment();
  }

  /**
   * Parameters are 1-based and shifted by start. The binding must follow the INSERT column order.
   */
  public final void bindToStatement(g statement, BankTransferPayment model, int start) {
    statement.a(start + 1, model.getCustomerNumber());
  }

  /**
   * The key fills both SET and WHERE from the same getter, so an update rewrites the row in place
   * and never moves it to another number.
   */
  public final void bindToUpdateStatement(g statement, BankTransferPayment model) {
    statement.a(1, model.getCustomerNumber());
    statement.a(2, model.getCustomerNumber());
  }

  public final void bindToDeleteStatement(g statement, BankTransferPayment model) {
    statement.a(1, model.getCustomerNumber());
  }

  public final void loadFromCursor(j cursor, BankTransferPayment model) {
    model.setCustomerNumber(cursor.c("customerNumber"));
  }

  /**
   * Existence is checked by primary key alone.
   */
  public final boolean exists(BankTransferPayment model, i wrapper) {
    return r.b().a(BankTransferPayment.class).a(getPrimaryConditionClause(model)).c(wrapper);
  }

  public final o getPrimaryConditionClause(BankTransferPayment model) {
    o clause = o.h();
    clause.b(customerNumber.a(model.getCustomerNumber()));
    return clause;
  }
}
