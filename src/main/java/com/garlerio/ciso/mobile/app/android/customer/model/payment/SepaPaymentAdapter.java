package com.garlerio.ciso.mobile.app.android.customer.model.payment;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.f.a.a.a_2;
import com.raizlabs.android.dbflow.f.a.a.b_2;
import com.raizlabs.android.dbflow.f.a.o;
import com.raizlabs.android.dbflow.f.a.r;
import com.raizlabs.android.dbflow.structure.b.j;

/**
 * This is used internally by dbflow to convert objects to content values. Do not modify.
 * This is generated code by dbflow.
 */
public final class SepaPaymentAdapter extends com.raizlabs.android.dbflow.structure.e_2 {
  public static final b_2<Long> CUSTOMER_NUMBER = new b_2<Long>(SepaPayment.class, "customerNumber");

  public static final b_2<String> IBAN = new b_2<String>(SepaPayment.class, "iban");

  public static final b_2<String> BIC = new b_2<String>(SepaPayment.class, "bic");

  public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{CUSTOMER_NUMBER,IBAN,BIC};

  @Override
  public o a(Object model) {
    return getPrimaryConditionClause((SepaPayment) model);
  }

  @Override
  public void a(com.raizlabs.android.dbflow.structure.b.g statement, Object model) {
    bindToDeleteStatement(statement, (SepaPayment) model);
  }

  @Override
  public void a(com.raizlabs.android.dbflow.structure.b.g statement, Object model, int start) {
    bindToInsertStatement(statement, (SepaPayment) model, start);
  }

  @Override
  public void a(j cursor, Object model) {
    loadFromCursor(cursor, (SepaPayment) model);
  }

  @Override
  public boolean a(Object model, com.raizlabs.android.dbflow.structure.b.i wrapper) {
    return delete((SepaPayment) model, wrapper);
  }

  @Override
  public void b(com.raizlabs.android.dbflow.structure.b.g statement, Object model) {
    bindValues(statement, (SepaPayment) model);
  }

  /**
   * These overrides send the base delete, save and update through the variants that also write the
   * mandate ids.
   */
  @Override
  public boolean b(Object model) {
    return deleteWithMandateIds((SepaPayment) model);
  }

  @Override
  public boolean b(Object model, com.raizlabs.android.dbflow.structure.b.i wrapper) {
    return saveWithMandateIds((SepaPayment) model, wrapper);
  }

  @Override
  public boolean c(Object model) {
    return updateWithMandateIds((SepaPayment) model);
  }

  @Override
  public boolean d(Object model) {
    return saveWithMandateIds((SepaPayment) model);
  }

  @Override
  public Object h() {
    return newInstance();
  }

  public SepaPaymentAdapter(com.raizlabs.android.dbflow.config.c_2 databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SepaPayment> a() {
    return SepaPayment.class;
  }

  public final SepaPayment newInstance() {
    return new SepaPayment();
  }

  @Override
  public final String b() {
    return "`SepaPayment`";
  }

  public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.b.g statement, SepaPayment model, int start) {
    statement.a(start + 1, model.getCustomerNumber());
    statement.b(start + 2, model.getIban());
    statement.b(start + 3, model.getBic());
  }

  public final void bindValues(com.raizlabs.android.dbflow.structure.b.g statement, SepaPayment model) {
    statement.a(1, model.getCustomerNumber());
    statement.b(2, model.getIban());
    statement.b(3, model.getBic());
    // Index 4 is the WHERE placeholder of the UPDATE in e(). It takes the same customer number as
    // the SET, so an update never changes the key.
    statement.a(4, model.getCustomerNumber());
  }

  public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.b.g statement, SepaPayment model) {
    statement.a(1, model.getCustomerNumber());
  }

  @Override
  public final String d() {
    return "INSERT INTO `SepaPayment`(`customerNumber`,`iban`,`bic`) VALUES (?,?,?)";
  }

  @Override
  public final String g() {
    // customerNumber is the primary key, so there is at most one SEPA payment row per customer
    // number. SepaMandateId rows point to it by that number.
    return "CREATE TABLE IF NOT EXISTS `SepaPayment`(`customerNumber` INTEGER, `iban` TEXT, `bic` TEXT, PRIMARY KEY(`customerNumber`))";
  }

  @Override
  public final String e() {
    return "UPDATE `SepaPayment` SET `customerNumber`=?,`iban`=?,`bic`=? WHERE `customerNumber`=?";
  }

  @Override
  public final String f() {
    return "DELETE FROM `SepaPayment` WHERE `customerNumber`=?";
  }

  public final void loadFromCursor(j cursor, SepaPayment model) {
    model.setCustomerNumber(cursor.c("customerNumber"));
    model.setIban(cursor.a("iban"));
    model.setBic(cursor.a("bic"));
    // The returned list is discarded; only the call itself matters here.
    model.getMandateIds();
  }

  public final boolean delete(SepaPayment model, com.raizlabs.android.dbflow.structure.b.i wrapper) {
    return r.b().a(SepaPayment.class).a(getPrimaryConditionClause(model)).c(wrapper);
  }

  public final o getPrimaryConditionClause(SepaPayment model) {
    o clause = o.h();
    clause.b(CUSTOMER_NUMBER.a(model.getCustomerNumber()));
    return clause;
  }

  /**
   * Deletes the payment together with its mandate ids and clears the cached mandate ids.
   */
  public final boolean deleteWithMandateIds(SepaPayment model) {
    // The payment row is deleted first, then the mandate ids if the model holds any. The result
    // reflects only the payment row. The field is then nulled so the model no longer holds the
    // deleted mandate ids.
    boolean successful = super.b(model);
    if (model.getMandateIds() != null) {
      FlowManager.h(SepaMandateId.class).c(model.getMandateIds());
    }
    model.mandateIds = null;
    return successful;
  }

  public final boolean saveWithMandateIds(SepaPayment model) {
    // The payment row is saved before its mandate ids, which refer to it by customerNumber. The
    // result reports only the payment row, not the mandate ids.
    boolean successful = super.d(model);
    if (model.getMandateIds() != null) {
      FlowManager.h(SepaMandateId.class).a(model.getMandateIds());
    }
    return successful;
  }

  public final boolean updateWithMandateIds(SepaPayment model) {
    // Same order as save: payment row first, then any mandate ids. A null list leaves the stored
    // mandate rows untouched.
    boolean successful = super.c(model);
    if (model.getMandateIds() != null) {
      FlowManager.h(SepaMandateId.class).b(model.getMandateIds());
    }
    return successful;
  }

  public final boolean saveWithMandateIds(SepaPayment model, com.raizlabs.android.dbflow.structure.b.i wrapper) {
    boolean successful = super.b(model, wrapper);
    if (model.getMandateIds() != null) {
      FlowManager.h(SepaMandateId.class).a(model.getMandateIds(), wrapper);
    }
    return successful;
  }
}
