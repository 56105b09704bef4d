package com.garlerio.ciso.mobile.app.android.customer.model.payment;

import com.raizlabs.android.dbflow.f.a.o;
import com.raizlabs.android.dbflow.f.a.r;
import com.raizlabs.android.dbflow.structure.b.g;
import com.raizlabs.android.dbflow.structure.b.i;
import com.raizlabs.android.dbflow.structure.b.j;

/**
 * Maps {@link PayPalPayment} to its database table.
 */
public final class PayPalPaymentAdapter extends com.raizlabs.android.dbflow.structure.e_2 {

  /**
   * customerNumber is the primary key, so there is at most one PayPal row per customer number.
   */
  public static final com.raizlabs.android.dbflow.f.a.a.b_2<Long> customerNumber = new com.raizlabs.android.dbflow.f.a.a.b_2<Long>(PayPalPayment.class, "customerNumber");

  public static final com.raizlabs.android.dbflow.f.a.a.b_2<String> paypalMail = new com.raizlabs.android.dbflow.f.a.a.b_2<String>(PayPalPayment.class, "paypalMail");

  public static final com.raizlabs.android.dbflow.f.a.a.a_2[] allProperties = { customerNumber, paypalMail};

  // Untyped entry points delegating to the typed methods below.
  @Override
  public o a(Object model) {
    return getPrimaryConditionClause((PayPalPayment) model);
  }

  @Override
  public void a(g statement, Object model) {
    bindToDeleteStatement(statement, (PayPalPayment) model);
  }

  @Override
  public void a(g statement, Object model, int start) {
    bindToStatement(statement, (PayPalPayment) model, start);
  }

  @Override
  public void a(j cursor, Object model) {
    loadFromCursor(cursor, (PayPalPayment) model);
  }

  @Override
  public boolean a(Object model, i wrapper) {
    return exists((PayPalPayment) model, wrapper);
  }

  @Override
  public void b(g statement, Object model) {
    bindToUpdateStatement(statement, (PayPalPayment) model);
  }

  @Override
  public Object h() {
    return createModel();
  }

  @Override
  public final Class<PayPalPayment> a() {
    return PayPalPayment.class;
  }

  @Override
  public final String b() {
    return "`PayPalPayment`";
  }

  @Override
  public final String d() {
    // This column order fixes the parameter order in bindToStatement.
    return "INSERT INTO `PayPalPayment`(`customerNumber`,`paypalMail`) VALUES (?,?)";
  }

  @Override
  public final String e() {
    return "UPDATE `PayPalPayment` SET `customerNumber`=?,`paypalMail`=? WHERE `customerNumber`=?";
  }

  @Override
  public final String f() {
    return "DELETE FROM `PayPalPayment` WHERE `customerNumber`=?";
  }

  @Override
  public final String g() {
    // IF NOT EXISTS lets this run again on an existing database without failing.
    return "CREATE TABLE IF NOT EXISTS `PayPalPayment`(`customerNumber` INTEGER, `paypalMail` TEXT, PRIMARY KEY(`customerNumber`))";
  }

  public PayPalPaymentAdapter(com.raizlabs.android.dbflow.config.c_2 databaseDefinition) {
    super(databaseDefinition);

  }

  public final PayPalPayment createModel() {
    return new PayPalPayment();
  }

  /**
   * Parameters are 1-based and shifted by start: start+1 is customerNumber and start+2 is
   * paypalMail.
   */
  public final void bindToStatement(g statement, PayPalPayment model, int start) {
    statement.a(start + 1, model.getCustomerNumber());
    statement.b(start + 2, model.getPaypalMail());
  }

  /**
   * Position 3 is the WHERE key and takes the same customer number as SET. An update therefore
   * rewrites paypalMail in place and never changes the key.
   */
  public final void bindToUpdateStatement(g statement, PayPalPayment model) {
    statement.a(1, model.getCustomerNumber());
    statement.b(2, model.getPaypalMail());
    statement.a(3, model.getCustomerNumber());
  }

  public final void bindToDeleteStatement(g statement, PayPalPayment model) {
    statement.a(1, model.getCustomerNumber());
  }

  /**
   * paypalMail can come back null when the column holds NULL.
   */
  public final void loadFromCursor(j cursor, PayPalPayment model) {
    model.setCustomerNumber(cursor.c("customerNumber"));
    model.setPaypalMail(cursor.a("paypalMail"));
  }

  /**
   * Existence is checked by primary key alone.
   */
  public final boolean exists(PayPalPayment model, i wrapper) {
    return r.b().a(PayPalPayment.class).a(getPrimaryConditionClause(model)).c(wrapper);
  }

  public final o getPrimaryConditionClause(PayPalPayment model) {
    o clause = o.h();
    clause.b(customerNumber.a(model.getCustomerNumber()));
    return clause;
  }
}
